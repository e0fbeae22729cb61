/*
 * Adds a bookmark toggle and a share item to the menu of a screen for one content file, set
 * through contentFileId and shareFile. onResume reads the stored flag into isBookmarked and
 * invalidates the menu, so onPrepareOptionsMenu sets the bookmark icon from it. Tapping the
 * bookmark item flips the flag, passes the write to the bookmark actions and redraws the icon. The
 * share item opens ShareDialogFragment for shareFile.
 */
package com.velrifen.helper.myfiles.bookmarks

import android.view.Menu
import android.view.MenuItem
import com.velrifen.helper.Activities.VelriFenBaseActivity
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.contentfile.ContentFileDatabaseActions
import com.velrifen.helper.dialogs.ShareDialogFragment
import com.velrifen.helper.models.ContentFile
import kotlinx.coroutines.GlobalScope

/**
 * A screen showing one content file, with the bookmark and Share+ items of the PDF viewer's menu.
 */
open class BookmarkableActivity : VelriFenBaseActivity() {

    /**
     * While this is null, the bookmark item does nothing and the flag reads false.
     */
    var contentFileId: String? = null
    var shareFile: ContentFile? = null

    /**
     * Mirrors the stored flag; the icon is drawn only from this value.
     */
    private var isBookmarked = false

    override fun onResume() {
        super.onResume()
        // Re-read so a bookmark changed on another screen shows here.
        isBookmarked = contentFileId?.let { ContentFileDAO.getContentFileForID(this, it)?.bookmarked } ?: false
        // Rebuilds the menu so onPrepareOptionsMenu applies the flag just read.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bookmarkable, menu)
        // Puts every item of the inflated menu in the action bar rather than the overflow.
        for (i in 0 until menu.size()) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The bookmark item has the id my_files.
        updateBookmarkItem(menu.findItem(R.id.my_files))
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.my_files -> {
                // With no file set, the tap is consumed and nothing changes.
                val id = contentFileId ?: return true
                // The icon flips at once; the write runs off the main thread.
                isBookmarked = !isBookmarked
                ContentFileDatabaseActions.getInstance(this).getBookmarkActions()
                    .toggleBookmark(GlobalScope, id, isBookmarked)
                // The icon is updated directly because the menu is not invalidated here.
                updateBookmarkItem(item)
                return true
            }
            R.id.share -> {
                ShareDialogFragment.newInstance(shareFile).show(supportFragmentManager, "shareDialogFragment")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateBookmarkItem(item: MenuItem) {
        // The first drawable marks a bookmarked file, the second one that is not.
        item.setIcon(if (isBookmarked) R.drawable.ic_favorite_white_24dp else R.drawable.ic_myfiles_fav)
    }
}
