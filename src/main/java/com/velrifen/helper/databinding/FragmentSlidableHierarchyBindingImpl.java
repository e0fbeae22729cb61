/*
 * Binds a layout with a FrameLayout root, a RecyclerView and two image views (background and logo)
 * to a SlideHierarchyFragmentPresenter. Only the RecyclerView is written: executeBindings fetches
 * the presenter's adapter and installs it whenever the presenter changes or the binding is fully
 * invalidated. The two images are handed to the base class and left for other code to set.
 */
package com.velrifen.helper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;
import com.velrifen.helper.hierarchy.expanded.SlideHierarchyFragmentPresenter;

/**
 * Flag bit 0x1 marks a presenter change and 0x2 marks a full invalidation; either one refreshes
 * the columns' adapter.
 */
public class FragmentSlidableHierarchyBindingImpl extends FragmentSlidableHierarchyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id; slot 0, the root, and slot 1, the RecyclerView, are
        // located without ids.
        sViewsWithIds.put(R.id.img_background, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSlidableHierarchyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSlidableHierarchyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the images first, so slots 2 and 3 come before slot 1 here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the tag-located views, the root and the RecyclerView, have their tags cleared.
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.presenter == variableId) {
            setPresenter((SlideHierarchyFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SlideHierarchyFragmentPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Clearing the flags before mPresenter is read means a setPresenter racing this pass
            // is either seen now or scheduled for a new pass.
            mDirtyFlags = 0;
        }
        SlideHierarchyFragmentPresenter presenter = mPresenter;
        // A null presenter leaves this null, which removes any adapter from the RecyclerView.
        RecyclerView.Adapter<?> presenterAdapter = null;
        // Example: invalidateAll leaves 0x2 and setPresenter adds 0x1. Either way the 0x3 mask is
        // nonzero and the adapter is fetched again, so calling both before one pass still sets the
        // adapter once.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    presenterAdapter = presenter.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.recycler.setAdapter(presenterAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
