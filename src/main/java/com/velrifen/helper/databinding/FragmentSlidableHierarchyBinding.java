/*
 * Binds the fragment_slidable_hierarchy layout, exposing a background ImageView, a logo ImageView
 * and a RecyclerView, plus a bindable SlideHierarchyFragmentPresenter. The presenter is stored
 * through the abstract setPresenter, which a subclass implements, and getPresenter only reads it
 * back. Factories inflate the layout or bind a view already inflated from it. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one, which pass the layout id to the library.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.R;
import com.velrifen.helper.hierarchy.expanded.SlideHierarchyFragmentPresenter;

public abstract class FragmentSlidableHierarchyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected SlideHierarchyFragmentPresenter mPresenter;

  protected FragmentSlidableHierarchyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBackground, ImageView imgLogo, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackground = imgBackground;
    this.imgLogo = imgLogo;
    this.recycler = recycler;
  }

  public abstract void setPresenter(@Nullable SlideHierarchyFragmentPresenter presenter);

  @Nullable
  public SlideHierarchyFragmentPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentSlidableHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlidableHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot true, the inflated root is added to that parent; the
    // binding is returned either way.
    return ViewDataBinding.<FragmentSlidableHierarchyBinding>inflateInternal(inflater, R.layout.fragment_slidable_hierarchy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSlidableHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlidableHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root stays detached and its layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentSlidableHierarchyBinding>inflateInternal(inflater, R.layout.fragment_slidable_hierarchy, null, false, component);
  }

  public static FragmentSlidableHierarchyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSlidableHierarchyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_slidable_hierarchy, because bind
    // resolves the binding by that layout id.
    return (FragmentSlidableHierarchyBinding)bind(component, view, R.layout.fragment_slidable_hierarchy);
  }
}
