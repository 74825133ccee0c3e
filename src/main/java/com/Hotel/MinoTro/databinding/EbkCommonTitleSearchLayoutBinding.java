/*
 * Binds the title bar layout that holds a search field and left and right items to typed view
 * references. inflate creates the view from the layout resource and passes it to bind. bind finds
 * eight children by ID in a fixed order and fails with the name of the first one missing. Each
 * public method except getRootLayout lets PatchProxy substitute a result before running its own
 * body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkCommonTitleSearchLayoutBinding implements ViewBinding {
  // Robust hotfix hook consulted by PatchProxy before each method body runs.
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final AppCompatImageView backButton;
  
  @NonNull
  public final TextView leftText;
  
  @NonNull
  public final AppCompatImageView leftIcon;
  
  @NonNull
  public final LinearLayout leftLayout;
  
  /**
   * Private root view, exposed as a View through getRoot and as a RelativeLayout through
   * getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;
  
  @NonNull
  public final TextView rightText;
  
  @NonNull
  public final AppCompatImageView rightIcon;
  
  @NonNull
  public final EditText searchInput;
  
  @NonNull
  public final LinearLayout searchLayout;
  
  /**
   * Parameter order differs from field order, and bind passes arguments by position, so both must
   * change together.
   */
  private EbkCommonTitleSearchLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView leftText, @NonNull AppCompatImageView leftIcon, @NonNull LinearLayout leftLayout, @NonNull TextView rightText, @NonNull AppCompatImageView rightIcon, @NonNull EditText searchInput, @NonNull LinearLayout searchLayout, @NonNull AppCompatImageView backButton) {
    this.rootLayout = rootLayout;
    this.leftText = leftText;
    this.leftIcon = leftIcon;
    this.leftLayout = leftLayout;
    this.rightText = rightText;
    this.rightIcon = rightIcon;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.backButton = backButton;
  }
  
  @NonNull
  public static EbkCommonTitleSearchLayoutBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 807, new Class[] { View.class }, EbkCommonTitleSearchLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCommonTitleSearchLayoutBinding)patchProxyResult.result; 
    // Lookup order is fixed, and i tracks the current ID so the failure message names the first
    // null result. Some IDs are written as plain integers and others through R.id; findViewById
    // treats both the same way.
    int i = 2131296759;
    TextView leftText = (TextView)view.findViewById(2131296759);
    if (leftText != null) {
      i = 2131296812;
      AppCompatImageView leftIcon = (AppCompatImageView)view.findViewById(2131296812);
      if (leftIcon != null) {
        i = 2131296813;
        LinearLayout leftLayout = (LinearLayout)view.findViewById(2131296813);
        if (leftLayout != null) {
          i = 2131296814;
          TextView rightText = (TextView)view.findViewById(2131296814);
          if (rightText != null) {
            i = 2131296980;
            AppCompatImageView rightIcon = (AppCompatImageView)view.findViewById(2131296980);
            if (rightIcon != null) {
              i = 2131298171;
              EditText searchInput = (EditText)view.findViewById(2131298171);
              if (searchInput != null) {
                i = R.id.search_ll;
                LinearLayout searchLayout = (LinearLayout)view.findViewById(R.id.search_ll);
                if (searchLayout != null) {
                  i = R.id.titleBarBackBtn;
                  AppCompatImageView backButton = (AppCompatImageView)view.findViewById(R.id.titleBarBackBtn);
                  // The root is cast to RelativeLayout only here, after every lookup has
                  // succeeded. A wrong root type therefore raises ClassCastException, while a
                  // missing child raises the NullPointerException below.
                  if (backButton != null)
                    return new EbkCommonTitleSearchLayoutBinding((RelativeLayout)view, leftText, leftIcon, leftLayout, rightText, rightIcon, searchInput, searchLayout, backButton); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static EbkCommonTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 805, new Class[] { LayoutInflater.class }, EbkCommonTitleSearchLayoutBinding.class);
    // Delegates to the three-argument overload with a null parent and no attach.
    return patchProxyResult.isSupported ? (EbkCommonTitleSearchLayoutBinding)patchProxyResult.result : inflate(inflater, null, false);
  }
  
  @NonNull
  public static EbkCommonTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 806, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, EbkCommonTitleSearchLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCommonTitleSearchLayoutBinding)patchProxyResult.result; 
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params.
    View view = inflater.inflate(R.layout.ebk_common_title_search_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 808, new Class[0], View.class);
    // Falls back to the stored RelativeLayout when no patch handles the call.
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
  
  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }
}
