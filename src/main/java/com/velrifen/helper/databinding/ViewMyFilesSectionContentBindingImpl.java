/*
 * Hosts three included sections (bookmarks, last accessed, trending) under a LinearLayout root and
 * passes one MyFilesPresenter down to all of them. Each pass reads and clears its own bits. On a
 * full invalidation it sets the sections visible, on either bit it hands over the presenter, and
 * it then runs each include's pass in turn. Invalidation, pending checks and the lifecycle owner
 * are forwarded to all three, so the group counts as pending while any one of them is.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

/**
 * Dirty bits: 0x1 presenter, 0x2 full invalidation. The three sections are id-less includes of
 * the root; each gets the presenter and is shown.
 */
public class ViewMyFilesSectionContentBindingImpl extends ViewMyFilesSectionContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 is the parent of the three includes, which take slots 1, 2 and 3 in
        // the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_my_files_bookmarks", "include_my_files_last_accessed", "include_my_files_app_trending"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_my_files_bookmarks, R.layout.include_my_files_last_accessed, R.layout.include_my_files_app_trending});
        // No view is found by id; every slot is the root or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.velrifen.helper.databinding.IncludeMyFilesBookmarksBinding mboundView01;
    @Nullable
    private final com.velrifen.helper.databinding.IncludeMyFilesLastAccessedBinding mboundView02;
    @Nullable
    private final com.velrifen.helper.databinding.IncludeMyFilesAppTrendingBinding mboundView03;

    public ViewMyFilesSectionContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMyFilesSectionContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no views; the root and includes are kept in this class's own
        // fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.velrifen.helper.databinding.IncludeMyFilesBookmarksBinding) bindings[1];
        // Each include is adopted so that its rebinds run as part of this binding's passes.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.velrifen.helper.databinding.IncludeMyFilesLastAccessedBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.velrifen.helper.databinding.IncludeMyFilesAppTrendingBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // All three includes are invalidated too, so a full invalidation rebinds the whole group.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with queued work makes the group pending, checked in order until one answers
        // true.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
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
        // Read only when the pass runs, so the last presenter set before it wins.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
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
            // Reading and clearing under one lock lets a setPresenter during the pass set a fresh
            // bit and get another pass.
            mDirtyFlags = 0;
        }
        com.velrifen.helper.myfiles.MyFilesPresenter presenter = mPresenter;

        // The includes hide on a null visible; this layout always shows all three sections.
        if ((dirtyFlags & 0x2L) != 0) {

            // Done only on bit 0x2: with flags 0x1, 0x1 & 0x2 = 0 skips this block, while the
            // presenter block below still runs.
            this.mboundView01.setVisible(true);
            this.mboundView02.setVisible(true);
            this.mboundView03.setVisible(true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same presenter, null included, goes to all three sections on either bit.
            this.mboundView01.setPresenter(presenter);
            this.mboundView02.setPresenter(presenter);
            this.mboundView03.setPresenter(presenter);
        }
        // Runs after the hand-over, so each section binds the new presenter in this pass; the
        // order is bookmarks, last accessed, then trending.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
