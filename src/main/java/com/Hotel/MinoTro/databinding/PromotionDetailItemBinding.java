/*
 * Binds the promotion_detail_item layout to three text views: gapPrice, sellGapPrice and type.
 * inflate builds the view tree from the resource and passes its root to bind. bind finds each text
 * view by ID in that order and hands them, with the root, to the private constructor. Each public
 * method except getRootLayout first consults PatchProxy.proxy with the shared changeQuickRedirect
 * field and returns its result when supported; otherwise it runs its own body.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PromotionDetailItemBinding implements ViewBinding {
   /**
    * Static, so one value governs the proxy check for every instance and for the static factory
    * methods.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final TextView gapPrice;

   @NonNull
   public final TextView sellGapPrice;

   @NonNull
   public final TextView type;

   private PromotionDetailItemBinding(@NonNull LinearLayout rootLayout,
       @NonNull TextView gapPrice, @NonNull TextView sellGapPrice, @NonNull TextView type) {
      this.rootLayout = rootLayout;
      this.gapPrice = gapPrice;
      this.sellGapPrice = sellGapPrice;
      this.type = type;
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{  }
    , this, changeQuickRedirect
    ,false
    , 1488
    , new Class[]{  }
    , View.class
    );
       if(proxyResult.isSupported) {
            return (View)proxyResult.result;
       }else {
                return getRootLayout();
       }   }

   @NonNull
   public static PromotionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater}
    , null, changeQuickRedirect
    ,true
    , 1485
    , new Class[]{LayoutInflater.class}
    , PromotionDetailItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PromotionDetailItemBinding)proxyResult.result;
       }else {
                // Forwards with no parent and no attachment, so the returned root belongs to no
                // view group until the caller adds it.
                return inflate(inflater, null, false);
       }   }

   @NonNull
   public static PromotionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:(byte)0)}
    , null, changeQuickRedirect
    ,true
    , 1486
    , new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}
    , PromotionDetailItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PromotionDetailItemBinding)proxyResult.result;
       }else {
               // Inflating without attaching hands bind the layout's own root. With attachToParent
               // true, the root is then added to parent, which must be non-null in that case.
               View root = inflater.inflate(R.layout.promotion_detail_item, parent, false);
           if (attachToParent) {
               parent.addView(root);
       }
       return bind(root);
       }   }

   @NonNull
   public static PromotionDetailItemBinding bind(@NonNull View rootView) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{rootView}
    , null, changeQuickRedirect
    ,true
    , 1487
    , new Class[]{View.class}
    , PromotionDetailItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PromotionDetailItemBinding)proxyResult.result;
       }else {
               int id;
       // Lookups stop at the first missing view. For example, if gapPrice and sellGapPrice are
       // found but type is not, the break leaves id at R.id.type, and the exception names that
       // resource.
       missingId: {
         id = R.id.gapPrice;
       TextView gapPrice = rootView.findViewById(id);
         if (gapPrice == null) {
             break missingId;
       }

         id = R.id.sellGapPrice;
       TextView sellGapPrice = rootView.findViewById(id);
         if (sellGapPrice == null) {
             break missingId;
       }

         id = R.id.type;
       TextView type = rootView.findViewById(id);
         if (type == null) {
             break missingId;
       }

       // The root must be a LinearLayout for this cast to succeed. The three text views are passed
       // in the constructor's parameter order.
       return new PromotionDetailItemBinding((LinearLayout) rootView, gapPrice, sellGapPrice, type);
       }
       String missingId = rootView.getResources().getResourceName(id);
       // Throwing here means that, outside the proxy path, bind and inflate never return a binding
       // with a null field.
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }   }
}
