/*
 * Binds the activity_crash_list layout: a ConstraintLayout root that must hold the LinearLayout
 * ll_empty, the ProgressBar progress and the RecyclerView recycle. inflate forwards to
 * inflateWithParent, which inflates the layout and hands the root to bind. bind looks the three
 * children up in that order and throws a NullPointerException naming the first one missing. Each
 * public method first asks PatchProxy whether a redirect set in changeQuickRedirect handles the
 * call, and otherwise runs between AppMethodBeat.i and AppMethodBeat.o marks with matching ids.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityCrashListBinding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final LinearLayout llEmpty;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   public final RecyclerView recycle;
   @NonNull
   private final ConstraintLayout rootView;

   private ActivityCrashListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEmpty, @NonNull ProgressBar progress, @NonNull RecyclerView recycle) {
      this.rootView = rootView;
      this.llEmpty = llEmpty;
      this.progress = progress;
      this.recycle = recycle;
   }

   @NonNull
   public static ActivityCrashListBinding bind(@NonNull View view) {
      // Static call with a null receiver and this method's index; a supported redirect result is
      // returned without any lookup.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 27, new Class[]{View.class});
      if (result.isSupported) {
         return (ActivityCrashListBinding)result.result;
      } else {
         AppMethodBeat.i(2455);
         // missingId tracks the lookup in progress; for example, if ll_empty and progress are
         // found but recycle is not, the error names recycle.
         int missingId = R.id.ll_empty;
         // findChildViewById returns null when no child has the id; a child of the wrong class
         // throws ClassCastException at the cast.
         LinearLayout llEmpty = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_empty);
         if (llEmpty != null) {
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progress);
            if (progress != null) {
               missingId = R.id.recycle;
               RecyclerView recycle = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycle);
               if (recycle != null) {
                  // Reached only after all three lookups succeed; the root is cast to
                  // ConstraintLayout.
                  ActivityCrashListBinding binding = new ActivityCrashListBinding((ConstraintLayout)view, llEmpty, progress, recycle);
                  AppMethodBeat.o(2455);
                  return binding;
               }
            }
         }

         // Shared failure path for any of the three lookups; getResourceName turns the id into a
         // readable resource name.
         String resourceName = view.getResources().getResourceName(missingId);
         NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
         // The exit mark is recorded before the throw so tracing stays balanced on failure.
         AppMethodBeat.o(2455);
         throw exception;
      }
   }

   @NonNull
   public static ActivityCrashListBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 25, new Class[]{LayoutInflater.class});
      if (result.isSupported) {
         return (ActivityCrashListBinding)result.result;
      } else {
         AppMethodBeat.i(2436);
         // No parent and no attach, so the root gets no layout params from a parent.
         ActivityCrashListBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
         AppMethodBeat.o(2436);
         return binding;
      }
   }

   @NonNull
   public static ActivityCrashListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 26, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
      if (result.isSupported) {
         return (ActivityCrashListBinding)result.result;
      } else {
         AppMethodBeat.i(2446);
         // attachToRoot is always false so the returned view is the layout root; parent only
         // supplies layout params.
         View view = inflater.inflate(R.layout.activity_crash_list, parent, false);
         // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
         if (attachToParent) {
            parent.addView(view);
         }

         // If bind throws here, a view added above stays in parent.
         ActivityCrashListBinding binding = bind(view);
         AppMethodBeat.o(2446);
         return binding;
      }
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Without a supported redirect this returns the same view as getRootView.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28, new Class[0]);
      return result.isSupported ? (View)result.result : this.getRootView();
   }
}
