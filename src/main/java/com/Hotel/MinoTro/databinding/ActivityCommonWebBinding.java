/*
 * Binds the activity_common_web layout: a RelativeLayout root that must hold an HWebView and a
 * ProgressBar. inflate forwards to inflateWithParent, which inflates the layout and passes the
 * root to bind. bind looks up both children in order and throws a NullPointerException naming the
 * first one missing. Every public method asks PatchProxy about a redirect first and otherwise runs
 * between AppMethodBeat.i and AppMethodBeat.o marks with matching ids.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityCommonWebBinding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final HWebView hWebView;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   private final RelativeLayout rootView;

   private ActivityCommonWebBinding(@NonNull RelativeLayout rootView, @NonNull HWebView hWebView, @NonNull ProgressBar progress) {
      this.rootView = rootView;
      this.hWebView = hWebView;
      this.progress = progress;
   }

   @NonNull
   public static ActivityCommonWebBinding bind(@NonNull View view) {
      // Static call: a null receiver and true are passed with this method's index; a supported
      // redirect result skips the lookups.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 23, new Class[]{View.class});
      if (result.isSupported) {
         return (ActivityCommonWebBinding)result.result;
      } else {
         AppMethodBeat.i(2454);
         // missingId is updated before each lookup so it names the view that failed; for example,
         // if hWebView is found but progress is not, the message names progress.
         int missingId = R.id.hWebView;
         // A null result means no child has this id; a child with the id but another class throws
         // ClassCastException at the cast.
         HWebView hWebView = (HWebView)ViewBindings.findChildViewById(view, R.id.hWebView);
         if (hWebView != null) {
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progress);
            if (progress != null) {
               // Reached only when both children were found; the root is cast to RelativeLayout.
               ActivityCommonWebBinding binding = new ActivityCommonWebBinding((RelativeLayout)view, hWebView, progress);
               AppMethodBeat.o(2454);
               return binding;
            }
         }

         // Shared failure path for either lookup; the exit mark is recorded before the throw so
         // the trace pair closes.
         String resourceName = view.getResources().getResourceName(missingId);
         NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
         AppMethodBeat.o(2454);
         throw exception;
      }
   }

   @NonNull
   public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 21, new Class[]{LayoutInflater.class});
      if (result.isSupported) {
         return (ActivityCommonWebBinding)result.result;
      } else {
         AppMethodBeat.i(2431);
         // Equivalent to inflating with no parent and no attach, so the root gets no layout params
         // from a parent.
         ActivityCommonWebBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
         AppMethodBeat.o(2431);
         return binding;
      }
   }

   @NonNull
   public static ActivityCommonWebBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 22, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
      if (result.isSupported) {
         return (ActivityCommonWebBinding)result.result;
      } else {
         AppMethodBeat.i(2442);
         // attachToRoot is always false so the layout root itself is returned and can be handed to
         // bind.
         View view = inflater.inflate(R.layout.activity_common_web, parent, false);
         // Requires a non-null parent when true, otherwise addView throws NullPointerException;
         // the view stays attached even if bind throws.
         if (attachToParent) {
            parent.addView(view);
         }

         ActivityCommonWebBinding binding = bind(view);
         AppMethodBeat.o(2442);
         return binding;
      }
   }

   @NonNull
   public RelativeLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Without a supported redirect this returns the same view as getRootView.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24, new Class[0]);
      return result.isSupported ? (View)result.result : this.getRootView();
   }
}
