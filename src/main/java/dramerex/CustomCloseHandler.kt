/*
 * Reads the custom-close flag from a message and, on the UI scope, hides the web view's control
 * elements when it is "1", otherwise shows them.
 */
package dramerex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CustomCloseHandler(
    private val uiScope: CoroutineScope,
) : GmsgHandler {
    override suspend fun handle(
        target: AdWebView,
        params: Map<String, String>,
    ) {
        // A missing key or any value other than exactly "1" means controls are shown.
        val isCustomClose = params[M_CUSTOM_CLOSE] == "1"

        // Control elements are updated on the UI scope; the handler itself returns at once.
        uiScope.launch {
            val webView = target.webView

            if (isCustomClose) {
                hideControlElements(webView)
            } else {
                showControlElements(webView)
            }
        }
    }

    override fun getMessageType(): GmsgType = GmsgType.GMSG_CUSTOM_CLOSE

    companion object {
        private const val M_CUSTOM_CLOSE = "custom_close"
    }
}
