/*
 * Binds the item_crash_list layout, a LinearLayout with a content text view and a file-name text
 * view, to typed fields. The one-argument inflate calls the three-argument form, which inflates
 * detached, optionally adds the view to the parent and passes it to bind. bind resolves the
 * content view first and the file-name view second, and throws NullPointerException naming the
 * first id not found. Every method gives PatchProxy.proxy the first chance to supply the result,
 * and AppMethodBeat.o is called before every return or throw to close the AppMethodBeat.i opened
 * at entry.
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

public final class ItemCrashListBinding implements ViewBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class, static and instance alike.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCrashContent;

  @NonNull
  public final TextView tvCrashFileName;

  private ItemCrashListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCrashContent,
      @NonNull TextView tvCrashFileName) {
    this.rootView = rootView;
    this.tvCrashContent = tvCrashContent;
    this.tvCrashFileName = tvCrashFileName;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 718, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ItemCrashListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 715,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (ItemCrashListBinding) result.result;
    }
    AppMethodBeat.i(3007);
    // Passes no parent and false, so the returned root is not attached anywhere.
    ItemCrashListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3007);
    return binding;
  }

  @NonNull
  public static ItemCrashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is boxed as a Byte of 1 or 0, while the declared type array still lists
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 716, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (ItemCrashListBinding) result.result;
    }
    AppMethodBeat.i(3013);
    // Inflation never attaches; addView below does, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_crash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCrashListBinding binding = bind(root);
    AppMethodBeat.o(3013);
    return binding;
  }

  @NonNull
  public static ItemCrashListBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 717,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ItemCrashListBinding) result.result;
    }
    AppMethodBeat.i(3026);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked before tv_crash_file_name, so if both are missing the error names
      // tv_crash_content.
      id = R.id.tv_crash_content;
      TextView tvCrashContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashContent == null) {
        break missingId;
      }

      id = R.id.tv_crash_file_name;
      TextView tvCrashFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashFileName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException at this
      // cast.
      ItemCrashListBinding binding = new ItemCrashListBinding((LinearLayout) rootView, tvCrashContent,
          tvCrashFileName);
      AppMethodBeat.o(3026);
      return binding;
    }
    // Example: with tv_crash_content present and tv_crash_file_name absent, id is
    // R.id.tv_crash_file_name and the message ends with <package>:id/tv_crash_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3026);
    throw exception;
  }
}
