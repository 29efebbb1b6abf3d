// Example: does the ad SDK's part around CustomCloseHandler (with the stand-ins of stubs/dramerex) and
// prints whether the ad's controls show after each custom_close message.
package dramerex

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

fun main() = runBlocking {
    val adWebView = AdWebView()
    val handler = CustomCloseHandler(this)
    // Both messages go to one handler and one web view, so each reading shows the state the latest
    // message left. CustomCloseHandlerTest expects "1" to hide the controls and "true" to show
    // them.
    for (value in listOf("1", "true")) {
        handler.handle(adWebView, mapOf("custom_close" to value))
        // The handler updates the controls in a coroutine of its own on this scope: let it run.
        yield()
        val state = if (adWebView.webView.controlElementsShown) "shown" else "hidden"
        println("custom_close=$value: controls $state")
    }
}
