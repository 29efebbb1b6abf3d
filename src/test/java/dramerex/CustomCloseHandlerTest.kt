/*
 * Checks that a custom_close of "1" hides the ad's controls, and that any other value or a missing
 * key shows them again. Every send uses one AdWebView, so each starts from the state the previous
 * one left.
 */
package dramerex

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomCloseHandlerTest {
    private val adWebView = AdWebView()

    // runBlocking returns once the coroutine that the handler launched on its scope has run.
    private fun send(params: Map<String, String>) = runBlocking {
        CustomCloseHandler(this).handle(adWebView, params)
    }

    @Test
    fun oneHidesTheControlsAndAnyOtherValueOrNoneShowsThem() {
        send(mapOf("custom_close" to "1"))
        assertFalse(adWebView.webView.controlElementsShown)
        send(mapOf("custom_close" to "true"))
        assertTrue(adWebView.webView.controlElementsShown)
        send(mapOf("custom_close" to "1"))
        // A message with no key at all, arriving after a hide, must still end with the controls
        // shown.
        send(emptyMap())
        assertTrue(adWebView.webView.controlElementsShown)
        runBlocking { assertEquals(GmsgType.GMSG_CUSTOM_CLOSE, CustomCloseHandler(this).getMessageType()) }
    }
}
