package com.syrero.bamboodata.api.embeddedWeb

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * This is the class that sends messages bidirectionally to/from the native Android WebView portion. Send message
 * by evaluating the javascript and passing in gsonified versions of the event.
 *
 * Post messages coming from the webview native Android code.
 */
class EmbeddedJSInterface(
        private val webView: WebView,
        private val onMessageInHandler: (WebMessageIn) -> Unit
    ) {
    /**
     * Name the web page is expected to use for this bridge object.
     */
    companion object {
        const val busName = "AndroidBus"
    }

    /**
     * A null message, such as one refused by WebMessageOut.create, sends nothing. The JSON is
     * inlined as a JavaScript object literal, and the result callback is ignored.
     */
    private fun postMessageToWeb(message: WebMessageOut?) {
        message?.json?.let { json ->
            webView.evaluateJavascript(
                "window.sendFromNativeMobileApp($json)"
            ) { }
        }
    }

    /**
     * Nothing is sent if either value is null or empty.
     */
    fun initWebViewExperience(userId: String?, accessToken: String?) {
        postMessageToWeb(WebMessageOut.create(WebMessageType.INITIALIZE_USER, userId, accessToken ))
    }

    /**
     * Posts a message coming from the WebView.
     *
     * @param message the JSON message string
     */
    @JavascriptInterface
    fun postJson(message: String?) {
        // Messages that fail to parse are dropped without calling the handler.
        WebMessageIn.parse(message)?.let(onMessageInHandler)
    }

    fun requestClose() {
        postMessageToWeb(WebMessageOut.create(WebMessageType.REQUEST_CLOSE))
    }
}
