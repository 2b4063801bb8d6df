/*
 * Displays the page whose address arrives in the url intent extra, under a toolbar that shows the
 * app name and has a back button that closes the screen. A small WebViewClient shows the progress
 * bar when it is created and hides it once a page finishes loading.
 */
package com.mivitra.traktiveadmin

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setUpToolbar()
        val webView = findViewById<WebView>(R.id.webView)
        val progressBar = findViewById<ProgressBar>(R.id.progressbar)

        webView.settings.setJavaScriptEnabled(true) // enable javascript
        // Overview mode together with the wide viewport zooms out so the whole page width fits the
        // screen, and the built-in zoom controls allow pinch zooming.
        webView.settings.loadWithOverviewMode = true
        webView.getSettings().useWideViewPort = true
        webView.getSettings().builtInZoomControls = true

        webView.isVerticalScrollBarEnabled = true

        webView.webViewClient = AppWebViewClients(progressBar)
        // The extra is inserted through a string template, so a missing value becomes the text
        // null.
        webView.loadUrl("${intent.getStringExtra("url")}")
    }
    private fun setUpToolbar() {
        val relativeLayout = findViewById<View>(R.id.layout_toolbar)
        val tv_title = relativeLayout.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = relativeLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        tv_title.text = getString(R.string.app_name)
        backBtn.setOnClickListener { finish() }
    }

    class AppWebViewClients(progressBar: ProgressBar) : WebViewClient() {
        private val progressBar: ProgressBar
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        init {
            this.progressBar = progressBar
            progressBar.visibility = View.VISIBLE
        }
    }
}
