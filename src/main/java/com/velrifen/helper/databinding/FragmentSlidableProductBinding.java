/*
 * Holds the views and bound variables of the fragment_slidable_product layout, and supplies static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory that takes no component fetches the default one from DataBindingUtil and forwards to its
 * two- or four-argument form. Every path therefore ends in inflateInternal or bind with the same
 * layout id. The image, recycler and background views are fixed at construction, while the
 * presenter and image variables change only through the abstract setters that a subclass supplies.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrifen.helper.R;
import com.velrifen.helper.products.slide.SlideProductFragmentPresenter;
import com.velrifen.helper.utilities.S3Item;

@SuppressWarnings("unchecked")
public abstract class FragmentSlidableProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout slidableProductBackground;

  /**
   * Protected so a subclass setter can store the value before it schedules a rebind; getPresenter
   * returns it unchanged, null included.
   */
  @Bindable
  protected SlideProductFragmentPresenter mPresenter;

  /**
   * Null until setImage is called, and getImage hands back whatever was last stored.
   */
  @Bindable
  protected S3Item.S3URL mImage;

  protected FragmentSlidableProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgProduct, RecyclerView recycler,
      ConstraintLayout slidableProductBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProduct = imgProduct;
    this.recycler = recycler;
    this.slidableProductBackground = slidableProductBackground;
  }

  /**
   * Abstract because the concrete subclass decides which views depend on the presenter and when
   * they are refreshed.
   */
  public abstract void setPresenter(@Nullable SlideProductFragmentPresenter presenter);

  @Nullable
  public SlideProductFragmentPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setImage(@Nullable S3Item.S3URL image);

  @Nullable
  public S3Item.S3URL getImage() {
    return mImage;
  }

  @NonNull
  public static FragmentSlidableProductBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent may return null when no default component has been installed, and the
    // call proceeds with that null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlidableProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view tree is inflated detached, so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentSlidableProductBinding>inflateInternal(inflater, R.layout.fragment_slidable_product, null, false, component);
  }

  @NonNull
  public static FragmentSlidableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlidableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSlidableProductBinding>inflateInternal(inflater, R.layout.fragment_slidable_product, root, attachToRoot, component);
  }

  /**
   * The view passed in must already have been inflated from fragment_slidable_product.
   */
  public static FragmentSlidableProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSlidableProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view matches the layout id passed to bind; a view from any other layout
    // breaks that assumption.
    return (FragmentSlidableProductBinding)bind(component, view, R.layout.fragment_slidable_product);
  }
}
