/*
 * Fills the content file table through the DAOs, renders the My Files fragment with a real
 * MyFilesPresenter, and reads back the rows its three lists show. Each test stores its rows first
 * and only then builds the fragment. rows() finds each section by its child index, so it depends
 * on the layout's order: bookmarks, then last accessed, then popular. The last two tests inflate
 * single bindings on their own and check their text, check state, click listener and visibility.
 */
package com.velrifen.helper.myfiles

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.R
import com.velrifen.helper.databinding.FragmentMyFilesBinding
import com.velrifen.helper.databinding.ViewFilteringEnabledBinding
import com.velrifen.helper.databinding.ViewLanguageItemBinding
import com.velrifen.helper.databinding.ViewLanguageItemSingleChoiceBinding
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.dbagents.VelriFenDAO
import com.velrifen.helper.dbagents.contentfile.ContentFileDatabaseActions
import com.velrifen.helper.fileviewer.VideoViewerActivity
import com.velrifen.helper.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/**
 * context is not declared here; it comes from DbTestSupport.
 */
@RunWith(RobolectricTestRunner::class)
class MyFilesTest : DbTestSupport() {

    // Rows click through to ContentFileViewer, which starts viewers as an activity would.
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    // Files 1-4; the columns that sync and the viewers write are set as they would set them.
    private fun storeFiles(bookmarked: List<String>, trend: Map<String, Int>, opened: Map<String, Long>) {
        // All four files share one path layout and the third argument "1"; ids 1 to 4 give
        // clip1.mp4 to clip4.mp4.
        for (id in 1..4) ContentFileDAO().store(context, contentFile("$id", "/a/b/c/d/clip$id.mp4", "1"))
        // Bookmarked is stored as the text "true" and written straight into the column.
        for (id in bookmarked) update(id, ContentFileDAO.COL_BOOKMARKED, "true")
        for ((id, count) in trend) update(id, ContentFileDAO.COL_APP_TREND_COUNT, count)
        // Access times go through ContentFileDatabaseActions, the same path the viewers use. Ids
        // missing from opened get no access time, which is why bookmark 2 shows an empty date.
        val lastAccessed = ContentFileDatabaseActions.getInstance(context).getLastAccessedActions()
        for ((id, time) in opened) lastAccessed.updateLastAccessedTime(id, Date(time))
    }

    private fun update(id: String, column: String, value: Any) {
        // Changes one column of the row whose KEY_ID matches id. value is Any, so contentValuesOf
        // takes both the text flags and the integer counts.
        VelriFenDAO.update(context, ContentFileDAO.TABLE, contentValuesOf(column to value), ContentFileDAO.KEY_ID, id)
    }

