/*
 * Binds the ebk_debug_ip_setting_edit_dialog_layout layout, with two EditTexts, two FrameLayout
 * options each holding a check ImageView, and left and right TextView buttons, exposing each as a
 * typed field. inflate inflates the layout, can add it to a parent, and passes the root to bind.
 * bind resolves the thirteen views in a fixed order and throws with the name of the first id it
 * cannot find. Each public method first calls PatchProxy with changeQuickRedirect and returns the
 * proxy's value when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkDebugIpSettingEditDialogLayoutBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the same root as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final View btnLine;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editTextPort;

  @NonNull
  public final ImageView checkLocal;

  @NonNull
  public final ImageView checkOnline;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final FrameLayout rbLocal;

  @NonNull
  public final FrameLayout rbOnline;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvOnline;

  /**
   * Argument order must match the call in bind, which passes the root twice, first as rootLayout
   * and again as rootView.
   */
  private EbkDebugIpSettingEditDialogLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull View btnLine, @NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull EditText editText, @NonNull EditText editTextPort, @NonNull ImageView checkLocal,
      @NonNull ImageView checkOnline, @NonNull TextView leftButton, @NonNull FrameLayout rbLocal,
      @NonNull FrameLayout rbOnline, @NonNull TextView rightButton, @NonNull TextView titleText,
      @NonNull TextView tvOnline) {
    this.rootLayout = rootLayout;
    this.btnLine = btnLine;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.editTextPort = editTextPort;
    this.checkLocal = checkLocal;
    this.checkOnline = checkOnline;
    this.leftButton = leftButton;
    this.rbLocal = rbLocal;
    this.rbOnline = rbOnline;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.tvOnline = tvOnline;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 540, new Class[]{}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkDebugIpSettingEditDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 537, new Class[]{LayoutInflater.class}, EbkDebugIpSettingEditDialogLayoutBinding.class);
    if (result.isSupported) {
        return (EbkDebugIpSettingEditDialogLayoutBinding) result.result;
    }
    // No parent is given and nothing is attached, so the returned root stands alone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkDebugIpSettingEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is boxed as a Byte of 1 or 0 for the proxy's Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 538, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkDebugIpSettingEditDialogLayoutBinding.class);
    if (result.isSupported) {
        return (EbkDebugIpSettingEditDialogLayoutBinding) result.result;
    }
    // Inflating with attachToRoot false keeps the return value as the dialog root that bind
    // expects; attaching happens by hand next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ebk_debug_ip_setting_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkDebugIpSettingEditDialogLayoutBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 539, new Class[]{View.class}, EbkDebugIpSettingEditDialogLayoutBinding.class);
    if (result.isSupported) {
        return (EbkDebugIpSettingEditDialogLayoutBinding) result.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the code after it runs only on failure, with
    // id naming the first missing view.
    missingId: {
      id = R.id.btn_line;
      View btnLine = rootView.findViewById(id);
      if (btnLine == null) {
        break missingId;
      }

      // The cast runs after the btn_line lookup, so a non-FrameLayout root fails with
      // ClassCastException only once btn_line has been found.
      FrameLayout rootView1 = (FrameLayout) rootView;

      // This id comes from a different package's R class than the other ids, so the LinearLayout
      // must carry that id in the layout.
      id = com.dortatia.crn.R.id.content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_port;
      EditText editTextPort = rootView.findViewById(id);
      if (editTextPort == null) {
        break missingId;
      }

      // Field names drop the id prefix: ivCheckLocal binds to checkLocal, and ivCheckOnline binds
      // to checkOnline just below.
      id = R.id.ivCheckLocal;
      ImageView checkLocal = rootView.findViewById(id);
      if (checkLocal == null) {
        break missingId;
      }

      id = R.id.ivCheckOnline;
      ImageView checkOnline = rootView.findViewById(id);
      if (checkOnline == null) {
        break missingId;
      }

      id = R.id.lef_btn;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rbLocal;
      FrameLayout rbLocal = rootView.findViewById(id);
      if (rbLocal == null) {
        break missingId;
      }

      id = R.id.rbOnline;
      FrameLayout rbOnline = rootView.findViewById(id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titel_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      return new EbkDebugIpSettingEditDialogLayoutBinding((FrameLayout) rootView, btnLine,
          rootView1, contentLayout, editText, editTextPort, checkLocal, checkOnline, leftButton,
          rbLocal, rbOnline, rightButton, titleText, tvOnline);
    }
    // getResourceName converts the recorded id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
