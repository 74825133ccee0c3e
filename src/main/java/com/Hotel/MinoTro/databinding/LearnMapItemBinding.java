/*
 * Wraps the learn_map_item layout, a LinearLayout root holding content and title TextViews and an
 * icon ImageView, in a holder with one final field per view. bind looks up each child below the
 * root and fails with a NullPointerException naming the first missing id; both inflate overloads
 * end in bind. Patched calls return through PatchProxy before any lookup, and the unpatched path
 * pairs each AppMethodBeat.i with an AppMethodBeat.o.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class LearnMapItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  private LearnMapItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView iconView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @NonNull
  public static LearnMapItemBinding bind(@NonNull View rootView) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 761,new Class[]{View.class});
    if(patchProxyResult.isSupported){
      return (LearnMapItemBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3059);
    int id;
    // Lookups run in the order content, icon, title and stop at the first miss. If icon and title
    // are both absent, id is R.id.icon and the message names only icon.
    missingId: {
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.content);
      if (contentText == null) {
        id = R.id.content;
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (iconView == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws.
      LearnMapItemBinding binding = new LearnMapItemBinding((LinearLayout) rootView,
          contentText, iconView, titleText);
      AppMethodBeat.o(3059);
      return binding;
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is written before the throw so the trace stays balanced.
    AppMethodBeat.o(3059);
    throw nullPointerException;
  }

  @NonNull
  public static LearnMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 759,new Class[]{LayoutInflater.class});
    if(patchProxyResult.isSupported){
      return (LearnMapItemBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3041);
    // Delegates with a null parent and attachToParent false, yielding a detached view tree.
    LearnMapItemBinding learnMapItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(3041);
    return learnMapItemBinding;
  }

  @NonNull
  public static LearnMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, (byte)(attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 760,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if(patchProxyResult.isSupported){
      return (LearnMapItemBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3046);
    View root = inflater.inflate(R.layout.learn_map_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LearnMapItemBinding learnMapItemBinding = bind(root);
    AppMethodBeat.o(3046);
    return learnMapItemBinding;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762,new Class[0]);
    if(patchProxyResult.isSupported){
      return (View)patchProxyResult.result;
    }
    
    // Same root as getRootView, returned as a plain View.
    return getRootView();
  }
}
