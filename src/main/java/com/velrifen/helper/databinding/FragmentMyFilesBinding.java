/*
 * Binds the fragment_my_files layout, exposing a header container with two images and a text view,
 * plus a content field. The content field is itself a binding of type
 * ViewMyFilesContentExpandedBinding rather than a plain view. A bindable MyFilesPresenter is
 * stored through the abstract setPresenter, which a subclass implements, and is returned by
 * getPresenter. Factories inflate the layout or bind an existing view from it. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() before forwarding.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

public abstract class FragmentMyFilesBinding extends ViewDataBinding {
  /**
   * The views inside content are reached through this binding object, not as fields of this class.
   */
  @NonNull
  public final ViewMyFilesContentExpandedBinding content;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ImageView imgHeaderImg;

  @NonNull
  public final TextView tvHeaderText;

  @Bindable
  protected MyFilesPresenter mPresenter;

  protected FragmentMyFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewMyFilesContentExpandedBinding content, ConstraintLayout headerContainer,
      ImageView imgBackdrop, ImageView imgHeaderImg, TextView tvHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.headerContainer = headerContainer;
    this.imgBackdrop = imgBackdrop;
    this.imgHeaderImg = imgHeaderImg;
    this.tvHeaderText = tvHeaderText;
  }

  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentMyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot true, the inflated root is attached to that parent;
    // the binding is returned in both cases.
    return ViewDataBinding.<FragmentMyFilesBinding>inflateInternal(inflater, R.layout.fragment_my_files, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the caller must attach the root, and its
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentMyFilesBinding>inflateInternal(inflater, R.layout.fragment_my_files, null, false, component);
  }

  public static FragmentMyFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_my_files, because bind finds the binding by
    // that layout id.
    return (FragmentMyFilesBinding)bind(component, view, R.layout.fragment_my_files);
  }
}
