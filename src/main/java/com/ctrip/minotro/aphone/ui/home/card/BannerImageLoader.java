/*
 * Feeds banner images to the banner library's loader and draws each one with rounded corners
 * through PhotoGalleryFactory.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.common.imageloader.PhotoGalleryFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.youth.banner.loader.ImageLoader;

import ctrip.android.imkit.utils.DensityUtils;

public class BannerImageLoader extends ImageLoader{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        if(PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 8502, new Class[]{Context.class, Object.class, View.class}).isSupported) return;
        // The library passes a plain View, which is cast to ImageView, so the banner must supply
        // ImageView instances.
        displayImage(context, path, (ImageView) imageView);
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        if(PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 8501, new Class[]{Context.class, Object.class, ImageView.class}).isSupported) return;
        AppMethodBeat.i(3346);
        // path is converted to a string, so it must not be null. The 8 dp corner radius is
        // converted to pixels for the current screen density.
        PhotoGalleryFactory.displayRoundedImage(path.toString(), imageView, DensityUtils.dp2px(context, 8));
        AppMethodBeat.o(3346);
    }
}
