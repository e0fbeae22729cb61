/*
 * Gives typed access to the views of the view_content_item layout and holds one bindable presenter
 * value. The static inflate overloads build a binding by inflating that layout, and bind wraps a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. So every path ends in ViewDataBinding.inflateInternal or bind,
 * keyed on R.layout.view_content_item. setPresenter is abstract, so the subclass these factories
 * return decides how a presenter reaches the views.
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
import com.velrifen.helper.contentitem.ContentItemPresenterDelegate;

public abstract class ViewContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value last passed to setPresenter, and getPresenter returns it. It stays null until
   * a presenter is set.
   */
  @Bindable
  protected ContentItemPresenterDelegate mPresenter;

  /**
   * The super call must run first. Each view field is final and assigned only here, so these
   * references never change for the life of the binding.
   */
  protected ViewContentItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imgChevron, @NonNull ImageView imgProduct, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgChevron = imgChevron;
    this.imgProduct = imgProduct;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the presenter in mPresenter, so getPresenter below returns it.
   */
  public abstract void setPresenter(@Nullable ContentItemPresenterDelegate presenter);

  @Nullable
  public ContentItemPresenterDelegate getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With root null, no parent
   * supplies layout parameters.
   */
  @NonNull
  public static ViewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewContentItemBinding>inflateInternal(inflater, R.layout.view_content_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ViewContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewContentItemBinding>inflateInternal(inflater, R.layout.view_content_item, null, false, component);
  }

  /**
   * The view must have been inflated from view_content_item, because the lookup is keyed on that
   * layout id.
   */
  @NonNull
  public static ViewContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewContentItemBinding)bind(component, view, R.layout.view_content_item);
  }
}
