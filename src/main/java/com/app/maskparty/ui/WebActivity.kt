/*
 * Shows a web page in a WebView, taking its URL and title from intent extras, and lets the page
 * ask the app to save an image. renderUI enables JavaScript, registers a bridge object under the
 * name android, installs the page and chrome clients, sets client, version and session cookies for
 * the URL, then loads it. Pages send JSON to postMessage, and a downloadImg action goes to
 * saveImg, which requests storage permission, decodes the image off the main thread and saves it.
 * The chrome client hides the progress bar at 100 percent and adopts the page's own title, and
 * back navigation walks the WebView history first.
 */
package com.app.maskparty.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.databinding.ActivityWebBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.utils.ImageUtils
import com.app.maskparty.utils.ToastUtils
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

class WebActivity : ParentActivity<ActivityWebBinding>(R.layout.activity_web, "...") {

    companion object {
        fun openUrl(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            })
        }
    }

    /**
     * Non-null asserted, so opening without the url or title extra throws on first read; openUrl
     * supplies both.
     */
    private val url: String by lazy { intent.getStringExtra("url")!! }
    private val webTitle: String by lazy {
        intent.getStringExtra("title")!!
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun renderUI() {

        setCustomTitle(webTitle)
        bindingView.webview.settings.let {
            // Blocks http resources from loading inside https pages.
            it.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            it.javaScriptEnabled = true
            it.builtInZoomControls = false
            // Page scripts reach WebJavaScript as the global object android, for example
            // android.postMessage(jsonText).
            bindingView.webview.addJavascriptInterface(WebJavaScript(), "android")
            bindingView.webview.webViewClient = MyWebViewClient()
            bindingView.webview.webChromeClient = MyWebChromeClient()

            // Cookies are set before loadUrl so the first request already carries them; flush
            // writes them to persistent storage.
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                setCookie(url, "client=android")
                setCookie(url, "version=2.7.3")
                setCookie(url, "session_key=${SharedPrefs.instance.sessionKey}")
                flush()
            }

            bindingView.webview.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (bindingView.webview.canGoBack()) bindingView.webview.goBack()
        else super.onBackPressed()
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {

            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    inner class WebJavaScript {

        @JavascriptInterface
        fun postMessage(message: String?) = runOnUiThread {
            // JavaScript interface methods are called off the UI thread, hence runOnUiThread; a
            // null message is ignored.
            message ?: return@runOnUiThread

            // Malformed JSON becomes an empty object, so the action is an empty string and nothing
            // happens. Example: {"data":{"action":"downloadImg","data":"..."}} passes the inner
            // data string to saveImg.
            val base = try {
                JSONObject(message)
            } catch (e: Exception) {
                JSONObject()
            }

            val data = base.optJSONObject("data") ?: JSONObject()
            // Only downloadImg is handled; any other action is ignored.
            when (data.optString("action")) {
                "downloadImg" -> {
                    saveImg(data.optString("data"))
                }
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Hidden when loading reaches 100 percent.
            if (newProgress == 100) bindingView.progress.visibility = View.GONE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // An empty page title keeps the title taken from the intent.
            if (!title.isNullOrEmpty()) setCustomTitle(title)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // The alert text is printed to standard output, then the default handling still runs.
            println(message ?: "")
            return super.onJsAlert(view, url, message, result)
        }
    }

    /**
     * Nothing happens when permission is denied, because filter drops false results.
     */
    fun saveImg(base64: String) {
        RxPermissions(this@WebActivity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .filter { it }
            .observeOn(Schedulers.io())
            .map {
                // Glide loads the decoded bytes and downloadOnly returns the cached File;
                // submit().get() blocks, which is why this runs on the io scheduler.
                Glide.with(this)
                    .downloadOnly()
                    .load(Base64.decode(base64, Base64.DEFAULT))
                    .submit()
                    .get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // Runs on the main thread; any error, including invalid base64 thrown by decode
                // inside map, shows its message or the fallback toast text.
                ImageUtils.saveImage(this, it)
            }, { ToastUtils.show(it.message ?: "保存失败") })
    }
}
