/*
 * Binds a container layout's background ImageView to an S3Item.S3URL and leaves the fragment
 * container for other code to fill. setBackgroundImage stores the URL and requests a rebind.
 * executeBindings then passes the URL to ImageBindingAdapters.setImage, which decodes a local copy
 * only when one exists.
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
import androidx.fragment.app.FragmentContainerView;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;
import com.velrifen.helper.utilities.S3Item;

/**
 * Flag bit 0x1 marks a background image change and 0x2 marks a full invalidation; either one
 * reloads the background.
 */
public class FragmentHierarchyContainerBindingImpl extends FragmentHierarchyContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 is found by id; slots 0 and 1, the root layout and the background image, are
        // located by their layout tags.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public FragmentHierarchyContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHierarchyContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order, so bindings[2] comes
        // before bindings[1].
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags that located these two views during mapping.
        this.contstraintLayout.setTag(null);
        this.imgBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation overwrites the bits with 0x2, which the 0x3 mask still
                // catches, so the image reloads.
                mDirtyFlags = 0x2L;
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
        if (BR.backgroundImage == variableId) {
            setBackgroundImage((S3Item.S3URL) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundImage(@Nullable S3Item.S3URL BackgroundImage) {
        this.mBackgroundImage = BackgroundImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundImage);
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
            // Copying and then clearing under the lock means a setter called during the pass
            // queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        S3Item.S3URL backgroundImage = mBackgroundImage;
        // Example: setBackgroundImage(null) gives flags 0x1, so setImage runs, but with no URL it
        // decodes nothing and the view keeps whatever image it already shows.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.setImage(this.imgBackground, backgroundImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundImage
        flag 1 (0x2L): null
    flag mapping end*/
}
