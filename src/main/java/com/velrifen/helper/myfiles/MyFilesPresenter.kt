package com.velrifen.helper.myfiles

import android.content.Context
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.myfiles.accessed.MyFilesLastAccessedAdapter
import com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarksAdapter
import com.velrifen.helper.myfiles.trending.TrendingContentFileAdapter

/**
 * Feeds the My Files sections from the stored content files. The lists are read once, when the
 * presenter is made.
 */
class MyFilesPresenter(context: Context) {

    /**
     * Matches the "true" text that toggleBookmark writes.
     */
    val bookmarksAdapter = MyFilesBookmarksAdapter(
        ContentFileDAO.getContentFileWithQuery(context, "${ContentFileDAO.COL_BOOKMARKED}=?", true.toString())
    )

    // Files never opened have no last_accessed (NULL or 0) and stay out of the list.
    val lastAccessedAdapter = MyFilesLastAccessedAdapter(
        ContentFileDAO.getContentFileWithQuery(context, "${ContentFileDAO.COL_LAST_LAST_ACCESSED}>?", "0")
            .sortedByDescending { it.lastAccessed }
    )

    /**
     * A null trend count sorts as 0. Files with a count of 0 or none are left out by the query.
     */
    val appTrendingAdapter = TrendingContentFileAdapter(
        ContentFileDAO.getContentFileWithQuery(context, "${ContentFileDAO.COL_APP_TREND_COUNT}>?", "0")
            .sortedByDescending { it.applicationTrendCount ?: 0 }
    )
}
