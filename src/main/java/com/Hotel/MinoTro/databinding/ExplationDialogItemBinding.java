/*
 * Binds explation_dialog_item, a LinearLayout root with two AppCompatTextViews, one for the
 * content and one for the title. Callers either inflate a fresh tree, which is then bound, or call
 * bind on a view they already have. bind finds both text views by id and wraps them; if either is
 * absent it throws a NullPointerException naming that id. Every public static method and getRoot
 * gives PatchProxy the first chance to handle the call through changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ExplationDialogItemBinding implements ViewBinding {

  /**
   * Static patch hook read by bind, both inflate overloads and getRoot before their own bodies
   * run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView explanationContent;

  @NonNull
  public final AppCompatTextView explanationTitle;

  /**
   * Only bind calls this, and only once both text views are found.
   */
  private ExplationDialogItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView explanationContent, @NonNull AppCompatTextView explanationTitle) {
    this.rootLayout = rootLayout;
    this.explanationContent = explanationContent;
    this.explanationTitle = explanationTitle;
  }

  @NonNull
  public static ExplationDialogItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 831, new Class[]{View.class}, ExplationDialogItemBinding.class);
    if (proxyResult.isSupported) {
      return (ExplationDialogItemBinding) proxyResult.result;
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // content is looked up before title; id holds the last id tried, so the exception reports
    // whichever lookup failed first.
    missingId: {
      id = R.id.explanation_dialog_content;
      AppCompatTextView explanationContent = rootView.findViewById(id);
      if (explanationContent == null) {
        break missingId;
      }

      id = R.id.explanation_dialog_title;
      AppCompatTextView explanationTitle = rootView.findViewById(id);
      if (explanationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, since the root field is typed
      // that way.
      return new ExplationDialogItemBinding((LinearLayout) rootView, explanationContent,
          explanationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example a name ending in
    // id/explanation_dialog_title when only the title is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExplationDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 829, new Class[]{LayoutInflater.class}, ExplationDialogItemBinding.class);
    if (proxyResult.isSupported) {
      return (ExplationDialogItemBinding) proxyResult.result;
    }
    // Equivalent to inflating with no parent and no attachment; the caller adds the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplationDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 830, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ExplationDialogItemBinding.class);
    if (proxyResult.isSupported) {
      return (ExplationDialogItemBinding) proxyResult.result;
    }
    // Inflating with attachToRoot false keeps the returned view as the item's own root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.explation_dialog_item, parent, false);
    // addView on a null parent throws, so true is valid only with a parent.
    if (attachToParent) {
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
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Delegates to getRootLayout, which always returns the root passed to the constructor.
    return getRootLayout();
  }
}
