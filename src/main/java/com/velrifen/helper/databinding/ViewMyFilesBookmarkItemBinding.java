/*
 * Connects the bookmark list-item layout to Java: the class keeps final references to two
 * guidelines and four text views from that layout, plus a bindable presenter. A binding comes
 * either from an inflate overload, which builds the layout's views, or from bind, which wraps a
 * view that already exists. Both paths end in ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed. Callers then give a presenter to setPresenter, whose body lives
 * in a concrete subclass, and read it back with getPresenter.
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
import com.velrifen.helper.myfiles.bookmarks.MyFilesBookmarkItemPresenter;

public abstract class ViewMyFilesBookmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLastAccessed;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvDateTopLine;

  @NonNull
  public final TextView tvDateYear;

  @NonNull
  public final TextView tvFileName;

  /**
   * Marked bindable so the data binding framework can treat presenter as an observable property;
   * subclasses write it, and as a Java reference field it is null until they do.
   */
  @Bindable
  protected MyFilesBookmarkItemPresenter mPresenter;

  /**
   * Only subclasses call this. The base class is set up first with the root view and the count of
   * locally observed fields, then each view argument is stored unchanged. The four TextView
   * arguments are positional and share a type, so swapping two of them still compiles but binds
   * the wrong views.
   */
  protected ViewMyFilesBookmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glLastAccessed, Guideline textGuideline, TextView tvContentName,
      TextView tvDateTopLine, TextView tvDateYear, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLastAccessed = glLastAccessed;
    this.textGuideline = textGuideline;
    this.tvContentName = tvContentName;
    this.tvDateTopLine = tvDateTopLine;
    this.tvDateYear = tvDateYear;
    this.tvFileName = tvFileName;
  }

  public abstract void setPresenter(@Nullable MyFilesBookmarkItemPresenter presenter);

  @Nullable
  public MyFilesBookmarkItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one never need the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyFilesBookmarkItemBinding>inflateInternal(inflater, R.layout.view_my_files_bookmark_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view comes back detached, so the caller must add
    // getRoot() to a parent itself; LayoutInflater also applies no parent layout parameters in
    // this case.
    return ViewDataBinding.<ViewMyFilesBookmarkItemBinding>inflateInternal(inflater, R.layout.view_my_files_bookmark_item, null, false, component);
  }

  public static ViewMyFilesBookmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesBookmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // No new views are created here; the existing tree is wrapped. The cast is needed because the
    // base method returns the general ViewDataBinding type.
    return (ViewMyFilesBookmarkItemBinding)bind(component, view, R.layout.view_my_files_bookmark_item);
  }
}
