/*
 * Connects the collapsed My Files content layout to Java, exposing its navigation frame, a
 * guideline and the nested section-content binding as final fields. Unlike the other bindings in
 * this package, it declares no presenter, so it only hands out view references. Instances come
 * from the inflate overloads or from bind, and each path reaches ViewDataBinding with the default
 * component when none is given.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;

public abstract class ViewMyFilesContentCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout navContainer;

  @NonNull
  public final Guideline navGuideline;

  /**
   * This is a nested binding rather than a plain view, so the included section's presenter and
   * root are reached through this field's own setPresenter and getRoot.
   */
  @NonNull
  public final ViewMyFilesSectionContentBinding sectionsContent;

  /**
   * The base class is set up before the three references are stored; none of them is checked for
   * null here.
   */
  protected ViewMyFilesContentCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout navContainer, Guideline navGuideline,
      ViewMyFilesSectionContentBinding sectionsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navContainer = navContainer;
    this.navGuideline = navGuideline;
    this.sectionsContent = sectionsContent;
  }

  @NonNull
  public static ViewMyFilesContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true; a non-null root still supplies
    // layout parameters when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyFilesContentCollapsedBinding>inflateInternal(inflater, R.layout.view_my_files_content_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesContentCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root is detached and has no parent layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<ViewMyFilesContentCollapsedBinding>inflateInternal(inflater, R.layout.view_my_files_content_collapsed, null, false, component);
  }

  public static ViewMyFilesContentCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesContentCollapsedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of creating one; the cast narrows the base return
    // type to this class.
    return (ViewMyFilesContentCollapsedBinding)bind(component, view, R.layout.view_my_files_content_collapsed);
  }
}
