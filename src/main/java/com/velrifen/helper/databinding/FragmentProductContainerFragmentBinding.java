/*
 * Binds the fragment_product_container_fragment layout and exposes only its FragmentContainerView.
 * No bindable variable is declared, so there is no setter or getter beyond the view field. Static
 * factories either inflate the layout or bind a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one, which pass the layout id to the library.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velrifen.helper.R;

public abstract class FragmentProductContainerFragmentBinding extends ViewDataBinding {
  /**
   * The view that hosts a child fragment; this binding exposes it but does not add any fragment to
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentProductContainerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentProductContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to the parent only when the parent is non-null and attachToRoot
    // is true.
    return ViewDataBinding.<FragmentProductContainerFragmentBinding>inflateInternal(inflater, R.layout.fragment_product_container_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentProductContainerFragmentBinding>inflateInternal(inflater, R.layout.fragment_product_container_fragment, null, false, component);
  }

  public static FragmentProductContainerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductContainerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_product_container_fragment.
    return (FragmentProductContainerFragmentBinding)bind(component, view, R.layout.fragment_product_container_fragment);
  }
}
