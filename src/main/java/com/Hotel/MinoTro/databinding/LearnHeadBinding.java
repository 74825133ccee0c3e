/*
 * Wraps the learn_head layout, a LinearLayout root with one EbkI18nTextView at R.id.title, in a
 * typed holder. inflate builds the view tree and passes its root to bind, which looks up the child
 * and either builds the instance or throws a NullPointerException naming the missing id. Every
 * public method except getRootView first offers its call to the Robust PatchProxy. The unpatched
 * path is bracketed by matching AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LearnHeadBinding implements ViewBinding {
  /**
   * Never assigned in this class; each PatchProxy.proxy call passes it so that a loaded patch can
   * take over the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EbkI18nTextView titleText;

  private LearnHeadBinding(@NonNull LinearLayout rootView, @NonNull EbkI18nTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  public static LearnHeadBinding bind(@NonNull View rootView) {
    // If a patch supports this call, its result is returned at once, skipping the lookup and the
    // trace markers.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 757,new Class[]{View.class});
    if(patchProxyResult.isSupported){
      return (LearnHeadBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3060);
    int id;
    // A failed lookup breaks out of this labeled block with id set and reaches the single error
    // path below; success returns from inside the block.
    missingId: {
      EbkI18nTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      LearnHeadBinding binding = new LearnHeadBinding((LinearLayout) rootView,
          titleText);
      AppMethodBeat.o(3060);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3060);
    throw nullPointerException;
  }

  @NonNull
  public static LearnHeadBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 755,new Class[]{LayoutInflater.class});
    if(patchProxyResult.isSupported){
      return (LearnHeadBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3039);
    LearnHeadBinding learnHeadBinding = inflate(inflater, null, false);
    AppMethodBeat.o(3039);
    return learnHeadBinding;
  }

  @NonNull
  public static LearnHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, (byte)(attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 756,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if(patchProxyResult.isSupported){
      return (LearnHeadBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3045);
    // With attachToRoot false, inflate returns the layout root itself rather than parent. A
    // non-null parent still supplies the layout params, and addView attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.learn_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LearnHeadBinding learnHeadBinding = bind(root);
    AppMethodBeat.o(3045);
    return learnHeadBinding;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758,new Class[0]);
    if(patchProxyResult.isSupported){
      return (View)patchProxyResult.result;
    }
    
    // Returns the same object as getRootView, typed as View for the ViewBinding interface.
    return getRootView();
  }
}
