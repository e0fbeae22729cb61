/*
 * Gives typed access to the views of the view_filtering_enabled layout and carries three bindable
 * values: a visibility flag, a text and a click listener. Each value has an abstract setter and a
 * plain getter returning the stored field. Changes must go through the setter, because the
 * subclass schedules the view update there. The static inflate and bind overloads work as in the
 * other bindings: they pass the default component when none is given and always name
 * R.layout.view_filtering_enabled.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;

public abstract class ViewFilteringEnabledBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTags;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubheader;

  /**
   * Boxed Boolean, so it can be null as well as true or false. It stays null until setIsVisible is
   * called.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * The text shown when there is nothing to list. It is null until setEmptyText is called.
   */
  @Bindable
  protected String mEmptyText;

  /**
   * The listener stored by setClickListener. Assigning this field directly skips the rebind the
   * setter schedules.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only three views are exposed. The constructor keeps the references the subclass resolved,
   * after the mandatory super call.
   */
  protected ViewFilteringEnabledBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView imgTags, @NonNull TextView tvHeader,
      @NonNull TextView tvSubheader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTags = imgTags;
    this.tvHeader = tvHeader;
    this.tvSubheader = tvSubheader;
  }

  /**
   * Implementations must also mark the value dirty, or the view keeps its old state until the next
   * full rebind.
   */
  public abstract void setIsVisible(@Nullable Boolean IsVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setEmptyText(@Nullable String EmptyText);

  @Nullable
  public String getEmptyText() {
    return mEmptyText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * attachToRoot true adds the layout to root. A null root gives no parent for layout parameters.
   */
  @NonNull
  public static ViewFilteringEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilteringEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFilteringEnabledBinding>inflateInternal(inflater, R.layout.view_filtering_enabled, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller adds getRoot() where it is needed.
   */
  @NonNull
  public static ViewFilteringEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilteringEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFilteringEnabledBinding>inflateInternal(inflater, R.layout.view_filtering_enabled, null, false, component);
  }

  /**
   * Only for a view already inflated from view_filtering_enabled, since the lookup uses that
   * layout id.
   */
  @NonNull
  public static ViewFilteringEnabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilteringEnabledBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFilteringEnabledBinding)bind(component, view, R.layout.view_filtering_enabled);
  }
}
