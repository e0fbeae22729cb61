/*
 * A LinearLayout filled by callers one tab at a time: a TextView with the title and selected state
 * that passes its tab to the callback on click.
 */
package com.velrifen.helper.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.velrifen.helper.R

/**
 * The row of section tabs along the bottom of the main screens.
 */
class VelriFenMainAppBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    data class NavigationTab(val sectionID: Int, val title: String)

    fun addTab(tab: NavigationTab, selected: Boolean, onClick: (NavigationTab) -> Unit) {
        /**
         * attachToRoot false returns the tab's own TextView for the cast; addView then appends it,
         * so tabs keep call order.
         */
        val view = LayoutInflater.from(context).inflate(R.layout.view_main_app_bar_tab, this, false) as TextView
        view.text = tab.title
        view.isSelected = selected
        view.setOnClickListener { onClick(tab) }
        addView(view)
    }
}
