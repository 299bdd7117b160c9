/*
 * Shows one web page in a WebView, with the title and URL taken from the launching intent.
 * initView reads the extras and sets the title bar. It then calls configureWebView to install
 * settings, a JavaScript bridge and the client callbacks, and only after that loads the page. The
 * WebViewClient hands tel:, weixin: and alipay links to outside apps. The shared netError flag
 * records a failed load of the main page and decides whether onPageFinished hides the error
 * layout; the retry button clears it and reloads.
 */
package app.weather.web

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.live.aurora.R
import com.privovan.tianqi.databinding.ActivityWebBinding

import app.common.app.base.BaseActivity
import app.ui.ext.orDefault
import app.ui.ext.orEmptyList
import app.ui.ext.safeRun
import app.ui.ext.setVisible
import app.ui.ext.toast
import app.config.ImageResourceKeys.StatEvents
import app.date.util.WeatherResources
import app.util.reportUmengEvent as trackEvent
import callback.LocationJsBridge
import com.privovan.tianqi.weather.model.WebViewModel

import org.koin.android.ext.android.inject

open class WebActivity : BaseActivity<WebViewModel>(){
    /**
     * Set only when the URL the WebView is showing fails with a network error or a 404/500
     * response; cleared only by the retry button.
     */
    var netError = false
    override val viewModel: WebViewModel by inject()
    /**
     * Built on first access, and that first read also calls setContentView. The reflective call
     * invokes the generated static inflate(LayoutInflater).
     */
    override val binding: ActivityWebBinding by lazy {
        // Inflate the binding reflectively and install it as the content view
        val inflated = ActivityWebBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityWebBinding
        setContentView(inflated.root)
        inflated
    }
    private var url = ""
    private var title = ""
    /**
     * When non-empty, initView sends the page as a POST with these bytes instead of a GET.
     */
    private var postData = ""
    private var postUrl = ""
    override fun initExtras() {
    }

