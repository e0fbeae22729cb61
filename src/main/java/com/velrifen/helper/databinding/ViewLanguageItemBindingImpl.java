/*
 * Implements view_language_item's binding. Its setters record a value, set one bit in mDirtyFlags
 * and request a rebind. executeBindings then writes only the dirty values to the views. The
 * checked state and the language text both go to the single CheckBox, while the click listener is
 * set on the root ConstraintLayout, not on the box. The constructor resolves two slots, clears
 * their tags and calls invalidateAll, so the first pass applies all three values. Access to
 * mDirtyFlags is synchronized on the binding, so bits set during a pass are kept for the next one.
 */
package com.velrifen.helper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.BR;

public class ViewLanguageItemBindingImpl extends ViewLanguageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are looked up by id. Both slots come from the layout's binding tags alone.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewLanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root ConstraintLayout and 1 the CheckBox, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewLanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        );
    // Both bound views have their tags cleared once they are located.
    this.checkbox.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks flag 0x8 so the first executeBindings writes the checked state, the text and the
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings contains 0x8, so this alone forces a full update.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, that is, from a setter or invalidateAll until the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.checkListener == variableId) {
      setCheckListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.language == variableId) {
      setLanguage((String) variable);
    }
    else if (BR.checked == variableId) {
      setChecked((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setCheckListener(@Nullable android.view.View.OnClickListener checkListener) {
    // The field is stored before the flag is raised, so the pass that reads the flag also sees
    // this listener.
    this.mCheckListener = checkListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Callbacks registered for BR.checkListener are notified before the rebind is requested.
    notifyPropertyChanged(BR.checkListener);
    super.requestRebind();
  }
  @Override
  public void setLanguage(@Nullable String Language) {
    this.mLanguage = Language;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.language);
    super.requestRebind();
  }
  @Override
  public void setChecked(@Nullable Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, nothing is observed, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. Any setter called after this point triggers its
    // own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener checkListener = mCheckListener;
    java.lang.String language = mLanguage;
    java.lang.Boolean checked = mChecked;
    boolean checkedJavaLangObjectNull = false;
    boolean checkedJavaLangObjectChecked = false;
    boolean checkedValue = false;

    // A null checked value leaves checkedValue false, so the box is shown unchecked.
    checkedJavaLangObjectNull = (checked) != (null);
    if (checkedJavaLangObjectNull) {

      checkedJavaLangObjectChecked = (checked).booleanValue();
    }
    if (checkedJavaLangObjectNull) {
      checkedValue = checkedJavaLangObjectChecked;
    }

    // For example, setChecked alone leaves dirtyFlags at 0x4: 0x4 & 0xc is nonzero, while 0x4 &
    // 0xa and 0x4 & 0x9 are 0, so only the checked state is written.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, checkedValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // The language string becomes the CheckBox's own label, since CheckBox is a TextView.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkbox, language);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The listener goes on the whole row, so a click anywhere in the root reaches it.
      this.mboundView0.setOnClickListener(checkListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): checkListener
      flag 1 (0x2L): language
      flag 2 (0x4L): checked
      flag 3 (0x8L): null
    flag mapping end*/
}
