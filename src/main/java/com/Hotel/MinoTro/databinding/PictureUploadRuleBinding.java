/*
 * Binds the picture_upload_rule layout, whose root is also the only view the binding exposes. bind
 * checks the root for null, casts it to LinearLayout, and stores it both as the root and as
 * uploadRuleLayout. inflate builds the tree from the resource and hands it to bind, and the
 * one-argument form forwards with no parent. Each public method except getRootLayout first asks
 * PatchProxy.proxy with the shared changeQuickRedirect field and returns its result when
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PictureUploadRuleBinding implements ViewBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final LinearLayout uploadRuleLayout;

   private PictureUploadRuleBinding(@NonNull LinearLayout rootLayout,
       @NonNull LinearLayout uploadRuleLayout) {
      this.rootLayout = rootLayout;
      this.uploadRuleLayout = uploadRuleLayout;
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      // The instance is passed as the proxy target and there are no arguments, unlike the static
      // methods below, which pass null as the target.
      PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{  }
    , this, changeQuickRedirect
    ,false
    , 1484
    , new Class[]{  }
    , View.class
    );
       if(proxyResult.isSupported) {
            return (View)proxyResult.result;
       }else {
                return getRootLayout();
       }   }

   @NonNull
   public static PictureUploadRuleBinding inflate(@NonNull LayoutInflater inflater) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater}
    , null, changeQuickRedirect
    ,true
    , 1481
    , new Class[]{LayoutInflater.class}
    , PictureUploadRuleBinding.class
    );
       if(proxyResult.isSupported) {
            return (PictureUploadRuleBinding)proxyResult.result;
       }else {
                return inflate(inflater, null, false);
       }   }

   @NonNull
   public static PictureUploadRuleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:(byte)0)}
    , null, changeQuickRedirect
    ,true
    , 1482
    , new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}
    , PictureUploadRuleBinding.class
    );
       if(proxyResult.isSupported) {
            return (PictureUploadRuleBinding)proxyResult.result;
       }else {
               // attachToRoot is false, so the layout's own root comes back. When attachToParent
               // is true it is added to parent by hand, so parent must then be non-null.
               View root = inflater.inflate(R.layout.picture_upload_rule, parent, false);
           if (attachToParent) {
               parent.addView(root);
       }
       return bind(root);
       }   }

   @NonNull
   public static PictureUploadRuleBinding bind(@NonNull View rootView) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{rootView}
    , null, changeQuickRedirect
    ,true
    , 1483
    , new Class[]{View.class}
    , PictureUploadRuleBinding.class
    );
       if(proxyResult.isSupported) {
            return (PictureUploadRuleBinding)proxyResult.result;
       }else {
           // No child lookup is done here, so this check is the only guard against a null root. It
           // throws with the text "rootView" as the message.
           if (rootView == null) {
               throw new NullPointerException("rootView");
       }

       // The cast throws ClassCastException unless the root is a LinearLayout. After it,
       // uploadRuleLayout and rootLayout refer to the same object, so a change made through either
       // field affects that one view.
       LinearLayout uploadRuleLayout = (LinearLayout) rootView;

       return new PictureUploadRuleBinding((LinearLayout) rootView, uploadRuleLayout);
       }   }
}
