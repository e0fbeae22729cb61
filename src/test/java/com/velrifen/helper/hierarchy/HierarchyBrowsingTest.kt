/*
 * Robolectric tests of NewHierarchyActivity: walking a stored hierarchy on phone and tablet
 * layouts, product screens listing categories and files, section tabs in the app bar, and the
 * background image. storeContent writes the hierarchy before each test. launch builds screens from
 * the activity's own intents or from the intents a previous screen started. Lists fill in
 * asynchronously, so assertRows uses settle to step the looper until the rows match, then asserts,
 * so a timeout reports the rows actually shown. events reads the stored analytics object ids for
 * one event type, which lets each test check what a click recorded.
 */
package com.velrifen.helper.hierarchy

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentCategoryDAO
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.dbagents.HierarchyDAO
import com.velrifen.helper.dbagents.HierarchyProductDAO
import com.velrifen.helper.dbagents.ProductDAO
import com.velrifen.helper.dbagents.SectionDAO
import com.velrifen.helper.fileviewer.VideoViewerActivity
import com.velrifen.helper.models.ContentCategory
import com.velrifen.helper.models.Hierarchy
import com.velrifen.helper.models.HierarchyProduct
import com.velrifen.helper.models.Product
import com.velrifen.helper.models.Section
import com.velrifen.helper.models.User
import com.velrifen.helper.products.contentfile.ContentFileListFragment
import com.velrifen.helper.utilities.HelperUtil
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import com.velrifen.helper.utilities.VelriFenMainAppBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Content as the sync stores it, walked through NewHierarchyActivity from its own intents.
 * Hierarchy 10: Engines (order "2": V8 (with Gear pump below), V6), Pumps ("10": Gear pump),
 * Manuals ("11", no children). The plain Application keeps the app's sync timer out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HierarchyBrowsingTest : DbTestSupport() {

    /**
     * The user is needed for the analytics events these screens record.
     */
    @Before
    fun storeContent() {
        User.setLiveUser(context, User("7", "Tester"))
        HierarchyDAO().store(context, Hierarchy("Catalogue").apply { id = "10" })
        // Products get ids from their position: Engines 1, Pumps 2, V8 3, V6 4, Gear pump 5,
        // Manuals 6.
        listOf("Engines", "Pumps", "V8", "V6", "Gear pump", "Manuals").forEachIndexed { i, name ->
            ProductDAO().store(context, Product(name).apply { id = "${i + 1}" })
        }
        // Each row is id, product, parent row, order, with parent 0 meaning the top level. Row 104
        // puts Gear pump under Pumps (row 101), and row 105 puts it under V8 (row 102).
        listOf(
            "100,1,0,2", "101,2,0,10", "106,6,0,11", "102,3,100,1", "103,4,100,2", "104,5,101,1", "105,5,102,1"
        ).map { it.split(",") }.forEach { (id, product, parent, order) ->
            HierarchyProductDAO().store(context, HierarchyProduct("10", product, parent, order).apply { this.id = id })
        }
    }

    // Robolectric's sw600dp-land alone is 470dp wide, too narrow for three columns
    private companion object {
        /**
         * Adding w1024dp and h768dp gives a screen wide enough for three columns.
         */
        const val TABLET = "sw600dp-w1024dp-h768dp-land"
    }

    private fun launch(intent: Intent): NewHierarchyActivity =
        Robolectric.buildActivity(NewHierarchyActivity::class.java, intent).setup().get()

    // Lists load off the main thread and columns animate, so the main looper is stepped until the
    // screen settles.
    private fun settle(done: () -> Boolean) {
        // Up to 200 rounds of 20 ms of looper time, about four seconds. runCatching treats a check
        // that throws, such as a column not yet laid out, as not done. On timeout the method just
        // returns and leaves the failure to the caller's assertion.
        repeat(200) {
            if (runCatching(done).getOrDefault(false)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun assertRows(expected: List<String>, list: () -> RecyclerView) {
        settle { titles(list()) == expected }
        assertEquals(expected, titles(list()))
    }

    /**
     * Only attached child views are read, so rows scrolled out of view are not counted.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_title).text.toString() }

    /**
     * single fails the test if the title is missing or appears twice.
     */
    private fun click(list: RecyclerView, title: String) {
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.requireViewById<TextView>(R.id.tv_title).text == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun back(activity: NewHierarchyActivity) {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun events(type: String) =
        HomebrewAnalyticsAgent.getAllStoredAnalytics().filter { it.eventType == type }.map { it.objectId }

    private fun NewHierarchyActivity.list() = requireViewById<RecyclerView>(R.id.recycler)

    // tablets: the columns' list, and the list of column i
    private fun NewHierarchyActivity.column(i: Int) =
        list().findViewHolderForAdapterPosition(i)!!.itemView as RecyclerView

    @Test
    fun phoneListWalksDownTheHierarchyAndBackUp() {
        val activity = launch(NewHierarchyActivity.newIntent(context, "10"))
        // order is text, yet "10" comes after "2"
        assertRows(listOf("Engines", "Pumps", "Manuals")) { activity.list() }

        click(activity.list(), "Engines")
        assertRows(listOf("V8", "V6")) { activity.list() }
        // Clicking Engines records a product event for product id 1.
        assertEquals(listOf(1), events("product"))

        back(activity)
        assertRows(listOf("Engines", "Pumps", "Manuals")) { activity.list() }
        // The first Back returns to the top level. Only the second one finishes the activity.
        assertFalse(activity.isFinishing)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun productWithoutChildrenOpensTheProductScreenWithItsCategoriesAndFiles() {
        storeCategoriesAndFiles()
        val activity = launch(NewHierarchyActivity.newIntent(context, "10"))
        assertRows(listOf("Engines", "Pumps", "Manuals")) { activity.list() }
        click(activity.list(), "Manuals")
        // Manuals has no child rows, so the click starts a product screen, which is built from the
        // started intent.
        val productScreen = launch(shadowOf(activity).nextStartedActivity)
        assertRows(listOf("Guides", "Videos")) { productScreen.list() }
        click(productScreen.list(), "Guides")
        // "16" and other categories' files are not Manuals' (6) guides
        assertRows(listOf("File 21")) { productScreen.list() }
        // Opening Guides records a category event for its id, 30.
        assertEquals(listOf(30), events("category"))
        // The static FragmentContentFiles list must hold exactly the files shown.
        assertEquals(listOf("21"), ContentFileListFragment.FragmentContentFiles!!.map { it.id })

        val file = ContentFileDAO.getContentFileForID(context, "21")!!
        // Writing the file makes it count as downloaded, so the click opens the viewer instead of
        // a download.
        File(file.getAbsolutePath(context)).apply { parentFile!!.mkdirs() }.writeText("video")
        click(productScreen.list(), "File 21")
        val started = shadowOf(productScreen).nextStartedActivity
        assertEquals(VideoViewerActivity::class.java.name, started.component!!.className)
        assertEquals("21", started.getStringExtra(VideoViewerActivity.EXTRA_FILE_ID))

        // Back leaves the file list and returns to the categories.
        back(productScreen)
        assertRows(listOf("Guides", "Videos")) { productScreen.list() }
    }

    private fun storeCategoriesAndFiles() {
        // Videos is stored before Guides but has the higher order, so Guides is expected first.
        ContentCategoryDAO().store(context, ContentCategory("1", categoryName = "Videos", order = "2").apply { id = "31" })
        ContentCategoryDAO().store(context, ContentCategory("1", categoryName = "Guides", order = "1").apply { id = "30" })
        ContentFileDAO().store(context, contentFile("21", "/a/b/c/d/guide.mp4", "1", products = "6", categories = "30,31"))
        ContentFileDAO().store(context, contentFile("22", "/a/b/c/d/other.mp4", "1", products = "16", categories = "30"))
        // The product list "1, 6" has a space after the comma. The tablet test expects file 23
        // under product 6 anyway.
        ContentFileDAO().store(context, contentFile("23", "/a/b/c/d/clip.mp4", "1", products = "1, 6", categories = "31"))
    }

    @Test
    fun productListShowsTheGivenProductsInTheirOrder() {
        // Products are listed in the order the ids are given, not by id.
        val activity = launch(NewHierarchyActivity.newProductList(context, listOf("5", "1")))
        assertRows(listOf("Gear pump", "Engines")) { activity.list() }
        // outside a hierarchy a product has no further level
        click(activity.list(), "Engines")
        // Outside a hierarchy the click starts another NewHierarchyActivity instead of opening a
        // column.
        assertEquals(NewHierarchyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = TABLET)
    fun tabletColumnsOpenReplaceAndCloseLevels() {
        val activity = launch(NewHierarchyActivity.newIntent(context, "10"))
        assertRows(listOf("Engines", "Pumps", "Manuals")) { activity.column(0) }

        click(activity.column(0), "Engines")
        assertRows(listOf("V8", "V6")) { activity.column(1) }
        click(activity.column(1), "V8")
        assertRows(listOf("Gear pump")) { activity.column(2) }
        // The clicked Engines row stays selected in the first column.
        assertTrue(activity.column(0).getChildAt(0).isSelected)

        // an earlier column's click replaces every column after it
        click(activity.column(0), "Pumps")
        assertRows(listOf("Gear pump")) { activity.column(1) }
        // Clicking in column 0 drops column 2, leaving two columns once the animation ends.
        settle { activity.list().childCount == 2 }
        assertEquals(2, activity.list().childCount)

        back(activity)
        // On tablets, Back removes the last column. When one column is left, the next Back
        // finishes the activity.
        assertEquals(1, activity.list().adapter!!.itemCount)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = TABLET)
    fun tabletProductScreenShowsCategoriesBesideTheImage() {
        storeCategoriesAndFiles()
        // Product 6 is Manuals, the product that the files' product lists point to.
        val activity = launch(NewHierarchyActivity.newProductIntent(context, "6"))
        assertRows(listOf("Guides", "Videos")) { activity.list() }
        click(activity.list(), "Videos")
        assertRows(listOf("File 21", "File 23")) { activity.list() }
        // HelperContentFiles must hold the shown files in the same order.
        assertEquals(listOf("21", "23"), HelperUtil.HelperContentFiles.map { it.id })
    }

    @Test
    fun appBarHasATabPerEnabledHierarchySectionAndATabOpensItsSection() {
        // Every section belongs to hierarchy 10. The hierarchy and selected flags are strings.
        fun section(id: String, name: String, hierarchy: String?, selected: String, order: String) =
            SectionDAO().store(context, Section(associatedObjectId = "10", isHierarchy = hierarchy, isSpin = null,
                isPasswordProtected = false, sectionName = name, selected = selected, order = order).apply { this.id = id })
        // Only Catalogue and Parts have a hierarchy flag ("true" or "1") and are selected. Website
        // has no hierarchy and Archive is not selected. Orders "2" and "10" still put Catalogue
        // first.
        section("1", "Catalogue", "true", "true", "2")
        section("2", "Website", null, "true", "1")
        section("3", "Archive", "true", "false", "3")
        section("4", "Parts", "1", "1", "10")

        // Passing sectionId 1 is expected to mark the Catalogue tab as selected.
        val activity = launch(NewHierarchyActivity.newIntent(context, "10", sectionId = 1))
        val bar = activity.requireViewById<VelriFenMainAppBar>(R.id.main_app_bar)
        val tabs = (0 until bar.childCount).map { bar.getChildAt(it) as TextView }
        assertEquals(listOf("Catalogue", "Parts"), tabs.map { it.text.toString() })
        assertEquals(listOf(true, false), tabs.map { it.isSelected })

        tabs[1].performClick()
        // The tab click records a tab event with section id 4.
        assertEquals(listOf(4), events("tab"))
        // The Parts section opens as a new screen, where its tab, the second one, is selected.
        val parts = launch(shadowOf(activity).nextStartedActivity)
        val partsBar = parts.requireViewById<VelriFenMainAppBar>(R.id.main_app_bar)
        assertTrue(partsBar.getChildAt(1).isSelected)
        // A product screen opened from a section's hierarchy marks that section's tab.
        assertRows(listOf("Engines", "Pumps", "Manuals")) { parts.list() }
        click(parts.list(), "Manuals")
        val product = launch(shadowOf(parts).nextStartedActivity)
        val productTabs = product.requireViewById<VelriFenMainAppBar>(R.id.main_app_bar)
        // The product screen started from Parts inherits that section, so its second tab is
        // selected.
        assertEquals(listOf(false, true), (0 until productTabs.childCount).map { productTabs.getChildAt(it).isSelected })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hierarchyShowsItsStoredBackgroundImage() {
        // This overwrites hierarchy 10 with a version that has a background image path.
        HierarchyDAO().store(context, Hierarchy("Catalogue", "/img/bg.png").apply { id = "10" })
        // The stored path resolves under the external files directory. NATIVE graphics mode gives
        // real PNG encoding and decoding, so the bitmap keeps its size.
        File(context.getExternalFilesDir(null), "img/bg.png").apply { parentFile!!.mkdirs() }.outputStream()
            .use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = launch(NewHierarchyActivity.newIntent(context, "10"))
        // A width of 4 shows that the 4 × 2 stored bitmap was loaded, not a placeholder.
        assertEquals(4, activity.requireViewById<ImageView>(R.id.img_background).drawable.intrinsicWidth)
    }
}
