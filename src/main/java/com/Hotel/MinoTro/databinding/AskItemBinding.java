/*
 * Binds the ask item layout, giving typed handles on six TextViews, a plain divider View and a
 * LinearLayout under a LinearLayout root. Both inflate overloads end in bind, which resolves the
 * eight children by id in the order they are declared and stops at the first absent one to throw
 * with its resource name. getRoot, inflate and bind each return a PatchProxy result instead when
 * the proxy marks it supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AskItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so bind accepts any view type under bottom_divider without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView replyStatusText;

  @NonNull
  public final TextView replyText;

  /**
   * Private; bind is the only caller and passes a found view for every argument.
   */
  private AskItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView contentText,
      @NonNull TextView idText, @NonNull TextView tagText, @NonNull TextView timeText,
      @NonNull View bottomDivider, @NonNull LinearLayout detailLayout,
      @NonNull TextView replyStatusText, @NonNull TextView replyText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.idText = idText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.bottomDivider = bottomDivider;
    this.detailLayout = detailLayout;
    this.replyStatusText = replyStatusText;
    this.replyText = replyText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 176,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Without a supported proxy result this is the same root that getRootLayout returns.
    return getRootLayout();
  }

  @NonNull
  public static AskItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        173, new Class[]{LayoutInflater.class}, AskItemBinding.class);
    if (result.isSupported) {
      return (AskItemBinding) result.result;
    }
    // Shortcut for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 in the argument array, with boolean.class as its
    // declared type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 174,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        AskItemBinding.class);
    if (result.isSupported) {
      return (AskItemBinding) result.result;
    }
    // Inflating detached makes the call return ask_item's own root; when attachToParent is true
    // the root is then added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        175, new Class[]{View.class}, AskItemBinding.class);
    if (result.isSupported) {
      return (AskItemBinding) result.result;
    }
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Worked case: with askTime_tv absent, the first three lookups succeed, id is left at
    // R.id.askTime_tv, and the four later ids are never searched.
    missingId: {
      id = R.id.askContent_tv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.askId_tv;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.askTag_tv;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.askTime_tv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      // findViewById is generic over the declared type, so an element of any view class satisfies
      // this lookup.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.replyStatus_tv;
      TextView replyStatusText = rootView.findViewById(id);
      if (replyStatusText == null) {
        break missingId;
      }

      id = R.id.reply_tv;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind gets another view type;
      // all eight children are known non-null here.
      return new AskItemBinding((LinearLayout) rootView, contentText, idText, tagText, timeText,
          bottomDivider, detailLayout, replyStatusText, replyText);
    }
    // The exception carries the absent id's resource name, so a layout that renamed or dropped a
    // child shows which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
