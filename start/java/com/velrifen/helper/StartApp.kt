/*
 * Launches the app through its launcher intent under Robolectric with native graphics, follows
 * each activity the current screen starts, and saves a PNG of every screen under target/. The walk
 * stops when a screen starts nothing or after ten screens. The endpoints are written before the
 * first activity is built. It then runs one analytics round against the StandInServer and prints
 * what the server received and what is still stored, with no asserts.
 */
package com.velrifen.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO
import com.velrifen.helper.server.StandInServer
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example (README): runs the app as Android would, under Robolectric, against the
 * stand-in server, and saves a screenshot of each screen it reaches under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.DeviceApplication::class)
class StartApp {

    /** The app as a device runs it: a device has an ANDROID_ID, which the API headers carry. */
    class DeviceApplication : VelriFenApplication() {
        override fun onCreate() {
            // Written before super.onCreate, so whatever the application sets up there already
            // sees the id.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f")
            super.onCreate()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer.start(File("target/start-server"))
        app.getSharedPreferences("TenantData", Context.MODE_PRIVATE).edit()
            .putString("api_endpoint", server.baseUrl)
            .putString("upload_endpoint", server.uploadUrl)
            .commit()

        // Limited to the app's own package, so it resolves to the app's launcher activity.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var screen = 0
        // Capped at ten screens, so activities that keep starting one another cannot loop forever.
        while (intent != null && screen < 10) {
            // The !! fails if no activity in the manifest matches the intent.
            val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            // Runs main-looper work posted during setup before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle()
            // ++screen numbers the files from 1, in the order the screens were reached.
            save(activity.window.decorView, File("target/screen-${++screen}-${activity.javaClass.simpleName}.png"))
            // Robolectric records a started activity instead of launching it. null ends the walk.
            intent = shadowOf(activity).nextStartedActivity
        }

        // One analytics round, as the app's 30 s timer would run it.
        HomebrewAnalyticsAgent.syncHomebrewAnalytics(app)
        // Polls every 100 ms for up to 10 seconds and idles the main looper so callbacks posted
        // there run. The loop ends early once no entries are stored.
        val deadline = System.currentTimeMillis() + 10_000
        while (HomebrewAnalyticsEntryDAO.getAllEntries(app).isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("The server received ${server.analyticsEntries()}")
        println("Events left in the database: ${HomebrewAnalyticsEntryDAO.getAllEntries(app).size}")
        server.stop()
    }

    private fun save(view: View, file: File) {
        // Sizes the view to the display, since the decor view is not laid out by anything else in
        // this test.
        val metrics = view.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $file")
    }
}
