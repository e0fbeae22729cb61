package com.velrifen.helper.sync.sync

import android.content.Context
import com.velrifen.helper.R
import com.velrifen.helper.utilities.S3UploadItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

object SyncProvider {

    /**
     * One instance, so all uploads share a single OkHttpClient and its connection pool.
     */
    val velriFenUpload = VelriFenUpload()

    /**
     * Uploads files to the file store, one PUT of the file's bytes per item.
     */
    class VelriFenUpload {

        private val client = OkHttpClient()

        /**
         * Emits the items once every file is stored. The first failed upload ends it with an
         * error, so the caller keeps all its rows and tries again on the next round.
         */
        fun startSync(items: List<S3UploadItem>): Single<List<S3UploadItem>> =
            Single.fromCallable {
                // Uploads run one after another on the io scheduler. Files stored before a failure
                // are sent again on the next round.
                items.forEach { upload(it) }
                items
            }.subscribeOn(Schedulers.io())

        private fun upload(item: S3UploadItem) {
            // folderName may hold several segments separated by '/'; fileName is a single segment,
            // so a '/' in it is escaped.
            val url = uploadEndpoint(item.context).toHttpUrl().newBuilder()
                .addPathSegments(item.folderName)
                .addPathSegment(item.fileName)
                .build()
            val request = Request.Builder()
                .url(url)
                .put(File(item.filePath).asRequestBody())
                .build()
            // use closes the response, which returns its connection to the pool.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Upload of ${item.fileName} failed: ${response.code}")
                }
            }
        }

        // The tenant setting in preferences takes precedence over the built-in one, as for app_id.
        private fun uploadEndpoint(context: Context): String =
            context.getSharedPreferences("TenantData", Context.MODE_PRIVATE)
                .getString("upload_endpoint", null) ?: context.getString(R.string.upload_endpoint)
    }
}
