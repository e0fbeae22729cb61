package com.velrifen.helper.utilities

/**
 * A file to fetch from the file store. It names the row and the flag column to clear once the
 * file is down, and the row's updated value at the time it was queued.
 */
class S3Item(
    val tableName: String,
    val rowId: String,
    val path: String,
    val keyColumn: String,
    val flagColumn: String,
    val updated: Long
) {

    /**
     * A store path split into its folder and file name. Local copies keep the same layout under
     * the external files dir, so dir starts with "/" and is appended to that dir as text.
     */
    class S3URL(path: String?) {
        val dir: String
        val fileName: String

        init {
            // null becomes "", and leading slashes are dropped so dir never starts with "//".
            val clean = path.orEmpty().trimStart('/')
            val cut = clean.lastIndexOf('/')
            // "/a/b/c.png" gives dir "/a/b" and fileName "c.png"; "c.png" gives "/" and "c.png". A
            // path ending in '/' gives an empty fileName.
            dir = "/" + if (cut >= 0) clean.substring(0, cut) else ""
            fileName = clean.substring(cut + 1)
        }
    }

    companion object {
        /**
         * The positions of every '/' in the path; "a/b/c/d/e.png" gives four.
         */
        @JvmStatic
        fun getSlashIndices(path: String?): List<Int> {
            val s = path.orEmpty()
            // Empty for null or for a path without '/'; positions are ascending.
            return s.indices.filter { s[it] == '/' }
        }
    }
}