    /**
     * initView calls this before the first load so the settings, bridge and clients apply to the
     * first page.
     */
    private fun configureWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.displayZoomControls = false
        settings.allowFileAccess = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.textZoom = 100
        // Every load goes to the network rather than the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        safeRun {
            binding.webView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // These names are removed from the page's JavaScript scope before the app's own bridge is
        // added.
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        // Page scripts reach this object as window.tyWeather.
        binding.webView.addJavascriptInterface(
            LocationJsBridge(this@WebActivity, binding.webView),
            "tyWeather"
        )

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // A failed main load sets netError before the page finishes, so the error layout
                // is hidden only when the load succeeded.
                if (!netError) {
                    binding.llcNetError.setVisible(false)

                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling aborts the load of the resource that has the certificate error.
                if (handler != null) {
                    handler.cancel()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.startsWith("tel:") == true) {
                    var number = url.substring(
                        url.lastIndexOf("/") + 1
                    )
                    number = "tel:$number"
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(number)
                        )
                    startActivity(intent)
                    true
                } else if (url?.startsWith("weixin://wap/pay?") == true) {
                    if (isWeChatInstalled(this@WebActivity)) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } else {
                        "检查到您手机没有安装微信，请安装后使用该功能".toast()
                    }
                    true
                } else if (url?.startsWith("weixin://") == true) {
                    launchWeChat()
                    true
                } else if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
                    try {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(url)
                            )
                        )
                    } catch (e: Exception) {
                        "未检测到支付宝客户端，请安装后重试。".toast()
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }

            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Subresource failures are ignored; only a failure of the URL currently shown
                // counts.
                if (!failingUrl.equals(view.url)) {
                    return
                }
                // Only host lookup, connect and timeout errors show the error layout; other codes
                // leave it unchanged.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT
                    || errorCode == ERROR_TIMEOUT
                ) {
                    netError = true
                    binding.llcNetError.setVisible(true)
                }
            }

            // This callback exists from API 23. Like onReceivedError, it reacts only to the main
            // URL, here for 404 and 500 status codes.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
                val errorCode = webResourceResponse.statusCode
                val failingUrl = webResourceRequest.url
                if (404 == errorCode || 500 == errorCode) {
                    if (failingUrl.toString() == webView.url) {
                        netError = true
                        binding.llcNetError.setVisible(true)
                    }
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar hides; below that it shows the value, so 40 sets progress to 40.
                if (newProgress >= 100) {
                    binding.progress.setVisible(false)
                } else {
                    binding.progress.setVisible(true)
                    binding.progress.progress=newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        binding.webView.setOnKeyListener(object : View.OnKeyListener {

            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only key-down is handled. A back press steps back through the page history when
                // there is any; returning false otherwise lets the activity handle back itself.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return true
                    }
                }
                return false
            }
        })
    }
    /**
     * Starts the launcher activity by explicit component in a new task. ActivityNotFoundException
     * is caught as well, in case that component cannot be started even though the package check
     * passed.
     */
    private fun launchWeChat() {
        //先检查是否安装微信
        if (isWeChatInstalled(this)) {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                "检查到您手机没有安装微信，请安装后使用该功能".toast()
            }
        } else {
            "检查到您手机没有安装微信，请安装后使用该功能".toast()
        }
    }
    /**
     * Clears the chrome client and child views before destroy(). After this the WebView must not
     * be used.
     */
    fun releaseWebView() {
        binding.webView.webChromeClient = null
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }
    /**
     * Scans the installed package list for the hard-coded package name and stops at the first
     * match. Returns false when the list is null or empty.
     */
    fun isWeChatInstalled(context: Context): Boolean {
        var isInstallWeChat = false
        val pm = context.packageManager
        val pinfo = pm.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                if ("com.tencent.mm" == (if (pinfo.orEmptyList().isNotEmpty() && pinfo.orEmptyList().size - 1 >= i) pinfo[i] else PackageInfo::class.java.newInstance()).packageName) {
                    isInstallWeChat = true
                    break
                }
            }
        }
        return isInstallWeChat
    }
    override fun initView(savedInstanceState: Bundle?) {
        safeRun {
            // The extras are read one at a time, and each one falls back to an empty string.
            url = intent.getStringExtra("url").orDefault("")
        }
        safeRun {
            postUrl = intent.getStringExtra("postUrl").orDefault("")
        }
        safeRun {
            title = intent.getStringExtra("title").orDefault("")
        }
        safeRun {
            initWindow()
        }
        // The page's own title when one is given; otherwise the current city's name.
        val cityBean = WeatherResources.toCityBean()
        if (title.isNotEmpty()) {
            binding.title.setTitleText(title)
        } else {
            binding.title.setTitleText(cityBean.regionName)
            if (cityBean.isLocation) {
                binding.title.setTitleIcon(R.mipmap.icon_location_blue_ty)
            }
        }
        configureWebView()
        // postData picks POST or GET. For a POST the body is the string's UTF-8 bytes, which is
        // Kotlin's default for toByteArray.
        if (postData.isNotEmpty())
            binding.webView.postUrl(url, postData.toByteArray())
        else
            binding.webView.loadUrl(url)
        trackEvent(StatEvents.webPageEvent())
        // Clicks are blocked for one second to avoid repeated reloads. netError is cleared first
        // so the next onPageFinished can hide the error layout, unless the reload fails again.
        binding.svRetry.setOnClickListener {
            it.isClickable=false
            netError=false
            binding.webView.loadUrl(binding.webView.url)
            it.postDelayed({it.isClickable=true},1000)
        }
    }

    override fun onDestroy() {
        // super runs first, and the WebView is destroyed after it.
        super.onDestroy()
        releaseWebView()
    }

    override fun onPause() {
        super.onPause()
        if (postUrl.isNotEmpty()) {
        }
    }
    override fun onResume() {
        super.onResume()
        if (postUrl.isNotEmpty()) {
        }
    }
}