    private fun myFiles(): FragmentMyFilesBinding {
        // Inflated from the activity so that a click on a row can start an activity through it.
        val binding = FragmentMyFilesBinding.inflate(LayoutInflater.from(activity))
        binding.presenter = MyFilesPresenter(context)
        binding.executePendingBindings()
        // Measures and lays out at exactly 1080 by 1920. Without a layout pass the RecyclerViews
        // attach no row views, and rows() would return empty lists.
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY)
        )
        binding.root.layout(0, 0, 1080, 1920)
        return binding
    }

    // Section 0 bookmarks, 1 last accessed, 2 popular; the rows of its list.
    private fun rows(binding: FragmentMyFilesBinding, section: Int): List<View> {
        // Takes the section's include by its index under sectionsContent, and fails if that
        // section is not VISIBLE.
        val include = (binding.content.sectionsContent.root as ViewGroup).getChildAt(section) as ViewGroup
        assertEquals(View.VISIBLE, include.visibility)
        // Uses the first RecyclerView among the include's children. first throws
        // NoSuchElementException if there is none.
        val list = (0 until include.childCount).map { include.getChildAt(it) }.first { it is RecyclerView } as ViewGroup
        // Returns only attached row views, so a list taller than the 1920 px layout would show
        // fewer rows than it holds.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Fails with a NullPointerException if the row has no view with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun myFilesShowsBookmarkedRecentAndPopularFiles() {
        // Bookmarks are files 2 and 4. Files 1, 3 and 4 have trend counts 5, 9 and 0, and were
        // opened at the epoch-millisecond times given.
        storeFiles(
            bookmarked = listOf("2", "4"),
            trend = mapOf("1" to 5, "3" to 9, "4" to 0),
            opened = mapOf("1" to 1_600_000_000_000, "3" to 1_500_000_000_000, "4" to 1_700_000_000_000)
        )
        val binding = myFiles()

        val bookmarks = rows(binding, 0)
        assertEquals(listOf("File 2", "File 4"), bookmarks.map { it.text(R.id.tv_content_name) })
        assertEquals("clip2.mp4", bookmarks[0].text(R.id.tv_file_name))
        // never opened: no date
        assertEquals("", bookmarks[0].text(R.id.tv_date_year))
        assertEquals("2023", bookmarks[1].text(R.id.tv_date_year))

        val recent = rows(binding, 1)
        // Ordered by last access, newest first: 1.7e12 for file 4, then 1.6e12 for file 1, then
        // 1.5e12 for file 3. File 2 was never opened and is absent.
        assertEquals(listOf("File 4", "File 1", "File 3"), recent.map { it.text(R.id.tv_content_name) })
        assertEquals(listOf("2023", "2020", "2017"), recent.map { it.text(R.id.tv_date_year) })
        assertTrue(recent[0].text(R.id.tv_date_top_line).isNotEmpty())

        // files without a trend count are left out
        assertEquals(listOf("File 3", "File 1"), rows(binding, 2).map { it.text(R.id.tv_content_name) })
    }

    @Test
    fun aRowOpensItsFile() {
        User.setLiveUser(context, User("7", "Tester"))
        // Only file 2 has a trend count, so the popular list holds exactly one row.
        storeFiles(bookmarked = listOf(), trend = mapOf("2" to 1), opened = mapOf())
        val file = ContentFileDAO.getContentFileForID(context, "2")!!
        // Creates the parent folders and writes a file at the path the model resolves, so the
        // viewer has a file to open.
        File(file.getAbsolutePath(context)).apply { parentFile!!.mkdirs() }.writeText("video")

        // single() fails unless the popular list has exactly one row.
        rows(myFiles(), 2).single().performClick()

        // Robolectric records the started intent instead of launching the activity;
        // nextStartedActivity hands it back.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoViewerActivity::class.java.name, started.component!!.className)
        // The intent carries the file id, not its path.
        assertEquals("2", started.getStringExtra(VideoViewerActivity.EXTRA_FILE_ID))
        // opening counts as an access, so the file joins the recent list
        assertTrue(ContentFileDAO.getContentFileForID(context, "2")!!.lastAccessed > 0)
    }

    @Test
    fun languageRowsShowTheirLanguageAndCallTheirListener() {
        var clicks = 0
        val inflater = LayoutInflater.from(context)
        val multi = ViewLanguageItemBinding.inflate(inflater)
        val single = ViewLanguageItemSingleChoiceBinding.inflate(inflater)
        multi.language = "Deutsch"
        multi.checked = true
        multi.checkListener = View.OnClickListener { clicks++ }
        single.language = "Français"
        single.checkListener = View.OnClickListener { clicks++ }
        multi.executePendingBindings()
        single.executePendingBindings()

        assertEquals("Deutsch", multi.checkbox.text.toString())
        assertTrue(multi.checkbox.isChecked)
        assertEquals("Français", single.checkbox.text.toString())
        // checked was never set on the single-choice row, so it shows unchecked.
        assertFalse(single.checkbox.isChecked)
        // Both clicks land on each binding's root, so a count of 2 shows that each listener fires
        // from the whole row.
        multi.root.performClick()
        single.root.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun filterBannerShowsItsTextAndHidesWhenNotVisible() {
        val banner = ViewFilteringEnabledBinding.inflate(LayoutInflater.from(context))
        banner.emptyText = "No files carry these tags"
        banner.isVisible = true
        banner.executePendingBindings()
        assertEquals("No files carry these tags", banner.tvSubheader.text.toString())
        assertEquals(View.VISIBLE, banner.root.visibility)

        // false hides the banner with GONE rather than INVISIBLE, so it takes no space.
        banner.isVisible = false
        banner.executePendingBindings()
        assertEquals(View.GONE, banner.root.visibility)
    }
}
