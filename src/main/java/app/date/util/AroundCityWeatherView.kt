/*
 * Runs and builds animations for cards, images, text and Lottie views. It uses two systems. Legacy
 * view Animations only change how the view is drawn and leave layout and touch bounds in place.
 * Property animators change real view properties such as translationX, alpha, scaleX, background
 * color or layout height. Methods that take a view start the effect themselves, while every
 * create* method except createScalePulseAnimator only returns a configured Animation or
 * ValueAnimator that the caller must attach or start. The two crossfade methods pair a front and
 * back view: the front takes the new content at once, and the back fades out, then loads the same
 * content and returns to full alpha.
 */
package app.date.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import app.date.common.runTask
import app.ui.ext.setVisible

import com.airbnb.lottie.LottieAnimationView
import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout

/**
 * @desc: 动画
 */
internal object AroundCityWeatherView {

    private val TAG = AroundCityWeatherView::class.java.simpleName
    /**
     * Each frame blends every start/end color pair by the animated fraction with ArgbEvaluator,
     * writes the blended stops into the card's shape config and reapplies it. zip stops at the
     * shorter array, so 3 start colors and 2 end colors give a 2-stop gradient.
     */
    fun animateCardGradient(
        card: ShapeRelativeLayout,
        startColor: IntArray,
        endColor: IntArray,
        duration: Long
    ) {

        // The config is read once before the animator starts, and every frame writes into that
        // same object; if it is null, the color write is skipped and only applyConfig runs.
        var shape = card.config
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val blended =
                    startColor.zip(endColor) { a, b ->
                        ArgbEvaluator().evaluate(fraction, a, b) as Int
                    }.toIntArray()
                shape?.setGradientColors(*blended)
                card.applyConfig()
            }
        }
        animator.start()
    }

    /**
     * 平移到右边
     */
    fun slideOutToRight(view: View) {
        // The target is 80% of the width at call time, so a 300 px wide view ends at translationX
        // 240. A view that has not been laid out yet has width 0 and does not move. The animator
        // starts from whatever translationX the view already has.
        ObjectAnimator.ofFloat(view, "translationX", (view.width * 0.8).toFloat()).apply {
            duration = 500
        }.start()
    }

    /**
     * 平移回原位
     */
    fun slideBackToStart(view: View) {
        // Returns translationX to 0 from wherever it is, which undoes slideOutToRight or any other
        // horizontal offset.
        ObjectAnimator.ofFloat(view, "translationX", 0f).apply {
            duration = 500
        }.start()
    }

    /**
     * 背景消失
     */
    fun fadeOutView(view: View) {
        // Whether starting the fade succeeds or throws, the view ends hidden through
        // setVisible(false).
        try {
            val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 200
            }
            view.startAnimation(fadeOutAnimation)
            view.setVisible(false)
        }catch (e: Exception){
            view.setVisible(false)
        }
    }
    /**
     *代开背景动画
     */
    fun fadeInView(view: View) {
        // Only the drawn alpha is animated and visibility is not touched, so the caller must make
        // the view visible for the fade to show.
        val fadeOutAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 200
        }
        view.startAnimation(fadeOutAnimation)
    }

    /**
     * 淡出后替换文字
     */
    fun fadeOutAndSetText(time: Int, view: TextView, text: String) {
        // TextSwapListener swaps in the new text when the fade ends. Without fillAfter, the view
        // then draws at full alpha again, so the new text appears at once.
        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            duration = time.toLong()
            setAnimationListener(TextSwapListener(view, text))
        }
        view.startAnimation(fadeOutAnimation)
    }
    /**
     * 创建一个平移动画
     * 从左向右移动自身宽度的0.8倍
     * 结束后保持在终点
     */
    fun createSlideOutAnimation(): TranslateAnimation {
        // RELATIVE_TO_SELF 0.8 is measured against the view's own width, so a 200 px view ends
        // drawn 160 px to the right. fillAfter keeps it drawn there, but its layout and touch area
        // stay at the original place.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        ).apply {
            duration = 500 // 动画持续时间
            fillAfter = true // 保持动画结果
        }
    }

    /**
     * Moves the view down by its own height in 500 ms. Without fillAfter, it snaps back to its
     * laid-out position when the animation ends.
     */
    fun createSlideDownAnimation(): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        ).apply {
            duration = 500
        }
    }

    /**
     * Mirrors createSlideOutAnimation: it starts drawn 0.8 of its width to the right, ends at its
     * laid-out position and keeps that end state.
     */
    fun createSlideInFromRightFilled(): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 500
            fillAfter = true
        }
    }

    /**
     * CycleInterpolator(5) maps each 1000 ms run onto five sine cycles, so the 0 to 5 degree range
     * becomes a swing between -5 and 5 degrees about the bottom-center pivot (0.5, 1). It repeats
     * until the animation is cleared.
     */
    fun shakeRotate(view: View) {
        val rotateAnimation = RotateAnimation(
            0f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            interpolator = CycleInterpolator(5f)
            repeatCount = Animation.INFINITE
            duration = 1000
        }


        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })


        view.startAnimation(rotateAnimation)
    }

    /**
     * 水平左右晃动
     */
    fun shakeHorizontally(view: View, delta: Float = 8f) {
        // The offsets alternate between -delta and +delta six times and end at 0. With the default
        // 8, the view swings 8 px each way and finishes at translationX 0, even if it had another
        // offset before.
        val pvhTranslateX = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.10f, -delta),
            Keyframe.ofFloat(0.26f, delta),
            Keyframe.ofFloat(0.42f, -delta),
            Keyframe.ofFloat(0.58f, delta),
            Keyframe.ofFloat(0.74f, -delta),
            Keyframe.ofFloat(0.90f, delta),
            Keyframe.ofFloat(1f, 0f)
        )
        // Over 500 ms, the first keyframe at fraction 0.10 reaches -delta at 50 ms.
        ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500).start()
    }


    fun createCollapseAnimator(v: View?, height: Int?): ValueAnimator {


        // The view is hidden when the animation ends, and the returned animator is not started. The caller must
        // start it. A null height animates from 0, and a null view makes every update do nothing.

        val collapseAnimator = ValueAnimator.ofInt(height ?: 0, 0).apply {
            duration = 1000

            // Each frame writes the animated height into the layout params and reassigns them,
            // which makes the view lay out again. Changing the height field alone would not resize
            // the view. For example, height 300 at fraction 0.5 gives 150.
            addUpdateListener { valueAnimator ->
                val layoutParams = v?.layoutParams
                layoutParams?.height = valueAnimator.animatedValue as Int
                v?.layoutParams = layoutParams
            }

            addListener(object : AnimEndListener() {
                override fun onAnimEnd(animation: Animator) {
                    v?.visibility = View.GONE
                }
            })
        }


        return collapseAnimator


    }


    /**
     * 创建一个展开的动画
     *   val animator = createExpandAnimator(v, 100)
     *   animator.start()
     */
    fun createExpandAnimator(v: View?, height: Int?): ValueAnimator {

        // The view becomes visible as soon as this method runs, before the caller starts the
        // returned animator.
        v?.visibility = View.VISIBLE

        // Height grows from 0 to the target over 2000 ms, twice as long as the collapse. A null
        // height gives 0 to 0, and the update listener writes layout params the same way as in the
        // collapse.
        val expandAnimator = ValueAnimator.ofInt(0, height ?: 0).apply {


            duration = 2000

            addUpdateListener { valueAnimator ->


                val layoutParams = v?.layoutParams

                layoutParams?.height = valueAnimator.animatedValue as Int
                v?.layoutParams = layoutParams

            }
        }


        return expandAnimator
    }



    fun crossfadeImage(
        currentImage: ImageView,
        backImage: ImageView,
        res:   Int,
    ) {
        // The front image shows the new resource at once, and backImage fades from 1 to 0 over 200
        // ms. At the end, backImage takes the same resource and resets to alpha 1, so both views
        // match and a later call can fade again.
        currentImage.setImageResource(res)

        ObjectAnimator.ofFloat(backImage, "alpha", 1f, 0f).setDuration(200).apply {
            interpolator = AccelerateInterpolator()

            addListener(object : AnimEndListener() {
                override fun onAnimEnd(animation: Animator) {
                    backImage.setImageResource(res)
                    backImage.alpha = 1f
                }

            })
        }.start()
    }

    /**
     * The scaleX values 1, 0, 1, 0, 1 run with linear timing over 1000 ms, so each 250 ms leg
     * fully collapses or restores the width: two squash cycles. finish runs from the end callback,
     * and with a null view neither the animation nor finish runs. clearAnimation first removes any
     * legacy Animation from the view.
     */
    fun playScalePulse(view: View?, finish: () -> Unit) {
        view?.let { scalePulseView ->
            scalePulseView.clearAnimation()
            ObjectAnimator.ofFloat(
                scalePulseView,
                "scaleX",
                1f,


                0f,
                1f,
                0f,
                1f,

                ).apply {
                duration = 1000 // 持续1秒


                interpolator = LinearInterpolator()


                addListener(object : AnimEndListener() {
                    override fun onAnimEnd(animation: Animator) {
                        finish.invoke()
                    }

                })

            }.start()
        }
    }


    /**
     * The view starts one own height below its place and rises into it in 200 ms.
     */
    fun createSlideUpFromBottom(): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 200
        }
    }

    /**
     * The view is made visible first. The returned animation grows only the X scale from 0 to 1
     * about the center in 200 ms and is not started.
     */
    fun showWithScaleIn(v: View): ScaleAnimation {
        v.visibility = View.VISIBLE
        return ScaleAnimation(
            0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
        }
    }

    /**
     * The view is set GONE at call time, before the caller runs the returned 200 ms horizontal
     * shrink.
     */
    fun hideWithScaleOut(v: View): ScaleAnimation {
        v.visibility = View.GONE
        return ScaleAnimation(
            1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
        }
    }

    /**
     * The seven scaleX values make six linear legs of about 333 ms in each 2000 ms run.
     * repeatCount 5 with REVERSE gives six runs, 12 s in total. The animator is started here and
     * returned so the caller can cancel it, and the end listener leaves scaleX at 0.
     */
    fun createScalePulseAnimator(view: View?): ObjectAnimator? {

        view?.let { scalePulseView ->
            scalePulseView.clearAnimation()
            return ObjectAnimator.ofFloat(
                scalePulseView,
                "scaleX",
                1f,


                0f,
                1f,
                0f,
                1f,
                0f,
                1f,


                ).apply {
                duration = 2000 // 持续2秒

                repeatCount = 5

                repeatMode = ObjectAnimator.REVERSE

                interpolator = LinearInterpolator()


                start()
                addListener(object : AnimEndListener() {
                    override fun onAnimEnd(animation: Animator) {
                        scalePulseView.scaleX = 0F
                    }

                })
            }
        }
        // Reached only when view is null.
        return null
    }

    /**
     * Scales from 1.2 back to 1 about the center in 300 ms. It is the inverse of
     * createScaleUpAnimation, which goes from 1 to 1.2 in 200 ms.
     */
    fun createScaleDownAnimation(): ScaleAnimation {
        return ScaleAnimation(
            1.2f, 1f, 1.2f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true
        }
    }

    fun createScaleUpAnimation(): ScaleAnimation {
        return ScaleAnimation(
            1f, 1.2f, 1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
        }
    }

    /**
     * 开始上下弹跳动画
     */
    fun startBounceAnimation(view: View, delay: Long) {
        // delay sets both the wait before starting and the length of one bounce cycle. With 600,
        // the view shows at once, waits 600 ms, then moves -10, 10, -10 px every 600 ms, repeating
        // forever.
        view.setVisible(true)
        val animators = mutableListOf<Animator>()

        // 添加垂直弹跳动画
        ObjectAnimator.ofFloat(view, "translationY", -10f, 10f, -10f).apply {
            this.duration = delay
            repeatCount = ObjectAnimator.INFINITE
        }.let { animator -> animators.add(animator) }

        // 创建一个AnimatorSet来组合这些动画
        AnimatorSet().apply {
            playTogether(animators)
            startDelay = delay
            start()
        }


    }

    /**
     * 从底部飞入
     */
    fun slideInFromRight(view: View?, block: () -> Unit = {}) {
        // The offsets are fractions of the parent's size and only Y changes, so the view starts
        // one full parent height below its place and decelerates into it over 800 ms.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
        }

        // 监听动画的各个阶段
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // block runs only when the animation ends. With a null view, nothing starts and block
            // never runs.
            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后的逻辑
                block.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        view?.startAnimation(animation)

    }

    /**
     * 背景颜色变换
     */
    fun animateBackgroundColor(view: View, startColor: Int, endColor: Int, endFunc: () -> Unit) {
        // The "backgroundColor" property makes the animator call setBackgroundColor each frame
        // with a color blended by ArgbEvaluator. endFunc runs from the end callback.
        ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), startColor, endColor)
            .apply {
                duration = 500 // 设置动画持续时间，单位为毫秒
                start()
                addListener(object : AnimEndListener() {
                    override fun onAnimEnd(animation: Animator) {
                        endFunc.invoke()
                    }
                })
            }
    }


    /**
     * Same motion as createSlideUpFromBottom, which rises from one own height below, but with a
     * duration the caller can set (default 500 ms).
     */
    fun createSlideUpAnimation(duration: Long = 500): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            this.duration = duration
        }
    }

    /**
     * CycleInterpolator(counts) turns the 0 to 20 degree range into counts sine swings between -20
     * and 20 degrees per 3000 ms run, so counts 3 gives one swing per second. It repeats forever,
     * and this method never returns null.
     */
    fun createWobbleAnimation(counts: Float): Animation? {

        return RotateAnimation(
            0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = CycleInterpolator(counts)
            repeatCount = Animation.INFINITE
            duration = 3000
        }
    }


    /**
     * 创建一个缩放动画
     */
    fun createScaleFromBottomAnimation(): ScaleAnimation {
        // 创建一个ScaleAnimation对象，参数分别为：X轴开始缩放比例，X轴结束缩放比例，Y轴开始缩放比例，Y轴结束缩放比例，缩放中心点X坐标类型，缩放中心点X坐标，缩放中心点Y坐标类型，缩放中心点Y坐标
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f, // 从0倍缩放到1倍
            Animation.RELATIVE_TO_SELF, 0.0f, // 缩放中心点X坐标
            Animation.RELATIVE_TO_SELF, 1.0f  // 缩放中心点Y坐标
        )

        // 设置动画持续时间
        scaleAnimation.duration = 800

        // 设置动画结束后是否保持结束状态
        scaleAnimation.fillAfter = true

        // The pivot (0, 1) relative to self is the bottom-left corner, so the view grows up and to
        // the right from there.
        return scaleAnimation
    }

    /**
     * 创建一个平移动画
     * 从右向左移动
     * 初始时文本框位于屏幕外，结束时文本框位于屏幕内
     */
    fun createSlideInFromRight(): TranslateAnimation {
        // Starts one full own width to the right, unlike the 0.8 width in
        // createSlideInFromRightFilled, and has no fillAfter.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply { duration = 500 }
    }

    /**
     * 创建一个平移动画
     * 从上向下移动
     * 初始时文本框位于屏幕外，结束时文本框位于屏幕内
     */
    fun createSlideDownFromTop(duration: Long = 200): TranslateAnimation {
        // Starts one own height above its place and moves down into it.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply { this.duration = duration }
    }
    /**
     * 创建一个平移动画
     * 向上移出--消除
     * 初始时文本框位于屏幕内，结束时文本框位于屏幕外
     */
    fun createSlideOutUpAnimation(duration: Long = 200): TranslateAnimation {
        // Ends one own height above its place. Without fillAfter, the view draws back in place
        // afterwards unless the caller hides it.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
        ).apply { this.duration = duration }
    }

    /**
     * The Y offset goes from 0 to 1, so the view moves down by its own height in time ms, the same
     * motion as createSlideDownAnimation.
     */
    fun createSlideUpWithDuration(time: Long): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply { this.duration = time }
    }

    /**
     * 从左边飞入
     */
    fun slideInWithOvershoot(view: ImageView?) {
        // Starts one parent width to the left. OvershootInterpolator(1) passes the end point
        // slightly before settling, over 800 ms. A null view means nothing starts.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            interpolator = OvershootInterpolator(1f)
            duration = 800

        }


        // 监听动画的各个阶段
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        view?.startAnimation(animation)

    }

    fun crossfadeLottie(
        currentImage: LottieAnimationView,
        backImage: LottieAnimationView,
        res: String,

        ) {
        currentImage.ewqQ()

        // Progress is copied before currentImage is reset to 0, so the back view keeps showing the
        // frame the front view was on. Reversing these two steps would copy 0.
        backImage.progress = currentImage.progress
        backImage.imageAssetsFolder = "images"


        currentImage.progress = 0f
        currentImage.setAnimation(res)
        currentImage.imageAssetsFolder = "images"

        // backImage fades out over 500 ms while currentImage already holds res. At the end,
        // backImage loads res and returns to alpha 1.
        ObjectAnimator.ofFloat(backImage, "alpha", 1f, 0f).setDuration(500).apply {
            interpolator = AccelerateInterpolator()

            addListener(object : AnimEndListener() {
                override fun onAnimEnd(animation: Animator) {
                    backImage.setAnimation(res)

                    backImage.alpha = 1f
                    currentImage.imageAssetsFolder = "images"
                }

            })
        }.start()
    }


    fun playScaleAndShake(
        view: View?,
        scaleSmall: Float,
        scaleLarge: Float,
        shakeDegrees: Float,
        duration: Long,
    ) {
        // A null view returns before any animation is built.
        view ?: return
        // With only four arguments, the pivot is the view's top-left corner. The scale runs once
        // from scaleSmall to scaleLarge over duration.
        val scaleAnimation = ScaleAnimation(
            scaleSmall,
            scaleLarge, scaleSmall, scaleLarge
        )


        val slideAnimation = RotateAnimation(
            -shakeDegrees, shakeDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = duration
        // Each rotation leg lasts a tenth of duration and reverses without end. For example,
        // duration 1000 scales once over 1 s while rotating between -shakeDegrees and shakeDegrees
        // every 100 ms.
        slideAnimation.duration = duration / 10
        slideAnimation.repeatMode = Animation.REVERSE
        slideAnimation.repeatCount = Animation.INFINITE


        // AnimationSet(false) lets each child keep its own interpolator instead of sharing one
        // from the set.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(slideAnimation)
        view.startAnimation(animationSet)
    }

    /**
     * 循环缩放（呼吸效果）
     */
    fun startBreathAnimation(view: View?, time: Long = 400) {
        // With the default 400, the view shrinks to 0.8 about its center in 400 ms, grows back in
        // 400 ms, and repeats Int.MAX_VALUE times. clearAnimation first replaces any running
        // legacy Animation.
        view?.let { breathView ->
            breathView.clearAnimation()
            val scaleAnimation = ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = time
                fillAfter = true
                repeatMode = Animation.REVERSE
                repeatCount = Int.MAX_VALUE
                interpolator = LinearInterpolator()
            }
            breathView.startAnimation(scaleAnimation)
        }
    }

    fun runAfterLayout(view: View?) {
        runTask {
        }

    }


    fun setupLottieAnimation(
        view: LottieAnimationView?,
        res: String,
    ) {

        // A null view does nothing. Otherwise, progress resets to 0 before res loads, and image
        // assets are read from the "images" folder.
        view?.apply {

            progress = 0f
            setAnimation(res)
            QQwQEEQE(true)
            imageAssetsFolder = "images"

            QeQewe()
        }
    }

    /**
     * The view moves down by its own height in 200 ms, like createSlideUpWithDuration(200).
     */
    fun createSlideUpShort(): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply { duration = 200 }
    }





    /**
     * 创建一个透明动画
     */
    fun createFadeInAnimation(time: Int): AlphaAnimation {
        // fillAfter keeps alpha at 1 after the end. Visibility is not changed, so the caller must
        // make the view visible.
        return AlphaAnimation(0f, 1f).apply {
            duration = time.toLong() // 设置动画持续时间
            fillAfter = true // 保持动画结果
        }
    }

    /**
     * 创建一个淡出动画
     */
    fun createFadeOutAnimation(time: Int): AlphaAnimation {
        // fillAfter keeps the view drawn transparent after the end, but its visibility stays
        // unchanged, so it still takes layout space and touches.
        return AlphaAnimation(1f, 0f).apply {
            duration = time.toLong() // 设置动画持续时间
            fillAfter = true // 保持动画结果
        }
    }


    fun animateImageRepeatingMove(
        view: ImageView?,
        topYOffSet: Int,
        isHideWhenEnd: Boolean = false,
        repeatCount: Int = 3,
    ) {

        view ?: return
        // The deltas are pixel offsets from the view's laid-out position. Each run travels
        // topYOffSet up from that position. With repeatCount 3 there are 4
        // runs of 1200 ms, each after a 200 ms offset.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val startX: Int = location[0]
        val startY: Int = location[1]

        // 设置移动路径
        val moveAnimation =
            TranslateAnimation(
                0f,
                0f,
                0f,
                -(topYOffSet).toFloat()



            )

        // Each run eases in and out. RESTART jumps back to the laid-out position before the next
        // run instead of moving back down.
        moveAnimation.interpolator = AccelerateDecelerateInterpolator()
        moveAnimation.duration = 1200
        moveAnimation.repeatCount = repeatCount
        moveAnimation.repeatMode = Animation.RESTART
        moveAnimation.startOffset = 200

        // 动画结束时隐藏视图的操作
        moveAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {


                // The hide happens only after all runs finish. Otherwise, without fillAfter, the
                // view draws back at its laid-out position.
                if (isHideWhenEnd) {
                    view.setVisible(false)
                }


            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // 设置动画路径
        view.animation = moveAnimation

        // 开始动画
        moveAnimation.start()
    }
}
