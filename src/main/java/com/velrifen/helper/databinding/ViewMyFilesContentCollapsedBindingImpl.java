/*
 * Wraps the shared section-content layout without binding anything of its own. Its only dirty bit
 * is the full invalidation, and each pass clears it and then runs the included binding's pending
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to sectionsContent, so
 * the include is refreshed, reported and observed together with this binding.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velrifen.helper.R;

/**
 * No variables: the caller sets the presenter on sectionsContent itself. Dirty bit 0x1 is the
 * full invalidation.
 */
public class ViewMyFilesContentCollapsedBindingImpl extends ViewMyFilesContentCollapsedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include hangs under the root in slot 0 and takes slot 1 of the four-slot array.
        sIncludes.setIncludes(0,
            new String[] {"view_my_files_section_content"},
            new int[] {1},
            new int[] {R.layout.view_my_files_section_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // The nav container and guideline take slots 2 and 3 and are found by id.
        sViewsWithIds.put(R.id.nav_container, 2);
        sViewsWithIds.put(R.id.nav_guideline, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewMyFilesContentCollapsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMyFilesContentCollapsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.velrifen.helper.databinding.ViewMyFilesSectionContentBinding) bindings[1]
            );
        // Adopting the include makes it part of this binding, so its passes are driven from ours.
        setContainedBinding(this.sectionsContent);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwarded so a full invalidation here also redraws every value in the included sections.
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
        // The wrapper counts as pending while the include is, even with its own flags clear.
        if (sectionsContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generator behaviour for a layout without variables: every id is accepted.
        boolean variableSet = true;
            return variableSet;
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
        synchronized(this) {
            // Nothing here reads the flags, so they are just cleared.
            mDirtyFlags = 0;
        }
        // Runs whatever the include has pending, using the presenter it was given from outside.
        executeBindingsOn(sectionsContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
