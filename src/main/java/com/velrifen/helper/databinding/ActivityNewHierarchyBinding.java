/*
 * A typed view holder for activity_new_hierarchy. Its static inflate and bind entry points pass
 * R.layout.activity_new_hierarchy to the data binding runtime, which returns the concrete
 * ActivityNewHierarchyBindingImpl from the mapper's matching case. The overloads without a
 * component use DataBindingUtil's default component.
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
import com.velrifen.helper.utilities.VelriFenMainAppBar;

/**
 * Binding for the activity_new_hierarchy layout: the fragment container and the main app bar; no
 * variables.
 */
public abstract class ActivityNewHierarchyBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final VelriFenMainAppBar mainAppBar;

  protected ActivityNewHierarchyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer,
      VelriFenMainAppBar mainAppBar) {
    // 0 local fields, since this layout has no variables or observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.mainAppBar = mainAppBar;
  }

  @NonNull
  public static ActivityNewHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new root is attached to root depends on attachToRoot; root is also used to build
    // the root's layout params.
    return ViewDataBinding.<ActivityNewHierarchyBinding>inflateInternal(inflater, R.layout.activity_new_hierarchy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is not attached anywhere, and its XML layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityNewHierarchyBinding>inflateInternal(inflater, R.layout.activity_new_hierarchy, null, false, component);
  }

  public static ActivityNewHierarchyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewHierarchyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws when the view's tag is missing or is not layout/activity_new_hierarchy_0, because the
    // mapper's case rejects any other tag.
    return (ActivityNewHierarchyBinding)bind(component, view, R.layout.activity_new_hierarchy);
  }
}
