/*
 * Keeps a container's visibility and a RecyclerView's last-accessed adapter in step with a
 * MyFilesPresenter and a Boolean flag through a bitmask of pending changes. Setters store a value,
 * set their bit, notify listeners and request a rebind. executeBindings takes and clears the mask
 * under the instance lock, then touches only the views whose inputs changed. invalidateAll sets a
 * bit that both checks share, forcing a full refresh, and the constructor calls it so the first
 * pass sets both views.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

public class IncludeMyFilesLastAccessedBindingImpl extends IncludeMyFilesLastAccessedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the bindings array: 2 is the header container and 3 the guideline, while
        // slots 0 and 1 hold the root layout and the RecyclerView, which have no ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.last_accessed_header_container, 2);
        sViewsWithIds.put(R.id.gl_last_accessed, 3);
        sViewsWithIds.put(R.id.tv_header_title_file_name, 4);
        sViewsWithIds.put(R.id.tv_popularity, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public IncludeMyFilesLastAccessedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 6: the two views without ids plus the four mapped views at indexes 2
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeMyFilesLastAccessedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order (3 before 2) because the superclass
        // constructor takes the guideline first and the header container second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so that a later lookup on the same root view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone refreshes both views, since 0x4 & 0x5 and 0x4 & 0x6 are both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the mask holds before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than presenter and visible leave the binding untouched and return false.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.velrifen.helper.myfiles.MyFilesPresenter) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.velrifen.helper.myfiles.MyFilesPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 reaches only the adapter branch: 0x1 & 0x5 is 1, and 0x1 & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x2 reaches only the visibility branch: 0x2 & 0x6 is 2, and 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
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
            // Snapshotting and clearing under the lock means a setter called mid-pass sets a new
            // bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrifen.helper.myfiles.MyFilesPresenter presenter = mPresenter;
        java.lang.Boolean visible = mVisible;
        com.velrifen.helper.myfiles.accessed.MyFilesLastAccessedAdapter lastAccessedAdapter = null;
        boolean visibleGetValue = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null presenter leaves the adapter null, so the RecyclerView is left with no
                // adapter.
                if (presenter != null) {
                    // read presenter.getLastAccessedAdapter()
                    lastAccessedAdapter = presenter.getLastAccessedAdapter();
                }
        }
        // safeUnbox maps a null Boolean to false, so an unset flag is passed on as false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                visibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CommonBindingAdapters.setVisibility(this.mboundView0, visibleGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs on a presenter change or on invalidateAll, and it re-reads
            // getLastAccessedAdapter on each such pass.
            this.mboundView1.setAdapter(lastAccessedAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
    flag mapping end*/
}
