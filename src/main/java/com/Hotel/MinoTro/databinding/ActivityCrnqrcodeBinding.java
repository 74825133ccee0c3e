/*
 * Binds the activity_crnqrcode layout, whose root is a LinearLayoutCompat, and exposes only that
 * root because no child view is bound. inflate forwards to inflateWithParent, which inflates the
 * layout and passes the root to bind. Each public method first checks PatchProxy for a redirect
 * through changeQuickRedirect and otherwise runs between AppMethodBeat.i and AppMethodBeat.o marks
 * with matching ids.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityCrnqrcodeBinding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   private final LinearLayoutCompat rootView;

   private ActivityCrnqrcodeBinding(@NonNull LinearLayoutCompat rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static ActivityCrnqrcodeBinding bind(@NonNull View view) {
      // Static call with a null receiver and this method's index; a supported redirect result is
      // returned as is.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 31, new Class[]{View.class});
      if (result.isSupported) {
         return (ActivityCrnqrcodeBinding)result.result;
      } else {
         AppMethodBeat.i(2458);
         // With no children to look up, the only check is on the view itself; a null view throws
         // NullPointerException with the message rootView.
         if (view == null) {
            NullPointerException exception = new NullPointerException("rootView");
            // The exit mark comes before the throw so the trace pair closes on failure.
            AppMethodBeat.o(2458);
            throw exception;
         } else {
            // The cast throws ClassCastException if the view is not a LinearLayoutCompat.
            ActivityCrnqrcodeBinding binding = new ActivityCrnqrcodeBinding((LinearLayoutCompat)view);
            AppMethodBeat.o(2458);
            return binding;
         }
      }
   }

   @NonNull
   public static ActivityCrnqrcodeBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 29, new Class[]{LayoutInflater.class});
      if (result.isSupported) {
         return (ActivityCrnqrcodeBinding)result.result;
      } else {
         AppMethodBeat.i(2438);
         // No parent and no attach, so the root gets no layout params from a parent.
         ActivityCrnqrcodeBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
         AppMethodBeat.o(2438);
         return binding;
      }
   }

   @NonNull
   public static ActivityCrnqrcodeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 30, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
      if (result.isSupported) {
         return (ActivityCrnqrcodeBinding)result.result;
      } else {
         AppMethodBeat.i(2449);
         // attachToRoot is always false so the layout root itself is returned and passed to bind.
         View view = inflater.inflate(R.layout.activity_crnqrcode, parent, false);
         // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
         if (attachToParent) {
            parent.addView(view);
         }

         ActivityCrnqrcodeBinding binding = bind(view);
         AppMethodBeat.o(2449);
         return binding;
      }
   }

   @NonNull
   public LinearLayoutCompat getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Without a supported redirect this returns the same view as getRootView.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32, new Class[0]);
      return result.isSupported ? (View)result.result : this.getRootView();
   }
}
