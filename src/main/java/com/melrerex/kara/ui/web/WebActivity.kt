/*
 * Shows a title line above a full-size WebView, built in code with no layout file, and loads the
 * url passed in the intent. The request is a POST when post data was given. The companion's start
 * methods fill the extras, and only the variant with a request code asks for a result.
 */
package com.melrerex.kara.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A titled WebView page (terms, web pay). Opened for a result, it answers RESULT_OK when the user leaves it.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient, links open inside this WebView instead of leaving for
        // another app.
        webView.webViewClient = WebViewClient()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply {
            text = intent.getStringExtra(KEY_TITLE)
            textSize = 18f
            // These padding values are pixels, not dp.
            setPadding(32, 24, 32, 24)
        })
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)
        // Without a url the page stays blank and setResult is never reached, so the caller gets
        // the default canceled result.
        val url = intent.getStringExtra(KEY_URL) ?: return
        val postData = intent.getStringExtra(KEY_POST_DATA)
        if (postData == null) webView.loadUrl(url) else webView.postUrl(url, postData.toByteArray())
        // This is set at creation, so any later exit, such as back, already returns RESULT_OK.
        setResult(Activity.RESULT_OK)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val KEY_POST_DATA = "post_data"

        private fun intent(context: Context, title: String, url: String, postData: String?) =
                Intent(context, WebActivity::class.java).putExtra(KEY_TITLE, title).putExtra(KEY_URL, url)
                        .putExtra(KEY_POST_DATA, postData)

        fun start(context: Context, title: String, url: String) {
            context.startActivity(intent(context, title, url, null))
        }

        fun start(activity: Activity, title: String, url: String, postData: String?, requestCode: Int) {
            activity.startActivityForResult(intent(activity, title, url, postData), requestCode)
        }
    }
}
