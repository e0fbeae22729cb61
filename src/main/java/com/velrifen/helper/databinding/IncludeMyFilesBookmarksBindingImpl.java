/*
 * Binds the bookmarks section of My Files: a ConstraintLayout root with a header of title,
 * last-accessed and popularity text views plus two guidelines, and a RecyclerView with no id. Two
 * variables drive it: the MyFilesPresenter supplies the bookmarks adapter for the RecyclerView,
 * and a nullable Boolean decides whether the whole section is shown. Each setter sets its own
 * dirty bit and requests a rebind, and executeBindings applies only what changed.
 */
package com.velrifen.helper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

/**
 * Dirty bits: 0x1 presenter, 0x2 visible, 0x4 full invalidation.
 */
public class IncludeMyFilesBookmarksBindingImpl extends IncludeMyFilesBookmarksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 (root and recycler) have no id and are bound by tag, as in the trending
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 are the header views and guidelines, found by id.
        sViewsWithIds.put(R.id.bookmarks_header_container, 2);
        sViewsWithIds.put(R.id.gl_last_accessed, 3);
        sViewsWithIds.put(R.id.text_guideline, 4);
        sViewsWithIds.put(R.id.text_view, 5);
        sViewsWithIds.put(R.id.tv_header_title_file_name, 6);
        sViewsWithIds.put(R.id.tv_last_accessed, 7);
        sViewsWithIds.put(R.id.tv_popularity, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public IncludeMyFilesBookmarksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root and RecyclerView plus the seven header entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeMyFilesBookmarksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the seven id-bound views go to the base class; the root and RecyclerView are kept
        // in this class's own fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Both tag-located views have their tags cleared once captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setPresenter((com.velrifen.helper.myfiles.MyFilesPresenter) variable);
        }
        else if (BR.visible == variableId) {
            // A value that is not a Boolean fails the cast here rather than making the method
            // return false.
            setVisible((java.lang.Boolean) variable);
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
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Setting the same value again still marks the bit and rebinds; there is no equality
            // check.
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
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing under the lock means a setVisible or setPresenter made
            // during this pass schedules a new pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.velrifen.helper.myfiles.MyFilesPresenter presenter = mPresenter;
        java.lang.Boolean visible = mVisible;
        com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarksAdapter bookmarksAdapter = null;
        boolean visibleGetValue = false;

        // 0x5 means presenter change or full invalidation, so a visibility change alone does not
        // fetch the adapter again.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter.getBookmarksAdapter()
                    bookmarksAdapter = presenter.getBookmarksAdapter();
                }
        }
        // Null is hidden, like the sibling includes.
        if ((dirtyFlags & 0x6L) != 0) {
                visibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }
        // Example: right after construction the flags are 0x4 and mVisible is still null, so
        // safeUnbox gives false and the root is set to GONE. The section stays hidden until
        // setVisible(true) sets 0x2 and the next pass makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            CommonBindingAdapters.setVisibility(this.mboundView0, visibleGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setPresenter(null) gives 0x1, so bookmarksAdapter stays null and the
            // RecyclerView is left without an adapter. Visibility is untouched because 0x1 & 0x6
            // is zero.
            this.mboundView1.setAdapter(bookmarksAdapter);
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
