/*
 * Clips a FrameLayout's children to rounded corners, each with its own radius. The constructor
 * reads four radii from attributes, each falling back to one shared radius. dispatchDraw draws the
 * children into an offscreen layer, erases a corner shape at each corner whose radius is positive,
 * then composites the layer back.
 */
package app.weather.dashboard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privovan.tianqi.R;

public class RoundAngleLayout extends FrameLayout {

    private float topLeftRadius;

    private float topRightRadius;

    private float bottomLeftRadius;

    private float bottomRightRadius;

    private Paint cornerPaint;

    private Paint layerPaint;

    public RoundAngleLayout(Context context) {
        this(context, null);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // Styleable indexes: 2 is the shared radius (default 0), 3 and 4 top-left and
            // top-right, 0 and 1 bottom-left and bottom-right; with no attrs every radius stays 0
            // and no corner is cut.
            float cornerRadius = typedArray.getDimension(2, 0);
            topLeftRadius = typedArray.getDimension(3, cornerRadius);
            topRightRadius = typedArray.getDimension(4, cornerRadius);
            bottomLeftRadius = typedArray.getDimension(0, cornerRadius);
            bottomRightRadius = typedArray.getDimension(1, cornerRadius);
            typedArray.recycle();
        }

        // 用 DST_OUT 擦除图层上的四个角
        cornerPaint = new Paint();
        // DST_OUT keeps the destination only where the source is transparent, so only this paint's
        // full alpha matters, not its colour; anti-aliasing softens the curved edge.
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // A null xfermode composites the layer back with normal source-over blending on restore.
        layerPaint.setXfermode(null);
    }

    /**
     * Each corner helper outlines the region between the view corner and a quarter circle; for
     * bottom-left it runs from (0, h-r) down to the corner, across to (r, h), then along the
     * oval's arc from its bottom point at 90 degrees to its left point at 180.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path bottomLeftPath = new Path();
            bottomLeftPath.moveTo(0, height - bottomLeftRadius);
            bottomLeftPath.lineTo(0, height);
            bottomLeftPath.lineTo(bottomLeftRadius, height);
            bottomLeftPath.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            bottomLeftPath.close();
            canvas.drawPath(bottomLeftPath, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path topRightPath = new Path();
            topRightPath.moveTo(width - topRightRadius, 0);
            topRightPath.lineTo(width, 0);
            topRightPath.lineTo(width, topRightRadius);
            topRightPath.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            topRightPath.close();
            canvas.drawPath(topRightPath, cornerPaint);
        }
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path topLeftPath = new Path();
            topLeftPath.moveTo(0, topLeftRadius);
            topLeftPath.lineTo(0, 0);
            topLeftPath.lineTo(topLeftRadius, 0);
            // Starts at the oval's top point (-90) and sweeps 90 degrees counter-clockwise to its
            // left point, back at the path's start.
            topLeftPath.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            topLeftPath.close();
            canvas.drawPath(topLeftPath, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path bottomRightPath = new Path();
            bottomRightPath.moveTo(width - bottomRightRadius, height);
            bottomRightPath.lineTo(width, height);
            bottomRightPath.lineTo(width, height - bottomRightRadius);
            bottomRightPath.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            bottomRightPath.close();
            canvas.drawPath(bottomRightPath, cornerPaint);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer confines the DST_OUT erase to the children's pixels, so the cut corners show
        // whatever lies beneath once the layer is composited.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // Restoring the saveLayer composites the layer, corners removed, onto the canvas.
        canvas.restore();
    }
}
