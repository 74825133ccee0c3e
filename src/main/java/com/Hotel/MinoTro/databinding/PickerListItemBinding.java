/*
 * Binds the picker_list_item layout. inflate builds the view tree from the resource and passes its
 * root to bind. bind looks up the content layout and then the text view by ID, and hands both,
 * with the root, to the private constructor. The first view that is missing stops the binding with
 * an exception. Each public static method and getRoot first consult PatchProxy.proxy with the
 * shared changeQuickRedirect field and use its result when supported; otherwise they run their own
 * body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PickerListItemBinding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   private final RelativeLayout rootLayout;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView pickerText;

   private PickerListItemBinding(@NonNull RelativeLayout rootLayout,
       @NonNull LinearLayout contentLayout, @NonNull TextView pickerText) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.pickerText = pickerText;
   }

   @NonNull
   public RelativeLayout getRootLayout() {
      return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{  }
    , this, changeQuickRedirect
    ,false
    , 1480
    , new Class[]{  }
    , View.class
    );
       if(proxyResult.isSupported) {
            return (View)proxyResult.result;
       }else {
                return getRootLayout();
       }   }

   @NonNull
   public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater}
    , null, changeQuickRedirect
    ,true
    , 1477
    , new Class[]{LayoutInflater.class}
    , PickerListItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerListItemBinding)proxyResult.result;
       }else {
                // With a null parent and attachToParent false, the returned root has no parent,
                // and the caller must add it to a hierarchy.
                return inflate(inflater, null, false);
       }   }

   @NonNull
   public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:(byte)0)}
    , null, changeQuickRedirect
    ,true
    , 1478
    , new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}
    , PickerListItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerListItemBinding)proxyResult.result;
       }else {
               // Inflating without attaching returns the layout's own root for bind. When
               // attachToParent is true, the root is added to parent afterwards, which needs
               // parent to be non-null.
               View root = inflater.inflate(R.layout.picker_list_item, parent, false);
           if (attachToParent) {
               parent.addView(root);
       }
       return bind(root);
       }   }

   @NonNull
   public static PickerListItemBinding bind(@NonNull View rootView) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{rootView}
    , null, changeQuickRedirect
    ,true
    , 1479
    , new Class[]{View.class}
    , PickerListItemBinding.class
    );
       if(proxyResult.isSupported) {
            return (PickerListItemBinding)proxyResult.result;
       }else {
               int id;
       // Lookups run in order. If layout_content is found but picker_text is not, the break leaves
       // id at R.id.picker_text, and the exception names that resource.
       missingId: {
         id = R.id.layout_content;
       LinearLayout contentLayout = rootView.findViewById(id);
         if (contentLayout == null) {
             break missingId;
       }

         id = R.id.picker_text;
       TextView pickerText = rootView.findViewById(id);
         if (pickerText == null) {
             break missingId;
       }

       // The root view must be a RelativeLayout, or this cast throws ClassCastException.
       return new PickerListItemBinding((RelativeLayout) rootView, contentLayout, pickerText);
       }
       // getResourceName turns the int ID into its resource name, so the message names the missing
       // view instead of a number.
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }   }
}
