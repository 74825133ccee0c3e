/*
 * Binds a risk control layout that holds an EBKButton with ID send_did and a TextView with ID
 * what_did under a LinearLayout root. bind resolves both by ID in that order and fails with
 * NullPointerException naming the first ID it does not find. Both inflate methods end in bind.
 * Each method except getRootLayout first offers the call to PatchProxy and returns a patch's
 * result when one is supported.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ebk.wireless.android.ui.tag.EBKButton;

public final class EbkChatRiskControlDidBinding implements ViewBinding {

  /**
   * Read by every PatchProxy.proxy call in this class to decide whether a patch replaces that
   * method's body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull private final LinearLayout rootLayout;

  @NonNull public final EBKButton sendDid;

  @NonNull public final TextView whatDid;

  /**
   * Private, so the only way to build an instance is through bind, after both lookups have
   * succeeded.
   */
  private EbkChatRiskControlDidBinding(@NonNull LinearLayout rootLayout,
      @NonNull EBKButton sendDid, @NonNull TextView whatDid) {
    this.rootLayout = rootLayout;
    this.sendDid = sendDid;
    this.whatDid = whatDid;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 396,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatRiskControlDidBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 393,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatRiskControlDidBinding) result.result;
    }
    AppMethodBeat.i(2765);
    // Delegates with no parent and no attaching, so the returned binding's root is detached.
    EbkChatRiskControlDidBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2765);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlDidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0 in the argument array, while the type array names
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 394, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatRiskControlDidBinding) result.result;
    }
    AppMethodBeat.i(2774);
    // Inflated unattached so that root is the layout's own root, as bind requires. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ebk_chat_risk_control_did, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatRiskControlDidBinding binding = bind(root);
    AppMethodBeat.o(2774);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlDidBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 395,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatRiskControlDidBinding) result.result;
    }
    AppMethodBeat.i(2781);
    int id;
    // Worked case: if send_did is present but what_did is not, id is reassigned to R.id.what_did
    // before the failed lookup, so the exception reports what_did, not send_did.
    missingId: {
      id = R.id.send_did;
      EBKButton sendDid = ViewBindings.findChildViewById(rootView, id);
      if (sendDid == null) {
        break missingId;
      }

      id = R.id.what_did;
      TextView whatDid = ViewBindings.findChildViewById(rootView, id);
      if (whatDid == null) {
        break missingId;
      }

      EbkChatRiskControlDidBinding binding =
          new EbkChatRiskControlDidBinding((LinearLayout) rootView, sendDid, whatDid);
      AppMethodBeat.o(2781);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before the throw, so every path out of bind pairs AppMethodBeat.i
    // with o.
    AppMethodBeat.o(2781);
    throw exception;
  }
}
