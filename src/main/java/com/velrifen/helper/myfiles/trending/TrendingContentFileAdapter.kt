/*
 * Lists trending files in the order of the list given at construction, binding each row's layout
 * to a presenter for its file.
 */
package com.velrifen.helper.myfiles.trending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.databinding.DataboundViewHolder
import com.velrifen.helper.databinding.ViewMyFilesTrendingItemBinding
import com.velrifen.helper.models.ContentFile

class TrendingContentFileAdapter(private val files: List<ContentFile>) :
    RecyclerView.Adapter<DataboundViewHolder<ViewMyFilesTrendingItemBinding>>() {

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataboundViewHolder<ViewMyFilesTrendingItemBinding> {
        return DataboundViewHolder(
            ViewMyFilesTrendingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataboundViewHolder<ViewMyFilesTrendingItemBinding>, position: Int) {
        // Each bind makes a new presenter, so a recycled holder shows the file at its new
        // position.
        holder.binding.presenter = MyFilesTrendingItemPresenter(files[position])
        // Applies the binding at once, so the row is laid out with its data rather than a frame
        // later.
        holder.binding.executePendingBindings()
    }
}
