/*
 * Starts LaunchActivity on a fresh database and checks what a launch does. With no sections, it
 * signs in, records a session start, shows the no-content text and starts no other screen. With
 * enabled hierarchy sections stored, it forwards to the hierarchy screen for the lowest-ordered
 * one and finishes. The first test also launches a second instance after pausing and stopping the
 * first. It then checks that a session end lands between the two starts, stamped with the time the
 * first was left.
 */
package com.velrifen.helper.Activities

import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO
import com.velrifen.helper.hierarchy.NewHierarchyActivity
import com.velrifen.helper.models.Section
import com.velrifen.helper.models.User
import com.velrifen.helper.utilities.AuthenticationManager
import com.velrifen.helper.utilities.HelperUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest : DbTestSupport() {

    @Test
    fun freshInstallSignsInAndShowsNoContent() {
        // setup() runs create through resume, so sign-in and analytics have run by the first
        // assertion.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = launch.get()

        assertEquals(AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED, AuthenticationManager.getLoginState())
        assertTrue(User.currentUserExists())
        // A fresh database holds no entries before the launch, so exactly one session_start is
        // expected.
        assertEquals(listOf("session_start"), HomebrewAnalyticsEntryDAO.getAllEntries(context).map { it.eventType })
        // The content view's first child must be a TextView for this cast to succeed.
        val text = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.no_content), text.text.toString())
        // Null means no screen was started from the launch activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Coming back ends the last session at the time the app was left.
        val left = HelperUtil.getSecSince1970()
        launch.pause().stop()
        // The second launch is what leaves session_end followed by a new session_start; entries
        // come back in insertion order.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val entries = HomebrewAnalyticsEntryDAO.getAllEntries(context)
        assertEquals(listOf("session_start", "session_end", "session_start"), entries.map { it.eventType })
        // entries[1] is the session_end.
        assertTrue(entries[1].timestamp in left..HelperUtil.getSecSince1970())
    }

    @Test
    fun opensTheFirstEnabledHierarchySection() {
        // Section "2" has the lowest order but is not selected, so "3" with order 1 comes first
        // among the enabled ones ahead of "4" with order 2.
        section("4", hierarchy = "8", order = "2")
        section("3", hierarchy = "7", order = "1")
        section("2", hierarchy = "6", order = "0", selected = "false")

        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewHierarchyActivity::class.java.name, started.component!!.className)
        // Matching on toString ties this check to the extra's string form, which lists hierarchyId
        // and sectionId.
        val data = started.getParcelableExtra<Parcelable>("hierarchy_data").toString()
        // Passing data as the message prints the whole extra when the check fails.
        assertTrue(data, data.contains("hierarchyId=7") && data.contains("sectionId=3"))
        assertTrue(activity.isFinishing)
    }

    /**
     * The hierarchy id goes into associatedObjectId, which the forwarded extra reports as
     * hierarchyId. id is set after construction rather than passed in.
     */
    private fun section(id: String, hierarchy: String, order: String, selected: String = "true") =
        Section(associatedObjectId = hierarchy, isHierarchy = "true", isSpin = "false", isPasswordProtected = false,
            sectionName = "Section $id", selected = selected, order = order).apply { this.id = id }
            .writeToDataBase(context)
}
