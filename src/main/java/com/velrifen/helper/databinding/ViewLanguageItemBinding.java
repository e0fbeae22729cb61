/*
 * Gives typed access to the single CheckBox of the view_language_item layout and carries three
 * bindable values: a language string, a checked flag and a click listener. Each value has an
 * abstract setter, which the subclass uses to schedule a view update, and a getter returning the
 * stored field. The static inflate and bind overloads add the default component when none is given
 * and always name R.layout.view_language_item.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;

public abstract class ViewLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * The text to show for the row. It is null until setLanguage is called.
   */
  @Bindable
  protected String mLanguage;

  /**
   * Boxed, so null is possible besides true and false. It stays null until setChecked is called.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * The listener last given to setCheckListener, returned unchanged by getCheckListener.
   */
  @Bindable
  protected View.OnClickListener mCheckListener;

  /**
   * The checkbox reference is final and set once, after the required super call.
   */
  protected ViewLanguageItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CheckBox checkbox) {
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
   * attachToRoot true adds the row to root. With a null root, no parent supplies layout
   * parameters.
   */
  @NonNull
  public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLanguageItemBinding>inflateInternal(inflater, R.layout.view_language_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent, so the caller places getRoot() itself.
   */
  @NonNull
  public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLanguageItemBinding>inflateInternal(inflater, R.layout.view_language_item, null, false, component);
  }

  /**
   * The view must come from view_language_item, since the lookup is keyed on that layout id.
   */
  @NonNull
  public static ViewLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLanguageItemBinding)bind(component, view, R.layout.view_language_item);
  }
}
