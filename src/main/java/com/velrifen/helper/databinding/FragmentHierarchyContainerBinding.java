/*
 * Binds the fragment_hierarchy_container layout. It exposes the layout's ConstraintLayout, a
 * FragmentContainerView and a background ImageView, plus a bindable background value of type
 * S3Item.S3URL. Factories either inflate the layout, filling in
 * DataBindingUtil.getDefaultComponent() when no component is passed, or bind a view that already
 * came from this layout. setBackgroundImage is left abstract for a subclass to implement. This
 * class only stores the value in a field for getBackgroundImage to return.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velrifen.helper.R;
import com.velrifen.helper.utilities.S3Item;

public abstract class FragmentHierarchyContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contstraintLayout;

  /**
   * A view that hosts a child fragment; this binding only exposes it and adds no fragment itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imgBackground;

  @Bindable
  protected S3Item.S3URL mBackgroundImage;

  protected FragmentHierarchyContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contstraintLayout,
      FragmentContainerView fragmentContainer, ImageView imgBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contstraintLayout = contstraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
  }

  public abstract void setBackgroundImage(@Nullable S3Item.S3URL backgroundImage);

  @Nullable
  public S3Item.S3URL getBackgroundImage() {
    return mBackgroundImage;
  }

  @NonNull
  public static FragmentHierarchyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHierarchyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null parent and attachToRoot true, the inflated root joins that parent; otherwise
    // the caller places it.
    return ViewDataBinding.<FragmentHierarchyContainerBinding>inflateInternal(inflater, R.layout.fragment_hierarchy_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHierarchyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHierarchyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentHierarchyContainerBinding>inflateInternal(inflater, R.layout.fragment_hierarchy_container, null, false, component);
  }

  public static FragmentHierarchyContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHierarchyContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from fragment_hierarchy_container, because bind resolves
    // the binding by that layout id.
    return (FragmentHierarchyContainerBinding)bind(component, view, R.layout.fragment_hierarchy_container);
  }
}
