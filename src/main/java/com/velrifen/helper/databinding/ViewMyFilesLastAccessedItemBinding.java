/*
 * Connects the last-accessed list-item layout to Java: one guideline and four text views are kept
 * as final fields, together with a bindable presenter for that row. It mirrors
 * ViewMyFilesBookmarkItemBinding but has no textGuideline and takes
 * MyFilesLastAccessedItemPresenter. Callers get a binding from inflate or bind, then pass the
 * row's presenter to setPresenter, implemented in a concrete subclass. The view references stay
 * fixed for the binding's lifetime, because they are final.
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
import com.velrifen.helper.myfiles.accessed.MyFilesLastAccessedItemPresenter;

public abstract class ViewMyFilesLastAccessedItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLastAccessed;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvDateTopLine;

  @NonNull
  public final TextView tvDateYear;

  @NonNull
  public final TextView tvFileName;

  /**
   * Bindable so it can take part in property-change notification; null until a subclass assigns
   * it.
   */
  @Bindable
  protected MyFilesLastAccessedItemPresenter mPresenter;

  /**
   * The base class receives the root and the observed-field count before the views are stored. The
   * four TextView arguments share a type and are matched by position, so their order must match
   * what the subclass passes.
   */
  protected ViewMyFilesLastAccessedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glLastAccessed, TextView tvContentName,
      TextView tvDateTopLine, TextView tvDateYear, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLastAccessed = glLastAccessed;
    this.tvContentName = tvContentName;
    this.tvDateTopLine = tvDateTopLine;
    this.tvDateYear = tvDateYear;
    this.tvFileName = tvFileName;
  }

  public abstract void setPresenter(@Nullable MyFilesLastAccessedItemPresenter presenter);

  @Nullable
  public MyFilesLastAccessedItemPresenter getPresenter() {
    // Returns the field directly, so the value is whatever a subclass last stored, including null.
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesLastAccessedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesLastAccessedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads lead here or to the detached form below; root and attachToRoot
    // are passed to the inflater unchanged.
    return ViewDataBinding.<ViewMyFilesLastAccessedItemBinding>inflateInternal(inflater, R.layout.view_my_files_last_accessed_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesLastAccessedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesLastAccessedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached row; list adapters or other callers must attach
    // getRoot() themselves.
    return ViewDataBinding.<ViewMyFilesLastAccessedItemBinding>inflateInternal(inflater, R.layout.view_my_files_last_accessed_item, null, false, component);
  }

  public static ViewMyFilesLastAccessedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesLastAccessedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // No views are created; an existing row view is wrapped and cast from the base binding type.
    return (ViewMyFilesLastAccessedItemBinding)bind(component, view, R.layout.view_my_files_last_accessed_item);
  }
}
