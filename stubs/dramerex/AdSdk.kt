// Stand-in for the ad SDK that dramerex/CustomCloseHandler.kt plugs into. The SDK is an ad service and is
// not rebuilt here: these are only the pieces the handler calls, with a plain web view whose control
// elements (such as its close button) show or hide.
package dramerex

/** Handles one type of message that an ad's page sends to the SDK. */
interface GmsgHandler {
    suspend fun handle(target: AdWebView, params: Map<String, String>)

    fun getMessageType(): GmsgType
}

enum class GmsgType {
    GMSG_CUSTOM_CLOSE,
}

/** The ad's page, with the web view it is shown in. */
class AdWebView {
    val webView = SdkWebView()
}

/** The web view an ad is shown in; its control elements show unless they were hidden. */
class SdkWebView {
    @Volatile
    var controlElementsShown = true
}

fun hideControlElements(webView: SdkWebView) {
    webView.controlElementsShown = false
}

fun showControlElements(webView: SdkWebView) {
    webView.controlElementsShown = true
}
