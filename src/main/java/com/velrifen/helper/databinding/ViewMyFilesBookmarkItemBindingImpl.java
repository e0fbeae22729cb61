/*
 * Binds a bookmark row to a MyFilesBookmarkItemPresenter: its readable name, two date lines, file
 * name and click handler. setPresenter and invalidateAll set dirty bits under the object lock and
 * schedule a pass. executeBindings takes and clears those bits, reads the current presenter once,
 * and rewrites all four texts and the root's click listener. A null presenter gives null for each
 * value.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

/**
 * Dirty bits: 0x1 presenter, 0x2 full invalidation. The bound texts carry binding_N tags, the
 * guidelines are found by id.
 */
public class ViewMyFilesBookmarkItemBindingImpl extends ViewMyFilesBookmarkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 of the seven-slot bindings array are the two guidelines; slot 0 is the
        // root and slots 1 to 4 are the texts.
        sViewsWithIds.put(R.id.gl_last_accessed, 5);
        sViewsWithIds.put(R.id.text_guideline, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewMyFilesBookmarkItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMyFilesBookmarkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is not handed to the base constructor, so it is kept here to receive the click
        // listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContentName.setTag(null);
        this.tvDateTopLine.setTag(null);
        this.tvDateYear.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, replacing the all-ones starting
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 alone already passes the 0x3 test, so a pending
                // presenter bit needs no keeping.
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
        // Only BR.presenter is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarkItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarkItemPresenter Presenter) {
        // The pass reads this field later, so only the last presenter set before it runs is bound.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules the pass instead of running it; executePendingBindings forces it.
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
            // Taking and zeroing the bits under one lock lets a presenter change during the pass
            // set a new bit and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarkItemPresenter presenter = mPresenter;
        java.lang.String readableName = null;
        java.lang.String dateTopLine = null;
        java.lang.String dateYear = null;
        java.lang.String fileName = null;
        android.view.View.OnClickListener presenterOnClick = null;

        // Either bit triggers a full rebind: 0x2 after construction, 0x1 after setPresenter, 0x3
        // if both.
        if ((dirtyFlags & 0x3L) != 0) {
                // A recycled row without a presenter is cleared and stops opening the old file.
                if (presenter != null) {
                    readableName = presenter.getReadableName();
                    dateTopLine = presenter.getDateTopLine();
                    dateYear = presenter.getDateYear();
                    fileName = presenter.getFileName();
                    // The method reference binds to this pass's non-null presenter, so clicks keep
                    // reaching it until the next pass swaps the listener.
                    presenterOnClick = presenter::onClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(presenterOnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentName, readableName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTopLine, dateTopLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateYear, dateYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, fileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
