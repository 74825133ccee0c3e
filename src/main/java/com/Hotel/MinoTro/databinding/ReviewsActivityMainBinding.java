/*
 * Binds the reviews_activity_main layout: a root LinearLayout holding a FrameLayout, a back
 * AppCompatImageView, a RadioGroup, two RadioButtons and a title bar RelativeLayout.
 * inflate(inflater) calls inflate with no parent, which inflates the layout, optionally attaches
 * it and hands the root to bind. bind finds the six children by ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find. Every public method except
 * getRootLayout first calls PatchProxy.proxy and returns the proxy result instead when isSupported
 * is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ReviewsActivityMainBinding 是对 reviews_activity_main 布局的布局绑定封装。
 */
public final class ReviewsActivityMainBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The root view passed to bind; unlike the six public fields, it is exposed only through
   * getRootLayout and getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentBox;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final RadioButton askingRadio;

  @NonNull
  public final RadioGroup checkBoxGroup;

  @NonNull
  public final RadioButton commentRadio;

  @NonNull
  public final RelativeLayout titleBarBg;

  private ReviewsActivityMainBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout fragmentBox, @NonNull AppCompatImageView toolbarBack,
      @NonNull RadioButton askingRadio, @NonNull RadioGroup checkBoxGroup,
      @NonNull RadioButton commentRadio, @NonNull RelativeLayout titleBarBg) {
    this.rootLayout = rootLayout;
    this.fragmentBox = fragmentBox;
    this.toolbarBack = toolbarBack;
    this.askingRadio = askingRadio;
    this.checkBoxGroup = checkBoxGroup;
    this.commentRadio = commentRadio;
    this.titleBarBg = titleBarBg;
  }

  /**
   * 使用已存在的 View 包装成 ReviewsActivityMainBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReviewsActivityMainBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1579, new Class[]{View.class}, ReviewsActivityMainBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsActivityMainBinding) proxyResult.result;
        }
    // Tracks the ID being looked up so the exception after the block can name it.
    int id;
    missingId: {
      // Order matters for the error: lookups run fragment box, back, asking radio, group, comment
      // radio, title bar, and only the first missing one is reported.
      id = R.id.reviewsFragmentBox_fl;
      FrameLayout fragmentBox = rootView.findViewById(id);
      if (fragmentBox == null) {
        break missingId;
      }

      id = R.id.reviewsToolbarBack_iv;
      AppCompatImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.reviewsToolbarCheckAsking_rb;
      RadioButton askingRadio = rootView.findViewById(id);
      if (askingRadio == null) {
        break missingId;
      }

      // findViewById searches the whole tree from rootView, so the radio buttons are found whether
      // or not they sit inside this group.
      id = R.id.reviewsToolbarCheckBox_rg;
      RadioGroup checkBoxGroup = rootView.findViewById(id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.reviewsToolbarCheckComment_rb;
      RadioButton commentRadio = rootView.findViewById(id);
      if (commentRadio == null) {
        break missingId;
      }

      id = R.id.titleBarBg_rl;
      RelativeLayout titleBarBg = rootView.findViewById(id);
      if (titleBarBg == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new ReviewsActivityMainBinding((LinearLayout) rootView, fragmentBox, toolbarBack,
          askingRadio, checkBoxGroup, commentRadio, titleBarBg);
    }
    // Example: with every view present except the title bar, id is R.id.titleBarBg_rl and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsActivityMainBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1577, new Class[]{LayoutInflater.class}, ReviewsActivityMainBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsActivityMainBinding) proxyResult.result;
        }
    // Passing a null parent with attach false returns a detached root.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsActivityMainBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1578, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsActivityMainBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsActivityMainBinding) proxyResult.result;
        }
    // Attach stays false so inflate returns the layout root itself; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.reviews_activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
        // This is passed as the receiver because getRoot is an instance method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1580, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    // Returns the LinearLayout root as a View for the ViewBinding interface.
    return getRootLayout();
  }
}
