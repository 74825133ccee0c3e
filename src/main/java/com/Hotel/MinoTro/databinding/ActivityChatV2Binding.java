/*
 * Binds the activity_chat_v2 layout, whose ConstraintLayout root must contain the FrameLayout
 * fl_main. inflate forwards to inflateWithParent, which inflates the layout and passes the root to
 * bind for the lookup. Each public method first checks PatchProxy for a redirect through
 * changeQuickRedirect, and otherwise runs its body between AppMethodBeat.i and AppMethodBeat.o
 * marks with matching ids.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityChatV2Binding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final FrameLayout flMain;
   @NonNull
   private final ConstraintLayout rootView;

   private ActivityChatV2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain) {
      this.rootView = rootView;
      this.flMain = flMain;
   }

   @NonNull
   public static ActivityChatV2Binding bind(@NonNull View view) {
      // A supported redirect result is returned directly and skips the lookup and its trace marks.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 19, new Class[]{View.class});
      if (result.isSupported) {
         return (ActivityChatV2Binding)result.result;
      } else {
         AppMethodBeat.i(2447);
         // Only one child is required, so no missingId tracking is needed and the fl_main id is
         // used directly in the error.
         FrameLayout flMain = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fl_main);
         if (flMain == null) {
            // getResourceName turns the id into its full resource name; the exit mark is recorded
            // before the throw so tracing stays balanced.
            String resourceName = view.getResources().getResourceName(R.id.fl_main);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2447);
            throw exception;
         } else {
            // The root is cast to ConstraintLayout, so passing a view of another type throws
            // ClassCastException.
            ActivityChatV2Binding binding = new ActivityChatV2Binding((ConstraintLayout)view, flMain);
            AppMethodBeat.o(2447);
            return binding;
         }
      }
   }

   @NonNull
   public static ActivityChatV2Binding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 17, new Class[]{LayoutInflater.class});
      if (result.isSupported) {
         return (ActivityChatV2Binding)result.result;
      } else {
         AppMethodBeat.i(2426);
         // No parent and no attach, so the root gets no layout params from a parent.
         ActivityChatV2Binding binding = inflateWithParent(inflater, (ViewGroup)null, false);
         AppMethodBeat.o(2426);
         return binding;
      }
   }

   @NonNull
   public static ActivityChatV2Binding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 18, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
      if (result.isSupported) {
         return (ActivityChatV2Binding)result.result;
      } else {
         AppMethodBeat.i(2437);
         // attachToRoot is always false so the layout root itself is returned; parent only
         // supplies layout params.
         View view = inflater.inflate(R.layout.activity_chat_v2, parent, false);
         // A true flag needs a non-null parent, or addView throws NullPointerException; the view
         // stays attached even if bind then throws.
         if (attachToParent) {
            parent.addView(view);
         }

         ActivityChatV2Binding binding = bind(view);
         AppMethodBeat.o(2437);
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
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20, new Class[0]);
      return result.isSupported ? (View)result.result : this.getRootView();
   }
}
