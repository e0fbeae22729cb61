/*
 * Exposes the header and title views of the include_my_files_app_trending layout, along with two
 * bound variables: a MyFilesPresenter and a nullable Boolean visibility flag. It also supplies the
 * static inflate and bind factories for that layout. The one- and three-argument factories look up
 * the default DataBindingUtil component and delegate to their deprecated counterparts, which pass
 * the layout id to inflateInternal or bind. The variables change only through the abstract
 * setters, so a subclass controls when views are refreshed.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

@SuppressWarnings("unchecked")
public abstract class IncludeMyFilesAppTrendingBinding extends ViewDataBinding {
  @NonNull
  public final View myFilesHeader;

  @NonNull
  public final TextView tvHeaderTitleFileName;

  @NonNull
  public final TextView tvPopularity;

  @Bindable
  protected MyFilesPresenter mPresenter;

  /**
   * A boxed Boolean, so it stays null until a value is set; getVisible returns null in that case.
   */
  @Bindable
  protected Boolean mVisible;

  protected IncludeMyFilesAppTrendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View myFilesHeader, TextView tvHeaderTitleFileName,
      TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myFilesHeader = myFilesHeader;
    this.tvHeaderTitleFileName = tvHeaderTitleFileName;
    this.tvPopularity = tvPopularity;
  }

  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract; the subclass stores the flag and schedules the visibility update.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static IncludeMyFilesAppTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesAppTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields an unattached view, and the caller must place
    // the root view itself.
    return ViewDataBinding.<IncludeMyFilesAppTrendingBinding>inflateInternal(inflater, R.layout.include_my_files_app_trending, null, false, component);
  }

  @NonNull
  public static IncludeMyFilesAppTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMyFilesAppTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeMyFilesAppTrendingBinding>inflateInternal(inflater, R.layout.include_my_files_app_trending, root, attachToRoot, component);
  }

  public static IncludeMyFilesAppTrendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMyFilesAppTrendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_my_files_app_trending.
    return (IncludeMyFilesAppTrendingBinding)bind(component, view, R.layout.include_my_files_app_trending);
  }
}
