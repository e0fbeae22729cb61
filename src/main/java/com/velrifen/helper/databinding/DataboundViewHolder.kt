/*
 * Holds a data binding and gives its root view to RecyclerView.
 */
package com.velrifen.helper.databinding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class DataboundViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
