/*
 * Wraps the login_send_loading_progress layout, a FrameLayout root holding a cancel ImageView, a
 * ProgressBar and a message TextView. bind resolves the three children by id and throws a
 * NullPointerException naming the first one that is absent. The inflate overloads build the tree
 * and pass its root to bind. Public methods other than getRootView defer to a supported PatchProxy
 * result first, and the rest of each method is bracketed by AppMethodBeat entry and exit calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class LoginSendLoadingProgressBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView messageText;

  private LoginSendLoadingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cancelView, @NonNull ProgressBar loadProgress,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.loadProgress = loadProgress;
    this.messageText = messageText;
  }

  @NonNull
  public static LoginSendLoadingProgressBinding bind(@NonNull View rootView) {
    // Returns a patch's result when one is supported; otherwise the normal lookup follows.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 769,new Class[]{View.class});
    if(patchProxyResult.isSupported){
      return (LoginSendLoadingProgressBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3067);
    int id;
    // Order matters for the error: cancel_view is checked first, so a layout lacking both
    // cancel_view and message_txt reports cancel_view.
    missingId: {
      ImageView cancelView = ViewBindings.findChildViewById(rootView, R.id.cancel_view);
      if (cancelView == null) {
        id = R.id.cancel_view;
        break missingId;
      }

      // The variable is typed ProgressBar, so a view of another type at R.id.load_progress fails
      // here with ClassCastException rather than the missing-view error.
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, R.id.load_progress);
      if (loadProgress == null) {
        id = R.id.load_progress;
        break missingId;
      }

      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_txt);
      if (messageText == null) {
        id = R.id.message_txt;
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout for the cast.
      LoginSendLoadingProgressBinding binding = new LoginSendLoadingProgressBinding(
          (FrameLayout) rootView, cancelView, loadProgress, messageText);
      AppMethodBeat.o(3067);
      return binding;
    }
    // getResourceName resolves the numeric id to its name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before the throw so entry and exit stay balanced.
    AppMethodBeat.o(3067);
    throw nullPointerException;
  }

  @NonNull
  public static LoginSendLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 767,new Class[]{LayoutInflater.class});
    if(patchProxyResult.isSupported){
      return (LoginSendLoadingProgressBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3042);
    // Same as inflate(inflater, null, false): the tree is detached and has no parent layout
    // params.
    LoginSendLoadingProgressBinding loginSendLoadingProgressBinding = inflate(inflater, null, false);
    AppMethodBeat.o(3042);
    return loginSendLoadingProgressBinding;
  }

  @NonNull
  public static LoginSendLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, (byte)(attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 768,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if(patchProxyResult.isSupported){
      return (LoginSendLoadingProgressBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3054);
    // With attachToRoot false, the inflated root rather than parent is returned and bound; a
    // non-null parent supplies layout params.
    View root = inflater.inflate(R.layout.login_send_loading_progress, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; that case needs a non-null parent.
      parent.addView(root);
    }
    LoginSendLoadingProgressBinding loginSendLoadingProgressBinding = bind(root);
    AppMethodBeat.o(3054);
    return loginSendLoadingProgressBinding;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 770,new Class[0]);
    if(patchProxyResult.isSupported){
      return (View)patchProxyResult.result;
    }
    
    // Returns the stored FrameLayout as a View.
    return getRootView();
  }
}
