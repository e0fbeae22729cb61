package com.velrifen.helper.Activities.mainbar

import android.app.Activity
import android.content.Context
import android.view.View
import com.velrifen.helper.R
import com.velrifen.helper.hierarchy.NewHierarchyActivity
import com.velrifen.helper.models.Section
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import com.velrifen.helper.utilities.VelriFenMainAppBar

/**
 * Fills the main app bar in root with a tab per section; sectionId's tab is marked (-1 marks
 * none).
 */
class MainAppBarActivityHelper(private val activity: Activity, private val root: View, private val sectionId: Int) {

    fun initializeAppBar() {
        // root must contain main_app_bar. The !! throws at once when it does not.
        val appBar = root.findViewById<VelriFenMainAppBar>(R.id.main_app_bar)!!
        val sections = tabSections(activity)
        // Tab ids are section ids parsed to Int. toInt throws on an id that is not a number.
        val tabs = sections.map { VelriFenMainAppBar.NavigationTab(it.id.toInt(), it.sectionName.orEmpty()) }
        // Null when sectionId is -1 or matches no tab section, and then no tab is marked.
        val current = sections.firstOrNull { it.id == sectionId.toString() }?.getRelatedNavTab(tabs)
        sections.zip(tabs).forEach { (section, tab) ->
            appBar.addTab(tab, tab === current) {
                HomebrewAnalyticsAgent.reportTabClick(section.id)
                openSection(activity, section)
            }
        }
    }

    companion object {

        /**
         * Only hierarchy sections have a screen in this app, so only they get a tab.
         */
        fun tabSections(context: Context): List<Section> =
            Section.getAllSections(context).filter { it.isEnabled && isFlagSet(it.isHierarchy) }

        fun openSection(activity: Activity, section: Section) {
            activity.startActivity(
                NewHierarchyActivity.newIntent(activity, section.associatedObjectId, sectionId = section.id.toInt()))
        }

        // flags come as "true"/"false" or "1", as Section.isEnabled reads them
        private fun isFlagSet(flag: String?) = flag.toBoolean() || flag == "1"
    }
}
