/*
 * Binds one content row to a ContentItemPresenterDelegate. setPresenter and invalidateAll only
 * record dirty bits under the object lock and schedule a pass. executeBindings later takes those
 * bits and rebinds the title, subtitle, image and click action from the presenter held at that
 * moment. A null presenter leaves every value null, so the texts clear, the click listener goes
 * and the placeholder image shows.
 */
package com.velrifen.helper.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;
import com.velrifen.helper.contentitem.ContentItemPresenterDelegate;

/**
 * Flag bit 0x1 marks a presenter change and 0x2 marks a full invalidation; either one rebinds
 * the whole row.
 */
public class ViewContentItemBindingImpl extends ViewContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the five-slot bindings array is the chevron, found by id because nothing binds
        // to it; slots 0 to 3 are the views the pass writes to.
        sViewsWithIds.put(R.id.img_chevron, 4);
    }

    public ViewContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the tags after mapping leaves no binding markers on the views; setRootTag then
        // ties the root to this binding.
        this.constraintLayout.setTag(null);
        this.imgProduct.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules a pass, so a fresh row binds
        // once even if no presenter is ever set.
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
            setPresenter((ContentItemPresenterDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ContentItemPresenterDelegate Presenter) {
        // The field is written outside the lock and read only when the pass runs, so several quick
        // calls bind just the last presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // The rebind is only scheduled here; executePendingBindings applies it at once.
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
            // Reading and zeroing the bits together under the lock means a setPresenter during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContentItemPresenterDelegate presenter = mPresenter;
        String presenterTitle = null;
        String presenterSubTitle = null;
        Bitmap presenterImage = null;
        View.OnClickListener presenterClick = null;
        // Mask 0x3 covers both bits: after construction the flags are 0x2 (0x2 & 0x3 = 2), after a
        // later setPresenter they are 0x1, and either way every view is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    presenterTitle = presenter.getTitle();
                    presenterSubTitle = presenter.getSubTitle();
                    presenterImage = presenter.getImage(getRoot().getContext());
                    // The lambda captures this pass's final presenter, so taps reach it until the
                    // next pass replaces the listener.
                    presenterClick = v -> presenter.onItemClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.constraintLayout.setOnClickListener(presenterClick);
            // rows are recycled, so a row without an image goes back to the placeholder
            if (presenterImage != null) {
                this.imgProduct.setImageBitmap(presenterImage);
            } else {
                this.imgProduct.setImageResource(R.drawable.content_item_placeholder);
            }
            TextViewBindingAdapter.setText(this.tvSubTitle, presenterSubTitle);
            // Passes false when the presenter gives no subtitle, and also when there is no
            // presenter at all.
            CommonBindingAdapters.setVisibility(this.tvSubTitle, presenterSubTitle != null);
            TextViewBindingAdapter.setText(this.tvTitle, presenterTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
