/*
 * Connects the My Files section-content layout to Java. No child views are exposed as fields, so
 * the class carries only a bindable MyFilesPresenter and the root from ViewDataBinding. The
 * collapsed and expanded bindings hold an instance of it as their sectionsContent field. Instances
 * come from inflate or bind, each reaching ViewDataBinding with the default component unless one
 * is given.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

public abstract class ViewMyFilesSectionContentBinding extends ViewDataBinding {
  /**
   * The only state this class adds; it is bindable for change notification and null until a
   * subclass sets it.
   */
  @Bindable
  protected MyFilesPresenter mPresenter;

  /**
   * No view arguments exist, so callers reach the layout's views through getRoot() only.
   */
  protected ViewMyFilesSectionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A concrete subclass supplies the body, which decides how the presenter reaches the layout's
   * expressions.
   */
  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyFilesSectionContentBinding>inflateInternal(inflater, R.layout.view_my_files_section_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the content view is returned detached.
    return ViewDataBinding.<ViewMyFilesSectionContentBinding>inflateInternal(inflater, R.layout.view_my_files_section_content, null, false, component);
  }

  public static ViewMyFilesSectionContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesSectionContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which is the path a parent layout's nested sectionsContent field is
    // expected to go through; the cast narrows the return type.
    return (ViewMyFilesSectionContentBinding)bind(component, view, R.layout.view_my_files_section_content);
  }
}
