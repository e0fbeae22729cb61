/*
 * Runs single analytics, form and file sync rounds against a StandInServer and checks what arrives
 * and what stays stored. Before each test, in this order: the server starts in a temporary folder,
 * the tenant preferences point at it, the SSHttpHelper singleton is rebuilt, and a user signs in.
 * A test then stores events, forms or files, runs one round by hand and polls until the stored
 * rows are gone. Requests run asynchronously, so await polls a condition and awaitCallsDone polls
 * OkHttp's running-call count, each for up to 10 seconds. SSHttpHelperTest reuses the companion
 * helpers.
 */
package com.velrifen.helper.utilities

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.dbagents.FileSubmissionDAO
import com.velrifen.helper.dbagents.FormSubmissionDAO
import com.velrifen.helper.models.FileSubmission
import com.velrifen.helper.models.FormSubmission
import com.velrifen.helper.models.User
import com.velrifen.helper.server.StandInServer
import com.velrifen.helper.signin.StandInSignIn
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 30 s sync rounds against the stand-in server. The plain Application keeps the app's own
 * timer out, so each round runs once, when the test calls it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomebrewAnalyticsAgentTest : DbTestSupport() {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Each test gets its own store folder, so no server state carries from one test to the
        // next.
        server = StandInServer.start(folder.newFolder("store"))
        // The endpoints are written before the helper is rebuilt; SSHttpHelperTest likewise
        // rebuilds it after changing api_endpoint.
        pointAt(context, server)
        freshHttpHelper(context)
        // Signs in last, through the helper that was just built.
        StandInSignIn.signIn(context)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun stored() = HomebrewAnalyticsAgent.getAllStoredAnalytics()

    @Test
    fun eventsAreSentWithTheAppHeadersAndRemovedOnceTheServerSavedThem() {
        // Seconds since 1970. The session end is stamped 60 seconds earlier and must arrive
        // unchanged.
        val now = HelperUtil.getSecSince1970()
        HomebrewAnalyticsAgent.reportSessionEnd(now - 60)
        HomebrewAnalyticsAgent.reportContentTouch("12")
        // Both reports are only stored locally; nothing is sent until a round runs.
        assertEquals(2, stored().size)

        // The round completes asynchronously, so the test polls for an empty store instead of
        // asserting at once.
        HomebrewAnalyticsAgent.syncHomebrewAnalytics(context)
        await { stored().isEmpty() }

        // the newest entry is the one the server names as saved, and it goes too
        val sent = server.analyticsEntries().associateBy { it["event_type"].asString }
        // user_id and object_id arrive as numbers, although the content id was reported as the
        // text "12".
        assertEquals(1001, sent.getValue("content")["user_id"].asInt)
        assertEquals(12, sent.getValue("content")["object_id"].asInt)
        assertEquals(now - 60, sent.getValue("session_end")["timestamp"].asLong)
        // Headers of the most recent API request the server received.
        val headers = server.lastApiHeaders()
        assertEquals(context.getString(R.string.app_id), headers.getFirst("appID"))
        assertEquals("android", headers.getFirst("platform"))
        assertEquals(context.getString(R.string.api_version), headers.getFirst("apiVersion"))
        assertEquals(context.getString(R.string.bundleID), headers.getFirst("bundleID"))
        assertEquals("phone", headers.getFirst("deviceCategory"))
        assertEquals("0", headers.getFirst("updated"))
        assertEquals(context.getString(R.string.app_name), headers.getFirst("User-Agent"))
    }

    @Test
    fun anEventWithoutATypeGoesWithTheRestAndEventsStayWhileTheServerCannotBeReached() {
        HomebrewAnalyticsAgent.reportContentTouch("12")
        // reportCustomEvent allows an entry without an event type
        HomebrewAnalyticsAgent.reportCustomEvent(null, "5")
        HomebrewAnalyticsAgent.syncHomebrewAnalytics(context)
        await { stored().isEmpty() }
        // Both entries go in one round, the one without a type included.
        assertEquals(2, server.analyticsEntries().size)

        HomebrewAnalyticsAgent.reportContentTouch("12")
        server.stop()
        HomebrewAnalyticsAgent.syncHomebrewAnalytics(context)
        // There is no stored change to wait for, so the test waits until the client has no call
        // left before counting. The request fails and the entry stays for a later round.
        awaitCallsDone()
        assertEquals(1, stored().size)
    }

    @Test
    fun eventsOfANonNumericUserAreDroppedAndNothingIsSentWhileSignedOut() {
        User.setLiveUser(context, User("sam", "Sam"))
        HomebrewAnalyticsAgent.reportContentTouch("12")
        // A user id that is not a number drops the touch at report time, so it is never stored.
        assertTrue(stored().isEmpty())

        StandInSignIn.signIn(context)
        HomebrewAnalyticsAgent.reportContentTouch("12")
        // Signed out after storing: the round sends nothing, so the server records no headers and
        // the entry stays.
        AuthenticationManager.setLoginState(context, AuthenticationManager.LOGIN_STATE.NOT_LOGGED_IN)
        HomebrewAnalyticsAgent.syncHomebrewAnalytics(context)
        awaitCallsDone()
        assertNull(server.lastApiHeaders())
        assertEquals(1, stored().size)
    }

    @Test
    fun formSubmissionsAreSentAndRemoved() {
        // Form data is stored as a JSON string and must arrive unchanged in form_data.
        FormSubmissionDAO().store(context, FormSubmission("{\"email\":\"sam@example.com\"}", HelperUtil.getSecSince1970() - 5))

        // The private round is called directly because the plain Application keeps out the timer
        // that would run it.
        syncRound("syncFormSubmissions")
        await { HomebrewAnalyticsAgent.getAllStoredFormSubmissions().isEmpty() }

        assertTrue(server.formSubmissions().any { it["form_data"].asString == "{\"email\":\"sam@example.com\"}" })
    }

    @Test
    fun fileSubmissionsAreUploadedToTheFileStoreAndRemoved() {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val file = folder.newFile("photo.jpg").apply { writeBytes(bytes) }
        // The submission time is stored as whole seconds in an Int.
        val time = (HelperUtil.getSecSince1970() - 5).toInt()
        FileSubmissionDAO().store(context, FileSubmission("forms/7", file.path, "photo.jpg", time))

        syncRound("syncFileSubmissions")
        await { HomebrewAnalyticsAgent.getAllStoredFileSubmissions().isEmpty() }

        // The server keeps the upload under the submission's folder and file name.
        assertArrayEquals(bytes, server.storedFile("forms/7", "photo.jpg").readBytes())
    }

    // The form and file rounds are private; the app runs them from startTimer's timer.
    private fun syncRound(name: String) {
        // invoke(null, ...) works only because the method is static on the JVM. Renaming it makes
        // getDeclaredMethod throw NoSuchMethodException.
        HomebrewAnalyticsAgent::class.java.getDeclaredMethod(name, Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
    }

    companion object {

        fun pointAt(context: Context, server: StandInServer) {
            // commit writes synchronously, so the endpoints are in place before anything reads
            // them.
            context.getSharedPreferences("TenantData", Context.MODE_PRIVATE).edit()
                .putString("api_endpoint", server.baseUrl)
                .putString("upload_endpoint", server.uploadUrl)
                .commit()
        }

        /**
         * The helper is a process-wide singleton whose headers are read once, so each test builds
         * its own on a device that has an ANDROID_ID (Robolectric's has none, and a null header
         * fails every request).
         */
        fun freshHttpHelper(context: Context): SSHttpHelper {
            // Sets a fixed ANDROID_ID before the helper is built, since the helper reads its
            // headers once.
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f")
            // Clears the private _me field, so setupInstance builds a new helper instead of
            // returning the previous test's.
            SSHttpHelper::class.java.getDeclaredField("_me").apply { isAccessible = true }.set(null, null)
            return SSHttpHelper.setupInstance(context)
        }

        fun await(condition: () -> Boolean) {
            // Polls every 20 ms and fails with IllegalStateException("timed out") after 10
            // seconds.
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }

        /** Waits until the API client has no call left, its handler included. */
        fun awaitCallsDone() {
            // Reads the private OkHttpClient from the current singleton, so freshHttpHelper must
            // already have run in the test.
            val field = SSHttpHelper::class.java.getDeclaredField("_client").apply { isAccessible = true }
            val client = field.get(SSHttpHelper.getInstance()) as OkHttpClient
            // OkHttp removes an enqueued call from its running count only after the callback
            // returns, so a zero count means the handler has also finished.
            await { client.dispatcher.runningCallsCount() == 0 }
        }
    }
}
