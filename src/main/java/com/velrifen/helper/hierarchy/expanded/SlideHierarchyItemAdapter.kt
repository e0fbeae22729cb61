/*
 * Shows a sequence of hierarchy columns, one per SlideHierarchyItemData, each bound to a presenter
 * built from either a fixed product list or a hierarchy id. A product click in a column goes to
 * productClickAction with that column's index and parent id. The caller then uses addProduct or
 * removeLastItem, which keep items and RecyclerView notifications in step.
 */
package com.velrifen.helper.hierarchy.expanded

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.R
import com.velrifen.helper.databinding.DataboundViewHolder
import com.velrifen.helper.databinding.ViewSlidableHierarchyItemBinding
import com.velrifen.helper.hierarchy.list.HierarchyListAdapter
import com.velrifen.helper.hierarchy.list.HierarchyListFragmentPresenter
import com.velrifen.helper.models.HierarchyProduct
import com.velrifen.helper.models.Product
import kotlinx.coroutines.CoroutineScope

internal class SlideHierarchyItemAdapter(
	private val coroutineScope: CoroutineScope,
	private val activity: AppCompatActivity,
	private val productClickAction: (Int, Product, String) -> Boolean,
	private var items: List<SlideHierarchyItemData>
) : RecyclerView.Adapter<DataboundViewHolder<ViewSlidableHierarchyItemBinding>>() {

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataboundViewHolder<ViewSlidableHierarchyItemBinding> {
		return DataboundViewHolder(
			ViewSlidableHierarchyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		)
	}

	override fun onBindViewHolder(holder: DataboundViewHolder<ViewSlidableHierarchyItemBinding>, position: Int) {
		val data = items[position]
		// A column with a productList shows those products. Every other column is built from
		// hierarchyId and parentHierarchyProductId, and that includes each column added by
		// addProduct, since it never sets productList.
		holder.binding.presenter =
			if (data.productList != null) {
				SlideHierarchyItemPresenter(
					HierarchyListFragmentPresenter.productListPresenter(
						coroutineScope,
						activity,
						HierarchyListAdapter { product ->
							productClickAction(data.hierarchyIndex, product, data.parentHierarchyProductId)
						},
						productList = data.productList ?: listOf()
					)
				)
			} else {
				SlideHierarchyItemPresenter(
					HierarchyListFragmentPresenter.hierarchyByIdPresenter(
						coroutineScope,
						activity,
						data.hierarchyId,
						data.parentHierarchyProductId,
						HierarchyListAdapter { product ->
							productClickAction(data.hierarchyIndex, product, data.parentHierarchyProductId)
						}
					)
				)
			}


		// Adjust view size on binding over 300 milliseconds
		ObjectAnimator.ofInt(0, holder.binding.root.context.resources.getDimensionPixelSize(R.dimen.hierachy_column_width))
			.apply {
				// Each frame writes the animated width back through layoutParams, so the column
				// widens from 0 to its full width. This runs on every bind, including rebinds of
				// changed positions.
				addUpdateListener { valueAnimator ->
					val value = valueAnimator.animatedValue as Int
					holder.binding.root.layoutParams =
						holder.binding.root.layoutParams.apply { width = value }
				}
				duration = 300
				interpolator = DecelerateInterpolator()
				start()
			}

		holder.binding.executePendingBindings()
	}

	/**
	 * Opens the column after indexClicked for hierarchyProduct, and first drops any columns to its
	 * right.
	 */
	fun addProduct(indexClicked: Int, hierarchyProduct: HierarchyProduct) {
		if (indexClicked == items.size - 1) {
			items = items + SlideHierarchyItemData(
				indexClicked + 1,
				hierarchyProduct.hierarchyId,
				hierarchyProduct.id
			)
			notifyItemInserted(items.size - 1)
		} else {
			val oldSize = items.size
			// Keeps columns 0..indexClicked and appends the new one, whose index equals the kept
			// count. For example, with 5 columns and indexClicked 1, it keeps 2 and puts the new
			// column at index 2, giving size 3.
			items = items
				.subList(0, indexClicked + 1)
				.toMutableList()
				.apply {
					val listSize = size
					add(
						SlideHierarchyItemData(
							listSize,
							hierarchyProduct.hierarchyId,
							hierarchyProduct.id
						)
					)
				}

			// Position indexClicked+1 now holds different data. The oldSize-indexClicked-2
			// positions from indexClicked+2 onward are gone, which is 2 in the example.
			notifyItemRangeChanged(indexClicked + 1, 1)
			notifyItemRangeRemoved(indexClicked + 2, oldSize - indexClicked - 2)
		}
	}

	/**
	 * Closes the right-most column. It needs at least one item, because subList(0, -1) throws on
	 * an empty list.
	 */
	fun removeLastItem() {
		val lastIndex = items.size - 1
		items = items.subList(0, items.size - 1)
		notifyItemRemoved(lastIndex)
	}
}
