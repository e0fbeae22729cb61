/*
 * Binds each ContentItemPresenterDelegate in items to a view_content_item row held by a
 * DataboundViewHolder. Assigning items redraws the whole list, and subclasses decide which rows
 * look selected by overriding isSelected.
 */
package com.velrifen.helper.contentitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.databinding.DataboundViewHolder
import com.velrifen.helper.databinding.ViewContentItemBinding

/**
 * The rows of the product, category and content file lists.
 */
open class ContentItemAdapter : RecyclerView.Adapter<DataboundViewHolder<ViewContentItemBinding>>() {

    var items: List<ContentItemPresenterDelegate> = emptyList()
        set(value) {
            field = value
            // Refreshes every row on each assignment, even when the new list is the same as the
            // old one.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataboundViewHolder<ViewContentItemBinding> =
        DataboundViewHolder(ViewContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DataboundViewHolder<ViewContentItemBinding>, position: Int) {
        holder.binding.presenter = items[position]
        holder.binding.root.isSelected = isSelected(position)
        // Applies the bindings immediately, so a recycled row does not keep showing its previous
        // presenter until the next frame.
        holder.binding.executePendingBindings()
    }

    protected open fun isSelected(position: Int): Boolean = false
}
