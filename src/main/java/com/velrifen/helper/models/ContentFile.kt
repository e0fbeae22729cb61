package com.velrifen.helper.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.velrifen.helper.utilities.S3Item
import java.io.File

/**
 * A content file as synced and stored in table_content_file. Flags arrive as text ("true"/"false")
 * and are kept that way; the id is set after construction.
 */
data class ContentFile(
    @SerializedName("thumbnail_file_name") val thumbnailFileName: String?,
    @SerializedName("application_id") val applicationId: String?,
    @SerializedName("open_external") val openExternal: String?,
    @SerializedName("readable_name") val readableName: String?,
    @SerializedName("file_name") val fileName: String?,
    @SerializedName("product_parent_id") val productParentIDs: String?,
    @SerializedName("full_path") val fullPath: String?,
    val thumbnail: String?,
    val updated: String?,
    val status: String?,
    val sharable: String?,
    @SerializedName("file_type") val fileType: String?,
    val unsearchable: String?,
    val categories: String?,
    val type: String?,
    @SerializedName("link_path") val linkPath: String?,
    val bookmarked: Boolean,
    @SerializedName("application_trend_count") val applicationTrendCount: Int?,
    @SerializedName("user_trend_count") val userTrendCount: Int?,
    @SerializedName("date_created") val dateCreated: Long,
    @SerializedName("private_file_user_id") val privateFileUserId: String?,
    @SerializedName("password_protected") val passwordProtected: Boolean,
    @SerializedName("private_file_deleted") val privateFileDeleted: Boolean,
    @SerializedName("last_accessed") val lastAccessed: Long
) : SSBaseModel() {

    /**
     * Other is the result for any type not listed in getMIMType, including a missing one.
     */
    enum class MIMFileType {
        MIMFileTypePDF, MIMFileTypeVideo, MIMFileTypeImage, MIMFileTypeHTML5, MIMFileTypeSpin, MIMFileTypeOther
    }

    /**
     * Lower-case extension of the file name, stored as the file type when the server sends none.
     */
    val extension: String?
        get() = fileName?.substringAfterLast('.', "")?.lowercase()

    /**
     * Decided from fileType, else the extension. fileType may be a bare type ("pdf") or a MIME
     * type ("video/mp4"), so only its last part counts.
     */
    fun getMIMType(): MIMFileType {
        // "video/mp4" gives "mp4" (Video), and "Deck.PDF" with no fileType gives "pdf". An empty
        // fileType is not null, so it skips the extension and gives Other. A name without a dot
        // gives "".
        return when ((fileType ?: extension)?.lowercase()?.substringAfterLast('/')) {
            "pdf" -> MIMFileType.MIMFileTypePDF
            "mp4", "m4v", "mov", "3gp", "webm", "mkv", "video" -> MIMFileType.MIMFileTypeVideo
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "image" -> MIMFileType.MIMFileTypeImage
            "zip", "html5" -> MIMFileType.MIMFileTypeHTML5
            "spn", "spin" -> MIMFileType.MIMFileTypeSpin
            else -> MIMFileType.MIMFileTypeOther
        }
    }

    /**
     * Null and "" both mean the file has no link.
     */
    fun isLinkPath(): Boolean = !linkPath.isNullOrEmpty()

    /**
     * Only "true" in any letter case counts. Null or any other text is false.
     */
    fun isSharable(): Boolean = sharable.toBoolean()

    /**
     * Where the downloaded file lives: the same place ContentFileViewer looks.
     */
    fun getAbsolutePath(context: Context): String {
        val url = S3Item.S3URL(fullPath)
        // The file's folders from fullPath are rebuilt under the external files dir, with the file
        // name inside the last one.
        return File(context.getExternalFilesDir(null).toString() + url.dir, url.fileName).absolutePath
    }
}
