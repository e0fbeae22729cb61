/*
 * Declares the typed handle for one inflated hierarchy column: the recycler field and a bindable
 * presenter field that the concrete binding fills and rebinds. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with the view_slidable_hierarchy_item layout.
 * The overloads without a component pass DataBindingUtil's default one. setPresenter is left
 * abstract, while getPresenter just returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.R;
import com.velrifen.helper.hierarchy.expanded.SlideHierarchyItemPresenter;

/**
 * Binding for the view_slidable_hierarchy_item layout: one column of the sliding hierarchy, whose
 * root is its list.
 */
public abstract class ViewSlidableHierarchyItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected SlideHierarchyItemPresenter mPresenter;

  protected ViewSlidableHierarchyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setPresenter(@Nullable SlideHierarchyItemPresenter presenter);

  @Nullable
  public SlideHierarchyItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewSlidableHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSlidableHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSlidableHierarchyItemBinding>inflateInternal(inflater, R.layout.view_slidable_hierarchy_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSlidableHierarchyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSlidableHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<ViewSlidableHierarchyItemBinding>inflateInternal(inflater, R.layout.view_slidable_hierarchy_item, null, false, component);
  }

  public static ViewSlidableHierarchyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSlidableHierarchyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ViewSlidableHierarchyItemBinding)bind(component, view, R.layout.view_slidable_hierarchy_item);
  }
}
