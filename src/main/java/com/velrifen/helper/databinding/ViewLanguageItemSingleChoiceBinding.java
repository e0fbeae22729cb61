/*
 * Gives typed access to the RadioButton of the view_language_item_single_choice layout. The field
 * is still named checkbox. The binding carries three bindable values: language text, a checked
 * flag and a click listener. Setters are abstract so the subclass can schedule the view update,
 * and the getters return the stored fields. The static inflate and bind overloads fill in the
 * default component and always name R.layout.view_language_item_single_choice.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;

public abstract class ViewLanguageItemSingleChoiceBinding extends ViewDataBinding {
  /**
   * A RadioButton despite the field name, so only code expecting a RadioButton or CompoundButton
   * can use it.
   */
  @NonNull
  public final RadioButton checkbox;

  /**
   * The label text. It is null until setLanguage is called.
   */
  @Bindable
  protected String mLanguage;

  /**
   * Boxed Boolean, so null is a possible state besides true and false.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * The listener last given to setCheckListener.
   */
  @Bindable
  protected View.OnClickListener mCheckListener;

  /**
   * The super call must precede the assignment, and the final field is set only here.
   */
  protected ViewLanguageItemSingleChoiceBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull RadioButton checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setLanguage(@Nullable String Language);

  @Nullable
  public String getLanguage() {
    return mLanguage;
  }

  public abstract void setChecked(@Nullable Boolean Checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setCheckListener(@Nullable View.OnClickListener checkListener);

  @Nullable
  public View.OnClickListener getCheckListener() {
    return mCheckListener;
  }

  /**
   * attachToRoot true adds the layout to root. A null root gives no layout parameters from a
   * parent.
   */
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLanguageItemSingleChoiceBinding>inflateInternal(inflater, R.layout.view_language_item_single_choice, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, leaving the caller to place getRoot().
   */
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLanguageItemSingleChoiceBinding>inflateInternal(inflater, R.layout.view_language_item_single_choice, null, false, component);
  }

  /**
   * The view must be inflated from view_language_item_single_choice, since the lookup uses that
   * layout id.
   */
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemSingleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewLanguageItemSingleChoiceBinding)bind(component, view, R.layout.view_language_item_single_choice);
  }
}
