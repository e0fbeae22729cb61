/*
 * Connects the fragment_content_category_list layout to a RecyclerView field and a bindable
 * presenter. Static factories either inflate that layout or attach to a view already inflated from
 * it. Each overload without a component argument fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes one, which hands the layout id to the library.
 * mPresenter is written only by a subclass's setPresenter. getPresenter just reads it back, so it
 * stays null until that setter runs.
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
import com.velrifen.helper.products.contentcategory.ContentCategoryFragmentPresenter;

public abstract class FragmentContentCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected ContentCategoryFragmentPresenter mPresenter;

  protected FragmentContentCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setPresenter(@Nullable ContentCategoryFragmentPresenter presenter);

  @Nullable
  public ContentCategoryFragmentPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentContentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot true, the inflated root is added to that parent; the
    // binding for the layout is returned in both cases.
    return ViewDataBinding.<FragmentContentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_content_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the root's layout parameters are not
    // resolved against a parent and the caller must add the view itself.
    return ViewDataBinding.<FragmentContentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_content_category_list, null, false, component);
  }

  public static FragmentContentCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_content_category_list, because bind
    // looks the binding up by that layout id.
    return (FragmentContentCategoryListBinding)bind(component, view, R.layout.fragment_content_category_list);
  }
}
