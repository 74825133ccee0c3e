/*
 * Binds the white common title bar layout to typed view references. inflate turns the layout
 * resource into a view and passes it to bind, which looks up each child by ID and builds a holder
 * whose view fields are all final. getRoot hands the top view back so it can be placed on a
 * screen. bind, both inflate overloads and getRoot first ask PatchProxy whether a replacement is
 * installed; if so, they return its result and skip their own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkCommonTitleBarWhiteBinding implements ViewBinding {
  // Robust hotfix hook consulted by PatchProxy before each method body runs.
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final AppCompatImageView backButton;
  
  @NonNull
  public final LinearLayoutCompat backLayout;
  
  @NonNull
  public final AppCompatTextView backText;
  
  @NonNull
  public final AppCompatImageView menuButton;
  
  @NonNull
  public final LinearLayoutCompat menuLayout;
  
  @NonNull
  public final AppCompatTextView menuText;
  
  /**
   * Private root view, read through getRootLayout or getRoot. bind stores this same object in
   * titleBarLayout as well.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;
  
  @NonNull
  public final AppCompatTextView subtitleText;
  
  @NonNull
  public final RelativeLayout toolbarContent;
  
  @NonNull
  public final AppCompatTextView titleText;
  
  /**
   * This is the same object as rootLayout, because bind passes the root view for both parameters.
   * Changes made through either reference act on one view.
   */
  @NonNull
  public final LinearLayoutCompat titleBarLayout;
  
  @NonNull
  public final LinearLayoutCompat titleLayout;
  
  /**
   * Only bind calls this constructor. Its parameter order differs from the field declaration
   * order, so a new child must be added to the parameter list and to the single call in bind at
   * matching positions.
   */
  private EbkCommonTitleBarWhiteBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat titleBarLayout, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView backText, @NonNull LinearLayoutCompat backLayout, @NonNull AppCompatImageView menuButton, @NonNull AppCompatTextView menuText, @NonNull LinearLayoutCompat menuLayout, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat titleLayout, @NonNull RelativeLayout toolbarContent) {
    this.rootLayout = rootLayout;
    this.titleBarLayout = titleBarLayout;
    this.backButton = backButton;
    this.backText = backText;
    this.backLayout = backLayout;
    this.menuButton = menuButton;
    this.menuText = menuText;
    this.menuLayout = menuLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.toolbarContent = toolbarContent;
  }
  
  @NonNull
  public static EbkCommonTitleBarWhiteBinding bind(@NonNull View view) {
    // The argument array, the null receiver with the flag true for a static call, and the Class
    // array describe this overload so a patch can match it. When isSupported is set, the patched
    // binding is returned unchanged.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 803, new Class[] { View.class }, EbkCommonTitleBarWhiteBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCommonTitleBarWhiteBinding)patchProxyResult.result; 
    // The root is cast before any lookup runs. A layout whose top element is not a
    // LinearLayoutCompat therefore fails here with ClassCastException, not with the missing-view
    // message.
    LinearLayoutCompat rootLayout = (LinearLayoutCompat)view;
    // i always holds the ID of the lookup in progress. When a lookup returns null, the nesting
    // falls through to the throw with i still naming that view; for example, a missing
    // titleBarMenuTv leaves i at R.id.titleBarMenuTv.
    int i = R.id.titleBarBackBtn;
    AppCompatImageView backButton = (AppCompatImageView)view.findViewById(R.id.titleBarBackBtn);
    if (backButton != null) {
      i = R.id.titleBarBackTv;
      AppCompatTextView backText = (AppCompatTextView)view.findViewById(R.id.titleBarBackTv);
      if (backText != null) {
        i = R.id.titleBarBackView;
        LinearLayoutCompat backLayout = (LinearLayoutCompat)view.findViewById(R.id.titleBarBackView);
        if (backLayout != null) {
          i = R.id.titleBarMenuBtn;
          AppCompatImageView menuButton = (AppCompatImageView)view.findViewById(R.id.titleBarMenuBtn);
          if (menuButton != null) {
            i = R.id.titleBarMenuTv;
            AppCompatTextView menuText = (AppCompatTextView)view.findViewById(R.id.titleBarMenuTv);
            if (menuText != null) {
              i = R.id.titleBarMenuView;
              LinearLayoutCompat menuLayout = (LinearLayoutCompat)view.findViewById(R.id.titleBarMenuView);
              if (menuLayout != null) {
                i = R.id.titleBarSubtitleTv;
                AppCompatTextView subtitleText = (AppCompatTextView)view.findViewById(R.id.titleBarSubtitleTv);
                if (subtitleText != null) {
                  i = R.id.titleBarTitleTv;
                  AppCompatTextView titleText = (AppCompatTextView)view.findViewById(R.id.titleBarTitleTv);
                  if (titleText != null) {
                    i = R.id.titleBarTitleView;
                    LinearLayoutCompat titleLayout = (LinearLayoutCompat)view.findViewById(R.id.titleBarTitleView);
                    if (titleLayout != null) {
                      i = R.id.toolbarContent;
                      RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.toolbarContent);
                      // The binding is built only when all ten lookups succeed. Any null result
                      // skips to the error below.
                      if (relativeLayout != null)
                        return new EbkCommonTitleBarWhiteBinding(rootLayout, rootLayout, backButton, backText, backLayout, menuButton, menuText, menuLayout, subtitleText, titleText, titleLayout, relativeLayout); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // getResourceName turns the saved ID into its full resource name, and the thrown
    // NullPointerException carries that name in its message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static EbkCommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 801, new Class[] { LayoutInflater.class }, EbkCommonTitleBarWhiteBinding.class);
    // Delegates with no parent and no attach, so the inflated root keeps no layout params derived
    // from a parent.
    return patchProxyResult.isSupported ? (EbkCommonTitleBarWhiteBinding)patchProxyResult.result : inflate(inflater, null, false);
  }
  
  @NonNull
  public static EbkCommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 802, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, EbkCommonTitleBarWhiteBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCommonTitleBarWhiteBinding)patchProxyResult.result; 
    // false is passed so the inflater uses parent only to build layout params. Attaching is done
    // separately below.
    View view = inflater.inflate(R.layout.ebk_common_title_bar_white, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView is called on null.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 804, new Class[0], View.class);
    // Returns the stored root unless a patch supplies another view.
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
  
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return this.rootLayout;
  }
}
