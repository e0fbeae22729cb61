package com.velrifen.helper.hierarchy.expanded

import com.velrifen.helper.hierarchy.list.HierarchyListAdapter
import com.velrifen.helper.hierarchy.list.HierarchyListFragmentPresenter

/**
 * One column of the sliding hierarchy: the list of one level.
 */
class SlideHierarchyItemPresenter(private val listPresenter: HierarchyListFragmentPresenter) {

    /**
     * This is the same adapter instance the list presenter fills, so the column shows whatever
     * that presenter loads.
     */
    val adapter: HierarchyListAdapter
        get() = listPresenter.adapter
}
