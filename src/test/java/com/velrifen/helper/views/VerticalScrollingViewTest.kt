/*
 * Builds a VerticalScrollingView inside a Robolectric activity from hand-made attributes, gives it
 * five rooms, and checks the row text, the highlight under the selector, the room image and taps.
 * Every scroll or tap is followed by idle(), which runs two seconds of main-looper time so smooth
 * scrolls and posted updates finish before the asserts. The adapter puts two empty padding rows
 * before and after the rooms, so position p shows room p - 2 and the last position is 8. The
 * listener collects each picked View in picked.
 */
package com.velrifen.helper.views

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.R
import com.velrifen.helper.models.VerticalScrollingData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerticalScrollingViewTest {

    /**
     * Here VerticalScrollingData supplies only imageId and roomId, so the label the rows show must
     * come from toString.
     */
    private class TestRoom(val label: String, override val imageId: Int, override val roomId: String) :
        VerticalScrollingData {
        override fun toString() = label
    }

    private val rooms = listOf(
        TestRoom("Kitchen", android.R.drawable.ic_menu_camera, "11"),
        TestRoom("Bath", android.R.drawable.ic_menu_call, "12"),
        TestRoom("Lounge", android.R.drawable.ic_menu_add, "13"),
        TestRoom("Office", android.R.drawable.ic_menu_agenda, "14"),
        TestRoom("Garage", android.R.drawable.ic_menu_delete, "15"))

    /**
     * Equal to the "#FF0000FF" and "#FFFF0000" attributes below, so currentTextColor can be
     * compared with them directly.
     */
    private val textColor = 0xFF0000FF.toInt()
    private val accentColor = 0xFFFF0000.toInt()
    private val picked = mutableListOf<View>()
    private lateinit var view: VerticalScrollingView
    private lateinit var list: RecyclerView
    private lateinit var image: ImageView

    // Placed as a caller would: five rows tall, so the selector frames the middle one
    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Supplies the custom attributes that layout XML would give, so the view is built through
        // its attribute constructor.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.itemHeight, "@dimen/vertical_scrolling_item_height")
            .addAttribute(R.attr.recyclerViewHeight, "300dp")
            .addAttribute(R.attr.imageSize, "120dp")
            .addAttribute(R.attr.textColor, "#FF0000FF")
            .addAttribute(R.attr.accentColor, "#FFFF0000")
            .build()
        view = VerticalScrollingView(activity, attrs)
        activity.setContentView(view, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The listener's second argument is the picked View.
        view.setVerticalScrollingViewListener { _, item -> picked.add(item) }
        list = view.findViewById<RecyclerView>(R.id.vertical_scrolling_recycler_view)!!
        image = view.findViewById<ImageView>(R.id.vertical_scrolling_image_view)!!
        // The items are set after the view is attached; idle() then lets the list lay out its
        // rows.
        view.setItems(rooms)
        idle()
    }

    @Test
    fun rowsShowTheRoomLabelsBetweenPaddingRows() {
        // Positions 0 and 1 are padding, so the rooms start at position 2.
        assertEquals(listOf("", "", "Kitchen", "Bath", "Lounge"), (0..4).map { text(it).text.toString() })
        // Position 8 is the last: two padding rows, five rooms, then two padding rows.
        list.scrollToPosition(8)
        idle()
        assertEquals(listOf("Office", "Garage", "", ""), (5..8).map { text(it).text.toString() })
    }

    @Test
    fun scrollHighlightsTheRowUnderTheSelectorAndShowsItsRoom() {
        // Scrolling by two row heights moves the row under the selector from position 2 (Kitchen)
        // to position 4 (Lounge).
        list.smoothScrollBy(0, 2 * view.resources.getDimensionPixelSize(R.dimen.vertical_scrolling_item_height))
        idle()
        val selector = view.findViewById<View>(R.id.vertical_scrolling_selector_view)!!
        // Window y of the selector and of row 4 must match once the scroll has settled.
        assertEquals(y(selector), y(list.findViewHolderForAdapterPosition(4)!!.itemView))
        assertEquals("Lounge", text(4).text.toString())
        // Only position 4 takes the accent; rows 2, 3 and 5 keep the text colour.
        assertEquals(listOf(textColor, textColor, accentColor, textColor), (2..5).map { text(it).currentTextColor })
        // The image's tag is the room id as text, "13" for Lounge.
        assertEquals("13", image.tag)
        // Robolectric's shadow records which resource the drawable was created from.
        assertEquals(android.R.drawable.ic_menu_add, shadowOf(image.drawable).createdFromResId)
    }

    // The row under the selector takes the accent even when no one listens for the room
    @Test
    fun scrollHighlightsTheRowWithoutAListener() {
        view.setVerticalScrollingViewListener(null)
        list.smoothScrollBy(0, 2 * view.resources.getDimensionPixelSize(R.dimen.vertical_scrolling_item_height))
        idle()
        assertEquals(listOf(textColor, textColor, accentColor, textColor), (2..5).map { text(it).currentTextColor })
    }

    // A tap on a row off the selector picks nothing; one anywhere on the image picks the room
    @Test
    fun tapOnTheImageSelectsTheRoom() {
        // Taps near the top right of row 3, which is not under the selector.
        tap(list.findViewHolderForAdapterPosition(3)!!.itemView, view.width - 10, 10)
        assertEquals(listOf<View>(), picked)
        // Taps near the bottom left of the image.
        tap(image, 10, image.height - 10)
        assertEquals(listOf<View>(image), picked)
    }

    private fun text(position: Int): TextView =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.text_view)!!

    /**
     * Window y of the view's top edge.
     */
    private fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    private fun tap(target: View, x: Int, y: Int) {
        // The target's window position minus the root's turns a point relative to the target into
        // the root's own coordinates, which dispatchTouchEvent expects.
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val root = IntArray(2).also { view.getLocationInWindow(it) }
        // A down followed by an up at the same point makes a tap.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (at[0] - root[0] + x).toFloat(), (at[1] - root[1] + y).toFloat(), 0))
        }
        idle()
    }

    /**
     * idleFor advances the looper clock by two seconds and runs every task due within that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
