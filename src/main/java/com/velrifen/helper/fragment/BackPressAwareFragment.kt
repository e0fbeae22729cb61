package com.velrifen.helper.fragment

/**
 * A fragment that may take Back for its own navigation before the activity handles it.
 */
interface BackPressAwareFragment {
    /**
     * @return true when Back was consumed
     */
    fun onBackPress(): Boolean
}
