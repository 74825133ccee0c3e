/*
 * Binds the picker_activity layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds the list view by ID under that root and hands
 * both views to the private constructor. The one-argument inflate forwards to the three-argument
 * form, so outside the proxy path every instance is built by bind. Every public method except
 * getRootLayout first calls PatchProxy.proxy with the shared changeQuickRedirect field and returns
 * its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PickerActivityBinding implements ViewBinding {
   /**
    * Static, so one value is passed to PatchProxy.proxy by every instance and by the static
    * factory methods.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   private final CoordinatorLayout rootLayout;

   @NonNull
   public final ListView pickerListview;

   private PickerActivityBinding(@NonNull CoordinatorLayout rootLayout,
       @NonNull ListView pickerListview) {
      this.rootLayout = rootLayout;
      this.pickerListview = pickerListview;
   }

   @NonNull
   public CoordinatorLayout getRootLayout() {
      return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      // The instance itself is the proxy target here, while the static methods below pass null;
      // View.class is the expected result type that the cast below relies on.
      PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{  }
    , this, changeQuickRedirect
    ,false
    , 1476
    , new Class[]{  }
    , View.class
    );
       if(proxyResult.isSupported) {
            return (View)proxyResult.result;
       }else {
                return getRootLayout();
       }   }

   @NonNull
   public static PickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater}
    , null, changeQuickRedirect
    ,true
    , 1473
    , new Class[]{LayoutInflater.class}
    , PickerActivityBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerActivityBinding)proxyResult.result;
       }else {
                return inflate(inflater, null, false);
       }   }

   @NonNull
   public static PickerActivityBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:(byte)0)}
    , null, changeQuickRedirect
    ,true
    , 1474
    , new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}
    , PickerActivityBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerActivityBinding)proxyResult.result;
       }else {
               // attachToRoot is false, so inflate returns the layout's own root rather than
               // parent, and that root is what bind needs. Attaching is then done by hand, so
               // attachToParent true needs a non-null parent.
               View root = inflater.inflate(R.layout.picker_activity, parent, false);
           if (attachToParent) {
               parent.addView(root);
       }
       return bind(root);
       }   }

   @NonNull
   public static PickerActivityBinding bind(@NonNull View rootView) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{rootView}
    , null, changeQuickRedirect
    ,true
    , 1475
    , new Class[]{View.class}
    , PickerActivityBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerActivityBinding)proxyResult.result;
       }else {
               int id;
       // Each lookup sets id before it searches, so a break out of this labeled block leaves id
       // holding the ID that was not found, and the code after the block reports it.
       missingId: {
         id = R.id.picker_listview;
       ListView pickerListview = rootView.findViewById(id);
         if (pickerListview == null) {
             break missingId;
       }

       // The root view must be a CoordinatorLayout, or this cast throws ClassCastException.
       return new PickerActivityBinding((CoordinatorLayout) rootView, pickerListview);
       }
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }   }
}
