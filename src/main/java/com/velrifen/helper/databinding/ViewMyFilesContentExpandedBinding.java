/*
 * Connects the expanded My Files content layout to Java. It holds a root constraint layout, a
 * navigation frame, a guideline and a nested section-content binding, alongside a bindable
 * MyFilesPresenter. The navigation and section fields match those of
 * ViewMyFilesContentCollapsedBinding, but this class adds the container and the presenter.
 * Bindings come from inflate or bind, which reach ViewDataBinding with the default component
 * unless one is passed. The presenter is then set through the abstract setPresenter.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

public abstract class ViewMyFilesContentExpandedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout navContainer;

  @NonNull
  public final Guideline navGuideline;

  /**
   * A nested binding, so the section's own presenter is a separate field; setting one here does
   * not, in this class, set the other.
   */
  @NonNull
  public final ViewMyFilesSectionContentBinding sectionsContent;

  /**
   * Bindable so the framework can observe changes; it holds null until a subclass stores a
   * presenter.
   */
  @Bindable
  protected MyFilesPresenter mPresenter;

  protected ViewMyFilesContentExpandedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FrameLayout navContainer,
      Guideline navGuideline, ViewMyFilesSectionContentBinding sectionsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.navContainer = navContainer;
    this.navGuideline = navGuideline;
    this.sectionsContent = sectionsContent;
  }

  /**
   * The body is left to a concrete subclass, which decides how the new presenter reaches the
   * layout's expressions.
   */
  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesContentExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesContentExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload in this class ends here, so a change to the layout resource
    // only needs to be reflected in this call and in its detached twin below.
    return ViewDataBinding.<ViewMyFilesContentExpandedBinding>inflateInternal(inflater, R.layout.view_my_files_content_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesContentExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesContentExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMyFilesContentExpandedBinding>inflateInternal(inflater, R.layout.view_my_files_content_expanded, null, false, component);
  }

  public static ViewMyFilesContentExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesContentExpandedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view that already exists instead of inflating; the cast narrows ViewDataBinding to
    // this class.
    return (ViewMyFilesContentExpandedBinding)bind(component, view, R.layout.view_my_files_content_expanded);
  }
}
