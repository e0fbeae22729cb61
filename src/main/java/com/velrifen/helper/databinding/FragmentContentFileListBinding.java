/*
 * Connects the fragment_content_file_list layout to its RecyclerView and to a bindable
 * ContentFileListFragmentPresenter. Static factories either inflate the layout or bind a view
 * already inflated from it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which pass the
 * layout id to the library. mPresenter is written only through the abstract setPresenter, which a
 * subclass implements, and getPresenter reads it back.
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
import com.velrifen.helper.products.contentfile.ContentFileListFragmentPresenter;

public abstract class FragmentContentFileListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected ContentFileListFragmentPresenter mPresenter;

  protected FragmentContentFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setPresenter(@Nullable ContentFileListFragmentPresenter presenter);

  @Nullable
  public ContentFileListFragmentPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentContentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot true, the inflated root is added to that parent; the
    // binding is returned either way.
    return ViewDataBinding.<FragmentContentFileListBinding>inflateInternal(inflater, R.layout.fragment_content_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached anywhere and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<FragmentContentFileListBinding>inflateInternal(inflater, R.layout.fragment_content_file_list, null, false, component);
  }

  public static FragmentContentFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_content_file_list, since the lookup
    // uses that layout id.
    return (FragmentContentFileListBinding)bind(component, view, R.layout.fragment_content_file_list);
  }
}
