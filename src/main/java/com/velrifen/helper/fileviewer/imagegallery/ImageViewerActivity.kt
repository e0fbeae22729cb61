/*
 * Pages horizontally through local image files, one full-screen image per page. The intent gives
 * the selected content id and optionally a list of ids, each id is turned into a file through
 * ContentFileViewer, and a RecyclerView with a PagerSnapHelper shows them, starting at the
 * selected one.
 */
package com.velrifen.helper.fileviewer.imagegallery

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrifen.helper.Activities.VelriFenBaseActivity
import com.velrifen.helper.R
import com.velrifen.helper.fileviewer.ContentFileViewer
import java.io.File

/**
 * Swipes through the images of the given content ids, one per page, starting at the selected one.
 */
class ImageViewerActivity : VelriFenBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        needsActionBar = true
        needsHomeButton = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // SELECTED_FILE_ID is required; a missing extra throws NullPointerException.
        val selectedId = intent.getStringExtra(SELECTED_FILE_ID)!!
        // Without a gallery list only the selected image is shown.
        val ids = intent.getStringArrayListExtra(GALLERY_MODE) ?: arrayListOf(selectedId)
        val images = ids.map { ContentFileViewer.getFileForContentId(this, it) }

        val recycler = findViewById<RecyclerView>(R.id.image_viewer_recycler)!!
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = ImageAdapter(images)
        // The snap helper makes each fling settle on exactly one page, which relies on every item
        // filling the recycler.
        PagerSnapHelper().attachToRecyclerView(recycler)
        // indexOf gives -1 when the selected id is not in the gallery list, and maxOf turns that
        // into 0, the first image; for ids [a, b, c] with b selected it opens at 1.
        recycler.scrollToPosition(maxOf(0, ids.indexOf(selectedId)))
    }

    private class ImageAdapter(private val images: List<File?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // MATCH_PARENT on both sides makes each image a full page.
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Loading into a recycled ImageView replaces that view's earlier Glide request, so a
            // fast swipe does not leave a stale image.
            Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = images.size
    }

    companion object {
        const val GALLERY_MODE = "galleryMode"
        const val SELECTED_FILE_ID = "selectedFileId"
    }
}
