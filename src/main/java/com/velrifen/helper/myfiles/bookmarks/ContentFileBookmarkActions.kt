package com.velrifen.helper.myfiles.bookmarks

import android.content.Context
import androidx.core.content.contentValuesOf
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.VelriFenDAO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Writes a content file's bookmark flag, read back by ContentFileDAO and My Files.
 */
class ContentFileBookmarkActions(private val context: Context) {

    // Stored as "true"/"false": ContentFileDAO reads the column with toBoolean().
    fun toggleBookmark(scope: CoroutineScope, id: String, bookmarked: Boolean) {
        // No result comes back to the caller; only the database row changes.
        scope.launch(Dispatchers.IO) {
            VelriFenDAO.update(
                context, ContentFileDAO.TABLE,
                contentValuesOf(ContentFileDAO.COL_BOOKMARKED to bookmarked.toString()),
                ContentFileDAO.KEY_ID, id
            )
        }
    }
}
