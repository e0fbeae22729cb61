/*
 * Connects the My Files navigation layout to Java. It exposes fifteen views as final fields: seven
 * linear layouts, six image views and two text views, plus a bindable MyFilesPresenter of the same
 * type used by the expanded and section-content bindings. Callers obtain a binding through inflate
 * or bind, which reach ViewDataBinding with the default component unless one is passed. They then
 * hand over the presenter via setPresenter, whose body is in a concrete subclass. All view fields
 * are final, so one binding keeps the same views for its whole life.
 */
package com.velrifen.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrifen.helper.R;
import com.velrifen.helper.myfiles.MyFilesPresenter;

public abstract class ViewMyFilesNavContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout helpMeLord;

  /**
   * Declared as a LinearLayout, not an ImageView; the image view sits in the separate imgFavIcon
   * field.
   */
  @NonNull
  public final LinearLayout imgFav;

  @NonNull
  public final ImageView imgFavIcon;

  @NonNull
  public final LinearLayout mostAccessedFiles;

  @NonNull
  public final ImageView mostAccessedIcon;

  @NonNull
  public final LinearLayout myPersonalFiles;

  /**
   * A LinearLayout here, while the expanded and collapsed bindings declare their navContainer as a
   * FrameLayout; each field refers only to a view in its own layout.
   */
  @NonNull
  public final LinearLayout navContainer;

  @NonNull
  public final ImageView personalFilesIcon;

  @NonNull
  public final LinearLayout popularFiles;

  @NonNull
  public final ImageView popularIcon;

  @NonNull
  public final LinearLayout recentlyViewedFiles;

  @NonNull
  public final ImageView recentlyViewedIcon;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvPersonalFiles;

  /**
   * Bindable for change notification; null until a subclass stores a presenter.
   */
  @Bindable
  protected MyFilesPresenter mPresenter;

  /**
   * The fifteen view arguments follow the alphabetical order of the field names and several share
   * a type, so they are matched purely by position. Seven LinearLayout and six ImageView slots can
   * be swapped without a compile error but would then bind the wrong rows. The base class is set
   * up first with the root and the observed-field count.
   */
  protected ViewMyFilesNavContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView helpIcon, LinearLayout helpMeLord, LinearLayout imgFav,
      ImageView imgFavIcon, LinearLayout mostAccessedFiles, ImageView mostAccessedIcon,
      LinearLayout myPersonalFiles, LinearLayout navContainer, ImageView personalFilesIcon,
      LinearLayout popularFiles, ImageView popularIcon, LinearLayout recentlyViewedFiles,
      ImageView recentlyViewedIcon, TextView tvFavorites, TextView tvPersonalFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpIcon = helpIcon;
    this.helpMeLord = helpMeLord;
    this.imgFav = imgFav;
    this.imgFavIcon = imgFavIcon;
    this.mostAccessedFiles = mostAccessedFiles;
    this.mostAccessedIcon = mostAccessedIcon;
    this.myPersonalFiles = myPersonalFiles;
    this.navContainer = navContainer;
    this.personalFilesIcon = personalFilesIcon;
    this.popularFiles = popularFiles;
    this.popularIcon = popularIcon;
    this.recentlyViewedFiles = recentlyViewedFiles;
    this.recentlyViewedIcon = recentlyViewedIcon;
    this.tvFavorites = tvFavorites;
    this.tvPersonalFiles = tvPersonalFiles;
  }

  public abstract void setPresenter(@Nullable MyFilesPresenter presenter);

  @Nullable
  public MyFilesPresenter getPresenter() {
    // Reads the field directly, so it returns whatever a subclass last stored, or null.
    return mPresenter;
  }

  @NonNull
  public static ViewMyFilesNavContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the deprecated four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesNavContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyFilesNavContentBinding>inflateInternal(inflater, R.layout.view_my_files_nav_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyFilesNavContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyFilesNavContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached navigation view, which the caller must place, for
    // example, inside a navContainer of another layout.
    return ViewDataBinding.<ViewMyFilesNavContentBinding>inflateInternal(inflater, R.layout.view_my_files_nav_content, null, false, component);
  }

  public static ViewMyFilesNavContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyFilesNavContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing navigation views instead of inflating new ones; the cast narrows the base
    // return type.
    return (ViewMyFilesNavContentBinding)bind(component, view, R.layout.view_my_files_nav_content);
  }
}
