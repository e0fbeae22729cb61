package com.velrifen.helper.myfiles.accessed

import android.content.Context
import androidx.core.content.contentValuesOf
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.VelriFenDAO
import java.util.Date

/**
 * Records when a content file was last opened, for the My Files last accessed list.
 */
class ContentFileLastAccessedActions(private val context: Context) {

    // Milliseconds since 1970 (Date.time).
    fun updateLastAccessedTime(id: String, date: Date) {
        // Stores Date.time in milliseconds, the unit MyFilesItemPresenter formats and the list's
        // "> 0" filter expects.
        VelriFenDAO.update(
            context, ContentFileDAO.TABLE,
            contentValuesOf(ContentFileDAO.COL_LAST_LAST_ACCESSED to date.time),
            ContentFileDAO.KEY_ID, id
        )
    }
}
