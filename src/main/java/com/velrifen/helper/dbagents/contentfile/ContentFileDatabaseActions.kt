package com.velrifen.helper.dbagents.contentfile

import android.content.Context
import com.velrifen.helper.myfiles.accessed.ContentFileLastAccessedActions
import com.velrifen.helper.myfiles.bookmarks.ContentFileBookmarkActions

/**
 * The writes that viewing a content file makes to its row.
 */
class ContentFileDatabaseActions private constructor(context: Context) {

    /**
     * Both actions get the application context that getInstance passes, so no activity is held.
     */
    private val lastAccessedActions = ContentFileLastAccessedActions(context)
    private val bookmarkActions = ContentFileBookmarkActions(context)

    /**
     * The getters return the same objects for the life of this instance. Each getInstance call
     * builds new ones.
     */
    fun getLastAccessedActions(): ContentFileLastAccessedActions = lastAccessedActions

    fun getBookmarkActions(): ContentFileBookmarkActions = bookmarkActions

    companion object {
        // Nothing is cached: the actions hold only the application context and the database
        // helper keeps the connection.
        @JvmStatic
        fun getInstance(context: Context): ContentFileDatabaseActions =
            ContentFileDatabaseActions(context.applicationContext)
    }
}
