/*
 * Owns the section-content include and feeds it a MyFilesPresenter. setPresenter marks bit 0x1 and
 * schedules a pass. The pass copies the presenter into sectionsContent and then runs that
 * include's pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded
 * to the include, so the two bind as one unit.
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
 * Dirty bits: 0x1 presenter, 0x2 full invalidation. The root is the container field; the
 * presenter is handed on to the included sections.
 */
public class ViewMyFilesContentExpandedBindingImpl extends ViewMyFilesContentExpandedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include's parent is the root (slot 0); the include itself takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_my_files_section_content"},
            new int[] {1},
            new int[] {R.layout.view_my_files_section_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // The nav container and guideline are found by id in slots 2 and 3.
        sViewsWithIds.put(R.id.nav_container, 2);
        sViewsWithIds.put(R.id.nav_guideline, 3);
    }

    public ViewMyFilesContentExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMyFilesContentExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.velrifen.helper.databinding.ViewMyFilesSectionContentBinding) bindings[1]
            );
        // The base class only keeps the include; it has to be adopted so its rebinds run with ours.
        setContainedBinding(this.sectionsContent);
        // Clears the container's binding tag; setRootTag then ties the root to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full invalidation rebinds both levels.
        sectionsContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work still queued in the include even when this binding's flags are
        // zero.
        if (sectionsContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            // Only BR.presenter is accepted; any other id returns false.
            setPresenter((com.velrifen.helper.myfiles.MyFilesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.velrifen.helper.myfiles.MyFilesPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules the pass; the include sees the new presenter only once it runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner as this binding.
        sectionsContent.setLifecycleOwner(lifecycleOwner);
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
            // Reading and clearing the bits under one lock keeps a concurrent setPresenter from
            // being lost.
            mDirtyFlags = 0;
        }
        com.velrifen.helper.myfiles.MyFilesPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit, and a null presenter is handed on unchanged; the include's own
            // setPresenter marks it dirty.
            this.sectionsContent.setPresenter(presenter);
        }
        // Runs after the hand-over, so the include binds the new presenter in this same pass
        // instead of a later one.
        executeBindingsOn(sectionsContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
