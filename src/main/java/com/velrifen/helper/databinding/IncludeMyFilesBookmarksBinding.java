/*
 * Exposes the views of the include_my_files_bookmarks layout (a header container, two guidelines
 * and four text views) together with a MyFilesPresenter and a nullable Boolean visibility flag.
 * Static factories inflate the layout or bind an already inflated view. The
 * parameterless-component forms fetch the default DataBindingUtil component and delegate to the
 * deprecated forms, which pass the layout id onward. The bound variables are written only through
 * abstract setters, leaving refresh timing to a subclass.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

@SuppressWarnings("unchecked")
public abstract class IncludeMyFilesBookmarksBinding extends ViewDataBinding {
  @NonNull
  public final View bookmarksHeaderContainer;

  @NonNull
  public final Guideline glLastAccessed;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvHeaderTitleFileName;

  @NonNull
  public final TextView tvLastAccessed;

  @NonNull
  public final TextView tvPopularity;

  @Bindable
  protected MyFilesPresenter mPresenter;

  /**
   * Null until setVisible runs; getVisible then returns null, not false.
   */
  @Bindable
  protected Boolean mVisible;

  /**
   * The parameter order is fixed, and each argument is stored into the field at the same position;
   * the two Guidelines and the four TextViews share types, so a swapped pair would still compile.
   */
  protected IncludeMyFilesBookmarksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bookmarksHeaderContainer, Guideline glLastAccessed,
      Guideline textGuideline, TextView textView, TextView tvHeaderTitleFileName,
      TextView tvLastAccessed, TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarksHeaderContainer = bookmarksHeaderContainer;
    this.glLastAccessed = glLastAccessed;
    this.textGuideline = textGuideline;
    this.textView = textView;
    this.tvHeaderTitleFileName = tvHeaderTitleFileName;
    this.tvLastAccessed = tvLastAccessed;
    this.tvPopularity = tvPopularity;
  }

  /**
   * Abstract; a subclass stores the presenter and decides which views it drives.
   */
  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static IncludeMyFilesBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached.
    return ViewDataBinding.<IncludeMyFilesBookmarksBinding>inflateInternal(inflater, R.layout.include_my_files_bookmarks, null, false, component);
  }

  @NonNull
  public static IncludeMyFilesBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeMyFilesBookmarksBinding>inflateInternal(inflater, R.layout.include_my_files_bookmarks, root, attachToRoot, component);
  }

  public static IncludeMyFilesBookmarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMyFilesBookmarksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from include_my_files_bookmarks.
    return (IncludeMyFilesBookmarksBinding)bind(component, view, R.layout.include_my_files_bookmarks);
  }
}
