/*
 * Exposes the eighteen named views of the activity_ask_details layout, whose root is a
 * NestedScrollView, as final public fields. The inflate overloads chain to bind, which resolves
 * each child by id in a fixed order and hands them by position to the private constructor. If any
 * lookup fails, no instance is made and a NullPointerException naming that resource is thrown.
 * Each public method first consults the Robust PatchProxy and returns its result when that result
 * is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityAskDetailsBinding implements ViewBinding {
  /**
   * Static redirect consulted by all four public methods through PatchProxy.proxy; it is not
   * assigned anywhere in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept private and returned by getRootLayout and getRoot; every public field below refers to a
   * view that bind found inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout answeredLayout;

  @NonNull
  public final TextView askContentTv;

  @NonNull
  public final TextView askIdTv;

  @NonNull
  public final TextView askTagTv;

  @NonNull
  public final TextView askTimeTv;

  @NonNull
  public final ImageView askImg;

  @NonNull
  public final FrameLayout clearLayout;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final LinearLayout editTitleLayout;

  @NonNull
  public final TextView repliedContentTv;

  @NonNull
  public final TextView repliedTagTv;

  @NonNull
  public final TextView repliedTimeTv;

  @NonNull
  public final TextView repliedUserTv;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final TextView replyStatusTv;

  @NonNull
  public final TextView replyTip;

  /**
   * Arguments are matched to fields by position only, and many are TextViews, so swapping two of
   * them in the call inside bind would compile and silently bind the wrong views.
   */
  private ActivityAskDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout answeredLayout, @NonNull TextView askContentTv,
      @NonNull TextView askIdTv, @NonNull TextView askTagTv, @NonNull TextView askTimeTv,
      @NonNull ImageView askImg, @NonNull FrameLayout clearLayout, @NonNull TextView delTv,
      @NonNull RelativeLayout detailLayout, @NonNull RelativeLayout editLayout,
      @NonNull LinearLayout editTitleLayout, @NonNull TextView repliedContentTv,
      @NonNull TextView repliedTagTv, @NonNull TextView repliedTimeTv,
      @NonNull TextView repliedUserTv, @NonNull EditText replyEdit,
      @NonNull TextView replyStatusTv, @NonNull TextView replyTip) {
    this.rootView = rootView;
    this.answeredLayout = answeredLayout;
    this.askContentTv = askContentTv;
    this.askIdTv = askIdTv;
    this.askTagTv = askTagTv;
    this.askTimeTv = askTimeTv;
    this.askImg = askImg;
    this.clearLayout = clearLayout;
    this.delTv = delTv;
    this.detailLayout = detailLayout;
    this.editLayout = editLayout;
    this.editTitleLayout = editTitleLayout;
    this.repliedContentTv = repliedContentTv;
    this.repliedTagTv = repliedTagTv;
    this.repliedTimeTv = repliedTimeTv;
    this.repliedUserTv = repliedUserTv;
    this.replyEdit = replyEdit;
    this.replyStatusTv = replyStatusTv;
    this.replyTip = replyTip;
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout so that callers typed against ViewBinding get the
    // NestedScrollView as a plain View.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityAskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 13, new Class[]{LayoutInflater.class}, ActivityAskDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityAskDetailsBinding) result.result;
    }
    // With a null parent and attachToParent false, the root is inflated without parent-derived
    // layout parameters and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 14,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityAskDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityAskDetailsBinding) result.result;
    }
    // attachToRoot is always false here; when attachToParent is set, the separate addView call
    // does the attaching, and bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.activity_ask_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskDetailsBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 15, new Class[]{View.class}, ActivityAskDetailsBinding.class);
    if (result.isSupported) {
      return (ActivityAskDetailsBinding) result.result;
    }
    // id is updated before each lookup, so after a break it names the missing view; with both
    // ask_img and del_tv absent, only ask_img is reported because it is looked up first.
    int id;
    missingId: {
      id = R.id.answered_layout;
      LinearLayout answeredLayout = rootView.findViewById(id);
      if (answeredLayout == null) {
        break missingId;
      }

      id = R.id.askContent_tv;
      TextView askContentTv = rootView.findViewById(id);
      if (askContentTv == null) {
        break missingId;
      }

      id = R.id.askId_tv;
      TextView askIdTv = rootView.findViewById(id);
      if (askIdTv == null) {
        break missingId;
      }

      id = R.id.askTag_tv;
      TextView askTagTv = rootView.findViewById(id);
      if (askTagTv == null) {
        break missingId;
      }

      id = R.id.askTime_tv;
      TextView askTimeTv = rootView.findViewById(id);
      if (askTimeTv == null) {
        break missingId;
      }

      id = R.id.ask_img;
      ImageView askImg = rootView.findViewById(id);
      if (askImg == null) {
        break missingId;
      }

      // findViewById takes its return type from the local variable, so a view under this id that
      // is not a FrameLayout fails with ClassCastException rather than taking the missing-id path.
      id = R.id.clear_layout;
      FrameLayout clearLayout = rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_title_layout;
      LinearLayout editTitleLayout = rootView.findViewById(id);
      if (editTitleLayout == null) {
        break missingId;
      }

      id = R.id.repliedContent_tv;
      TextView repliedContentTv = rootView.findViewById(id);
      if (repliedContentTv == null) {
        break missingId;
      }

      id = R.id.repliedTag_tv;
      TextView repliedTagTv = rootView.findViewById(id);
      if (repliedTagTv == null) {
        break missingId;
      }

      id = R.id.repliedTime_tv;
      TextView repliedTimeTv = rootView.findViewById(id);
      if (repliedTimeTv == null) {
        break missingId;
      }

      id = R.id.repliedUser_tv;
      TextView repliedUserTv = rootView.findViewById(id);
      if (repliedUserTv == null) {
        break missingId;
      }

      // reply_edit is the only editable view bound here and is typed as EditText.
      id = R.id.reply_edit;
      EditText replyEdit = rootView.findViewById(id);
      if (replyEdit == null) {
        break missingId;
      }

      id = R.id.replyStatus_tv;
      TextView replyStatusTv = rootView.findViewById(id);
      if (replyStatusTv == null) {
        break missingId;
      }

      id = R.id.reply_tip;
      TextView replyTip = rootView.findViewById(id);
      if (replyTip == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is cast to NestedScrollView only
      // at this point, so a root of another type fails after the lookups have run.
      return new ActivityAskDetailsBinding((NestedScrollView) rootView, answeredLayout,
          askContentTv, askIdTv, askTagTv, askTimeTv, askImg, clearLayout, delTv, detailLayout,
          editLayout, editTitleLayout, repliedContentTv, repliedTagTv, repliedTimeTv, repliedUserTv,
          replyEdit, replyStatusTv, replyTip);
    }
    // getResourceName turns the failed id into its full resource name for the message, and this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
