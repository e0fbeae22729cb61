/*
 * Implements view_filtering_enabled's binding. Each setter stores its value and sets one bit in
 * mDirtyFlags. executeBindings later writes only the views whose bits are set: the root
 * FrameLayout and the subheader TextView. The constructor resolves views through mapBindings into
 * four slots and clears the tags on the bound ones. It then calls invalidateAll, so the first pass
 * writes everything. Every read and write of mDirtyFlags happens under the object's lock, so a bit
 * set by a setter cannot be lost between the snapshot and the reset in executeBindings.
 */
package com.velrifen.helper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;
import com.velrifen.helper.R;

public class ViewFilteringEnabledBindingImpl extends ViewFilteringEnabledBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views listed here are found by id and put in the given slot of the mapBindings array: the
    // tags image in slot 2 and the header in slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_tags, 2);
    sViewsWithIds.put(R.id.tv_header, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ViewFilteringEnabledBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root FrameLayout, 1 the subheader, 2 the tags image and 3 the header.
    // These match the casts in the private constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewFilteringEnabledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag once the view has been located, for the root and the subheader, the two views
    // that executeBindings writes to.
    this.mboundView0.setTag(null);
    this.tvSubheader.setTag(null);
    setRootTag(root);
    // Sets flag 0x8, which is part of every mask in executeBindings, so all three bound properties
    // are applied on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x8 instead of OR-ing it in is enough, because each update mask already
        // includes 0x8.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means a setter or invalidateAll ran since executeBindings last reset the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.emptyText == variableId) {
      setEmptyText((String) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.isVisible == variableId) {
      setIsVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setEmptyText(@Nullable String EmptyText) {
    // The field is written before the flag. executeBindings reads the fields only after taking its
    // snapshot, so it sees this value.
    this.mEmptyText = EmptyText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered for BR.emptyText, then schedules a rebind to push the text to
    // the subheader.
    notifyPropertyChanged(BR.emptyText);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  public void setIsVisible(@Nullable Boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isVisible);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the flags and resets them under the lock. A setter that runs during the
    // pass sets a fresh bit and gets another rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emptyText = mEmptyText;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.Boolean isVisible = mIsVisible;
    boolean isVisibleJavaLangObjectNull = false;
    boolean isVisibleJavaLangObjectIsVisible = false;
    boolean isVisibleValue = false;

    // A null isVisible counts as false: isVisibleValue keeps its default false unless the Boolean
    // is non-null.
    isVisibleJavaLangObjectNull = (isVisible) != (null);
    if (isVisibleJavaLangObjectNull) {

      isVisibleJavaLangObjectIsVisible = (isVisible).booleanValue();
    }
    if (isVisibleJavaLangObjectNull) {
      isVisibleValue = isVisibleJavaLangObjectIsVisible;
    }

    // Masks combine one setter bit with the invalidate-all bit 0x8. For example, after only
    // setClickListener, dirtyFlags is 0x2: 0x2 & 0xc is 0, 0x2 & 0xa is 0x2 and 0x2 & 0x9 is 0, so
    // only the listener is reapplied.
    if ((dirtyFlags & 0xcL) != 0) {
        CommonBindingAdapters.setVisibility(this.mboundView0, isVisibleValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Writes the empty-state text to the subheader, with a null emptyText passed through as is.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubheader, emptyText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): emptyText
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): isVisible
      flag 3 (0x8L): null
    flag mapping end*/
}
