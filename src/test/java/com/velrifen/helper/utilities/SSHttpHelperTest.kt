/*
 * Drives SSHttpHelper.requestAsync through four server outcomes and checks which Recorder method
 * each reaches. A saved entry gives success with data, a refused body gives a failure message, a
 * stopped server gives an IOException, and a reply without "data" gives success with null. Each
 * send blocks on the recorder's latch for up to 10 seconds, so the cases run one after another.
 * The last case points api_endpoint at a bare JDK HttpServer and then rebuilds the helper.
 */
package com.velrifen.helper.utilities

import android.app.Application
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.server.StandInServer
import com.velrifen.helper.utilities.HomebrewAnalyticsAgentTest.Companion.freshHttpHelper
import com.velrifen.helper.utilities.HomebrewAnalyticsAgentTest.Companion.pointAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSHttpHelperTest : DbTestSupport() {

    @get:Rule
    val folder = TemporaryFolder()

    /** Records which handler method got called, and with what. */
    private class Recorder : SSHttpHelper.SSHttpHandler {
        // Counted down by whichever handler method runs first. A second call would still overwrite
        // outcome and value.
        val done = CountDownLatch(1)
        var outcome: String? = null
        var value: Any? = null

        override fun onSuccess(data: JsonObject?) = record("success", data)
        override fun onFailure(message: String?) = record("failure", message)
        override fun onError(t: Throwable?) = record("error", t)

        // outcome and value are written before countDown, so a thread returning from await sees
        // both, by the latch's happens-before rule.
        private fun record(what: String, with: Any?) {
            outcome = what
            value = with
            done.countDown()
        }
    }

    private fun send(entries: JsonArray): Recorder {
        val recorder = Recorder()
        // Uses the singleton the test last built with freshHttpHelper.
        val http = SSHttpHelper.getInstance()
        http.requestAsync(http.retrofitService.sendAnalytics(entries), recorder)
        // Fails the test if no handler runs within 10 seconds.
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS))
        return recorder
    }

    @Test
    fun requestAsyncHandsDataMessageOrErrorToTheirHandler() {
        val server = StandInServer.start(folder.newFolder("store"))
        pointAt(context, server)
        freshHttpHelper(context)
        val entry = JsonObject().apply {
            addProperty("timestamp", 1700000000L)
            addProperty("event_type", "content")
        }

        val saved = send(JsonArray().apply { add(entry) })
        assertEquals("success", saved.outcome)
        // The server reports the saved timestamp as maxEventTimestampSaved, here the entry's own
        // 1700000000.
        assertEquals("1700000000", (saved.value as JsonObject)["maxEventTimestampSaved"].asString)

        val refused = send(JsonArray().apply { add(JsonPrimitive("not an entry")) })
        assertEquals("failure", refused.outcome)
        // A plain string where an entry object belongs makes the server refuse the body, and its
        // message reaches onFailure as text.
        assertTrue((refused.value as String).startsWith("Expected a JSON array"))

        server.stop()
        val unreachable = send(JsonArray().apply { add(entry) })
        assertEquals("error", unreachable.outcome)
        // With nothing listening the connection fails, and the exception goes to onError, not
        // onFailure.
        assertTrue(unreachable.value is IOException)

        // A success without "data" hands null on.
        val bare = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Answers every path with 200. A length of 0 makes the JDK server send the body
            // chunked.
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write("{\"success\":true}".toByteArray()) } }
            start()
        }
        context.getSharedPreferences("TenantData", Context.MODE_PRIVATE).edit().putString("api_endpoint", "http://127.0.0.1:${bare.address.port}/").commit()
        freshHttpHelper(context)
        val empty = send(JsonArray().apply { add(entry) })
        // Stopped before the asserts, since the reply has already been recorded.
        bare.stop(0)
        assertEquals(listOf("success", null), listOf(empty.outcome, empty.value))
    }
}
