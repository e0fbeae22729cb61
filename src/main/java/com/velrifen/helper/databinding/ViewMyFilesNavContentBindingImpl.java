/*
 * Maps a navigation menu into the base class fields and holds a MyFilesPresenter. The menu is a
 * LinearLayout root plus fourteen entries and icons found by id. setPresenter and invalidateAll
 * set dirty bits and schedule a pass. executeBindings zeroes those bits under the lock, and only
 * then does hasPendingBindings report false again.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

/**
 * The root is the navContainer field (slot 0); the entries are found by id. Nothing in the layout
 * reads the presenter yet, so a pass only clears the flags. Dirty bits: 0x1 presenter, 0x2 full
 * invalidation.
 */
public class ViewMyFilesNavContentBindingImpl extends ViewMyFilesNavContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is found by id, taking slots 1 to 14 of the fifteen-slot bindings
        // array.
        sViewsWithIds.put(R.id.help_icon, 1);
        sViewsWithIds.put(R.id.help_me_lord, 2);
        sViewsWithIds.put(R.id.img_fav, 3);
        sViewsWithIds.put(R.id.img_fav_icon, 4);
        sViewsWithIds.put(R.id.most_accessed_files, 5);
        sViewsWithIds.put(R.id.most_accessed_icon, 6);
        sViewsWithIds.put(R.id.my_personal_files, 7);
        sViewsWithIds.put(R.id.personal_files_icon, 8);
        sViewsWithIds.put(R.id.popular_files, 9);
        sViewsWithIds.put(R.id.popular_icon, 10);
        sViewsWithIds.put(R.id.recently_viewed_files, 11);
        sViewsWithIds.put(R.id.recently_viewed_icon, 12);
        sViewsWithIds.put(R.id.tv_favorites, 13);
        sViewsWithIds.put(R.id.tv_personal_files, 14);
    }

    public ViewMyFilesNavContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root plus the fourteen ids above; a new id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewMyFilesNavContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the root, bindings[0], is
        // the eighth argument, navContainer.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the root's binding tag; setRootTag then ties the root to this binding.
        this.navContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x2, so hasPendingBindings is true until the first pass.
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
        // Only BR.presenter is accepted; any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((com.velrifen.helper.myfiles.MyFilesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.velrifen.helper.myfiles.MyFilesPresenter Presenter) {
        // Stored for the base class field only; setting it still marks bit 0x1 and schedules a
        // pass.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // The scheduled pass clears the bit, so hasPendingBindings turns false again after it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock, so bits set by a concurrent setPresenter are zeroed together
            // with the rest.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
