/*
 * Exposes a guideline, a header container and two text views of the include_my_files_last_accessed
 * layout, plus a MyFilesPresenter and a nullable Boolean visibility flag. The static factories
 * inflate that layout or bind a view already built from it. Forms without a component fetch the
 * default DataBindingUtil component and delegate to the deprecated forms, which pass the layout id
 * onward. The variables are written only through abstract setters, so a subclass controls when
 * views update.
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
public abstract class IncludeMyFilesLastAccessedBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLastAccessed;

  @NonNull
  public final View lastAccessedHeaderContainer;

  @NonNull
  public final TextView tvHeaderTitleFileName;

  @NonNull
  public final TextView tvPopularity;

  @Bindable
  protected MyFilesPresenter mPresenter;

  @Bindable
  protected Boolean mVisible;

  /**
   * The guideline comes before the header container here, so a subclass must order its arguments
   * to match this signature rather than any id numbering.
   */
  protected IncludeMyFilesLastAccessedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glLastAccessed, View lastAccessedHeaderContainer,
      TextView tvHeaderTitleFileName, TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLastAccessed = glLastAccessed;
    this.lastAccessedHeaderContainer = lastAccessedHeaderContainer;
    this.tvHeaderTitleFileName = tvHeaderTitleFileName;
    this.tvPopularity = tvPopularity;
  }

  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract; the subclass stores the flag, which may be null, and schedules the visibility
   * update.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static IncludeMyFilesLastAccessedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesLastAccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view that the caller must add to
    // a container.
    return ViewDataBinding.<IncludeMyFilesLastAccessedBinding>inflateInternal(inflater, R.layout.include_my_files_last_accessed, null, false, component);
  }

  @NonNull
  public static IncludeMyFilesLastAccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesLastAccessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeMyFilesLastAccessedBinding>inflateInternal(inflater, R.layout.include_my_files_last_accessed, root, attachToRoot, component);
  }

  public static IncludeMyFilesLastAccessedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMyFilesLastAccessedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_my_files_last_accessed.
    return (IncludeMyFilesLastAccessedBinding)bind(component, view, R.layout.include_my_files_last_accessed);
  }
}
