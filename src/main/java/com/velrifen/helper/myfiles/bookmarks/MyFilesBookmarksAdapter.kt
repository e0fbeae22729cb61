/*
 * Lists the bookmarked files from a fixed list given at construction, binding each row's layout to
 * a presenter for its file.
 */
package com.velrifen.helper.myfiles.bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.databinding.DataboundViewHolder
import com.velrifen.helper.databinding.ViewMyFilesBookmarkItemBinding
import com.velrifen.helper.models.ContentFile

class MyFilesBookmarksAdapter(private val files: List<ContentFile>) :
    RecyclerView.Adapter<DataboundViewHolder<ViewMyFilesBookmarkItemBinding>>() {

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataboundViewHolder<ViewMyFilesBookmarkItemBinding> {
        return DataboundViewHolder(
            ViewMyFilesBookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataboundViewHolder<ViewMyFilesBookmarkItemBinding>, position: Int) {
        // Each bind makes a new presenter, so a recycled holder shows the file at its new
        // position.
        holder.binding.presenter = MyFilesBookmarkItemPresenter(files[position])
        // Applies the binding at once, so the row is laid out with its data rather than a frame
        // later.
        holder.binding.executePendingBindings()
    }
}
