/*
 * Hosts one container fragment, chosen by a parcelable NewHierarchyData extra that the companion's
 * factory methods build. onCreate reads the extra and picks ProductContainerFragment when
 * isProductScreen is set; otherwise it picks HierarchyContainerFragment, either from the ids or
 * from a product list. It places that fragment under a fixed tag, then sets up the app bar with
 * the extra's section id. onBackPressed finds the fragment by that tag, so it can consume the back
 * press before the activity handles it.
 */
package com.velrifen.helper.hierarchy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.velrifen.helper.Activities.VelriFenBaseActivity
import com.velrifen.helper.Activities.mainbar.MainAppBarActivityHelper
import com.velrifen.helper.R
import com.velrifen.helper.databinding.ActivityNewHierarchyBinding
import com.velrifen.helper.fragment.BackPressAwareFragment
import com.velrifen.helper.hierarchy.container.HierarchyContainerFragment
import com.velrifen.helper.products.container.ProductContainerFragment

class NewHierarchyActivity : VelriFenBaseActivity() {


    companion object {
        private const val CONTAINER_FRAGMENT_TAG = "hierarchy_container_tag"
        private const val HIERARCHY_DATA = "hierarchy_data"
        private const val NO_HIERARCHY = "-1"

        /**
         * Leaves isProductScreen false, so onCreate shows the hierarchy container. productId
         * defaults to "0" and sectionId to -1.
         */
        @JvmStatic
        fun newIntent(context: Context, hierarchyId: String?, productId: String = "0", sectionId: Int = -1): Intent {

            return Intent(context, NewHierarchyActivity::class.java).apply {
                putExtra(HIERARCHY_DATA, NewHierarchyData(hierarchyId, productId = productId, false, sectionId = sectionId))
            }
        }

        @JvmStatic
        fun newProductIntent(context: Context, productId: String, sectionId: Int = -1): Intent {
            return Intent(context, NewHierarchyActivity::class.java).apply {
                putExtra(HIERARCHY_DATA, NewHierarchyData(NO_HIERARCHY, productId = productId, true, sectionId = sectionId))
            }
        }

        @JvmStatic
        fun newProductList(context: Context, productIds: List<String>): Intent {
            return Intent(context, NewHierarchyActivity::class.java).apply {
                putExtra(HIERARCHY_DATA, NewHierarchyData(NO_HIERARCHY, productId = NO_HIERARCHY, false, sectionId = -1, productList = productIds))
            }
        }

        @JvmStatic
        fun newHierarchyOnlyApp(context: Context, hierarchyId: String?, productId: String = "0", sectionId: Int = -1): Intent {
            return Intent(context, NewHierarchyActivity::class.java).apply {
                putExtra(HIERARCHY_DATA,
                    NewHierarchyData(hierarchyId,
                        productId = productId,
                        false,
                        sectionId = sectionId,
                        isHierarchyOnlyApp = true)
                )
            }
        }
    }

    /**
     * Carries every launch option in one extra. Reading and writing are positional, so field order
     * here, in the parcel constructor and in writeToParcel must stay aligned.
     */
    private data class NewHierarchyData(
        val hierarchyId: String?,
        val productId: String,
        val isProductScreen: Boolean = false,
        val sectionId: Int,
        val productList: List<String> = emptyList(),
        val isHierarchyOnlyApp: Boolean = false
    ): Parcelable {
        /**
         * Reads back in exactly the order writeToParcel writes. The !! on productId and the list
         * throws if either comes back null. Booleans are decoded as non-zero ints.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0
        )

        /**
         * Booleans are written as 1 or 0 because the reader decodes them with readInt() != 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(hierarchyId)
            parcel.writeString(productId)
            parcel.writeInt(if (isProductScreen) 1 else 0)
            parcel.writeInt(sectionId)
            parcel.writeStringList(productList)
            parcel.writeInt(if (isHierarchyOnlyApp) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NewHierarchyData> {
                override fun createFromParcel(parcel: Parcel): NewHierarchyData {
                    return NewHierarchyData(parcel)
                }

                override fun newArray(size: Int): Array<NewHierarchyData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /** The section whose tab this screen marks; product screens opened from it mark the same. */
    val sectionId: Int
        get() = intent.getParcelableExtra<NewHierarchyData>(HIERARCHY_DATA)?.sectionId ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        needsActionBar = true
        super.onCreate(savedInstanceState)
        setRequestedOrientationWithResource(resources.getBoolean(R.bool.portrait_mode))
        val binding: ActivityNewHierarchyBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_hierarchy)
        val intentData = intent.getParcelableExtra<NewHierarchyData>(HIERARCHY_DATA)

        // checkNotNull throws IllegalStateException when the activity is started without the
        // HIERARCHY_DATA extra.
        val fragment: Fragment = checkNotNull(intentData).run {
            if (isProductScreen) {
                productFragment(this)
            } else {
                hierarchyFragment(this)
            }
        }

        // The tag is how onBackPressed finds this fragment later; replace drops any fragment
        // already in the container.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment, CONTAINER_FRAGMENT_TAG)
            .commit()

        // The same sectionId that the public getter exposes, passed to the app bar.
        MainAppBarActivityHelper(this, binding.root, intentData.sectionId)
            .initializeAppBar()
    }

    /**
     * The product list takes precedence: for a non-empty list, hierarchyId and productId are not
     * passed at all.
     */
    private fun hierarchyFragment(intentData: NewHierarchyData) =
        if (intentData.productList.isEmpty()) {
            HierarchyContainerFragment.newInstance(intentData.hierarchyId,
                intentData.productId,
                isHierarchyOnlyApp = intentData.isHierarchyOnlyApp)
        } else {
            HierarchyContainerFragment.newInstance(productList = intentData.productList,
                isHierarchyOnlyApp = intentData.isHierarchyOnlyApp)
        }


    private fun productFragment(intentData: NewHierarchyData) = ProductContainerFragment
        .newInstance(intentData.productId)

    /**
     * A BackPressAwareFragment returning true has handled the press, so the default back behaviour
     * is skipped. Any other fragment, or none under the tag, gets the default.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(CONTAINER_FRAGMENT_TAG)
        if (fragment is BackPressAwareFragment) {
            if (fragment.onBackPress()) return
        }
        super.onBackPressed()
    }
}
