/*
 * Connects the trending list-item layout to Java: a guideline, an image view and two text views
 * are kept as final fields, with a bindable MyFilesTrendingItemPresenter. Unlike the bookmark and
 * last-accessed rows, it has an image and no date text views. A binding is obtained through
 * inflate or bind, which use the default component unless one is passed. The row's presenter is
 * then set via the abstract setPresenter.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.trending.MyFilesTrendingItemPresenter;

public abstract class ViewMyFilesTrendingItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLastAccessed;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvFileName;

  /**
   * Bindable for property-change notification; null until a subclass assigns a presenter.
   */
  @Bindable
  protected MyFilesTrendingItemPresenter mPresenter;

  /**
   * The base class receives the root and observed-field count first. The two TextView arguments
   * share a type and are matched by position, so tvContentName and tvFileName must not be swapped
   * by a subclass.
   */
  protected ViewMyFilesTrendingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glLastAccessed, ImageView image, TextView tvContentName,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLastAccessed = glLastAccessed;
    this.image = image;
    this.tvContentName = tvContentName;
    this.tvFileName = tvFileName;
  }

  public abstract void setPresenter(@Nullable MyFilesTrendingItemPresenter presenter);

  @Nullable
  public MyFilesTrendingItemPresenter getPresenter() {
    // Returns the stored field as is, so null before any presenter is set.
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesTrendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesTrendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload forwards here; root and attachToRoot go to the inflater
    // unchanged.
    return ViewDataBinding.<ViewMyFilesTrendingItemBinding>inflateInternal(inflater, R.layout.view_my_files_trending_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesTrendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesTrendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached row, which the caller must attach through
    // getRoot().
    return ViewDataBinding.<ViewMyFilesTrendingItemBinding>inflateInternal(inflater, R.layout.view_my_files_trending_item, null, false, component);
  }

  public static ViewMyFilesTrendingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesTrendingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row instead of creating one; the cast narrows the base binding
    // type to this class.
    return (ViewMyFilesTrendingItemBinding)bind(component, view, R.layout.view_my_files_trending_item);
  }
}
