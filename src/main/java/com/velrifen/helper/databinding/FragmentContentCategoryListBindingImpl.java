/*
 * Binds the content category list, whose root view is the RecyclerView itself. When the presenter
 * changes or everything is invalidated, the next executeBindings sets the recycler's adapter to
 * the presenter's adapter, or to null when there is no presenter. setPresenter and invalidateAll
 * set bits in mDirtyFlags under this object's lock and then request a rebind. executeBindings
 * takes and clears those bits under the same lock, then does the view work outside it. setVariable
 * is the generic entry point and accepts only the presenter id.
 */
package com.velrifen.helper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.BR;
import com.velrifen.helper.products.contentcategory.ContentCategoryAdapter;
import com.velrifen.helper.products.contentcategory.ContentCategoryFragmentPresenter;

public class FragmentContentCategoryListBindingImpl extends FragmentContentCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentContentCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view; with no includes and no extra ids, slot 0 holds the root,
        // which is the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentContentCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // Clears the layout tag on the recycler, which is also the root, before setRootTag stores
        // this binding on it.
        this.recycler.setTag(null);
        setRootTag(root);
        // Leaves bit 1 set, so the first executeBindings assigns the adapter even if setPresenter
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; bit 1 (0x2) alone passes the 0x3 mask in
                // executeBindings.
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
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (BR.presenter == variableId) {
            setPresenter((ContentCategoryFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ContentCategoryFragmentPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0 marks the presenter. Because the rebind runs later, several setPresenter calls
            // made before it collapse into one adapter assignment that uses the last presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and nothing here triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setPresenter call that arrives during the
            // view work sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentCategoryFragmentPresenter presenter = mPresenter;
        ContentCategoryAdapter contentCategoryAdapterValue = null;
        // Example: after construction the flags are 0x2, and after setPresenter they are 0x3. Both
        // are non-zero under 0x3, so the adapter is read; it stays null when presenter is null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    contentCategoryAdapterValue = presenter.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.recycler.setAdapter(contentCategoryAdapterValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
