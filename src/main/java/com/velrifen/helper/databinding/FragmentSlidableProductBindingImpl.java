/*
 * Binds a product slide: a ConstraintLayout root holding the product ImageView and a RecyclerView
 * of content categories. setPresenter and setImage each store their value, set their own dirty bit
 * and request a rebind. executeBindings then updates only the parts whose inputs changed, loading
 * the image through ImageBindingAdapters and installing the presenter's ContentCategoryAdapter.
 */
package com.velrifen.helper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.BR;
import com.velrifen.helper.products.contentcategory.ContentCategoryAdapter;
import com.velrifen.helper.products.slide.SlideProductFragmentPresenter;
import com.velrifen.helper.utilities.S3Item;

/**
 * Flag bits: 0x1 presenter (the categories' adapter), 0x2 image (the product image), 0x4 a full
 * invalidation.
 */
public class FragmentSlidableProductBindingImpl extends FragmentSlidableProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentSlidableProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, none found by id: the root, the image and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSlidableProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: image, then recycler, then the root layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.imgProduct.setTag(null);
        this.recycler.setTag(null);
        this.slidableProductBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 masks, so a full invalidation
                // refreshes both the image and the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((SlideProductFragmentPresenter) variable);
        }
        else if (BR.image == variableId) {
            setImage((S3Item.S3URL) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SlideProductFragmentPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable S3Item.S3URL Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Both bits are cleared together, so a setPresenter and a setImage made before one
            // pass are applied in that same pass.
            mDirtyFlags = 0;
        }
        SlideProductFragmentPresenter presenter = mPresenter;
        S3Item.S3URL image = mImage;
        ContentCategoryAdapter presenterAdapter = null;
        // 0x5 means presenter change or full invalidation. A null presenter yields a null adapter,
        // which then clears the RecyclerView.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    presenterAdapter = presenter.getAdapter();
                }
        }
        // Example: if only setImage was called since the last pass, the flags are 0x2. 0x2 & 0x6
        // is nonzero, so the image reloads, while 0x2 & 0x5 is zero, so the current adapter is
        // kept.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null image, or one with no local copy yet, leaves the bitmap already shown.
            ImageBindingAdapters.setImage(this.imgProduct, image);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.recycler.setAdapter(presenterAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): image
        flag 2 (0x4L): null
    flag mapping end*/
}
