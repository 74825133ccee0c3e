/*
 * Abstract image-loading bridge. Subclasses supply display, bitmap loading, disk-cache lookup and
 * pause/resume. The concrete displayCommon methods only build a CTIMImageDisplayOption from the
 * URL and view, adjust a few fields, and pass it to displayImage with a null callback. Each
 * concrete method first offers the call to the Robust PatchProxy and returns early if a patch
 * handles it. It then runs its body between paired AppMethodBeat enter and exit markers.
 */
package ctrip.android.imbridge.helper;

import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMDrawableLoadCallback;
import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imbridge.model.image.CTIMImageDisplayOption;

import java.io.File;

public abstract class CTIMImageDisplayHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void displayImage(CTIMImageDisplayOption imageDisplayOption,
                                      CTIMDrawableLoadCallback drawableLoadCallback);

    public abstract void loadBitmap(CTIMImageDisplayOption imageDisplayOption,
                                    CTIMImageLoadCallback loadCallback);

    public abstract boolean isInDiskCache(String imageUrl);

    public abstract File getFileFromCache(String imageUrl);

    public abstract void pauseLoad();

    public abstract void resumeLoad();

    public void displayCommonImageWithoutDefault(String imageUrl, ImageView imageView) {
        // When a patch attached through changeQuickRedirect reports the call as supported, the
        // patch has done the work and the body is skipped.
        if (PatchProxy.proxy(new Object[]{imageUrl, imageView}, this, changeQuickRedirect,
                false, 18063, new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(11296);
        CTIMImageDisplayOption imageDisplayOption = new CTIMImageDisplayOption(imageUrl, imageView);
        // Clears the default placeholder and the loading state, and asks for full quality, so only
        // the loaded image is shown. All other option fields keep their constructor defaults.
        imageDisplayOption.setNeedDefaultRes(false);
        imageDisplayOption.setNeedLoadingStatus(false);
        imageDisplayOption.setFullQuality(true);
        displayImage(imageDisplayOption, null);
        AppMethodBeat.o(11296);
    }

    public void displayCommonImage(String imageUrl, ImageView imageView, int radius) {
        if (PatchProxy.proxy(new Object[]{imageUrl, imageView, new Integer(radius)}, this, changeQuickRedirect,
                false, 18064, new Class[]{String.class, ImageView.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(11297);
        CTIMImageDisplayOption imageDisplayOption = new CTIMImageDisplayOption(imageUrl, imageView);
        // A zero or negative radius leaves the option's radius at its default 0. For example,
        // radius 8 sets 8, while radius 0 or -3 sets nothing. Only radius is set, not the four
        // corner fields read by hasRoundCorner.
        if (radius > 0) {
            imageDisplayOption.setRadius(radius);
        }
        displayImage(imageDisplayOption, null);
        AppMethodBeat.o(11297);
    }

    public void displayCommonImage(String imageUrl, ImageView imageView,
                                   @IdRes int failResId,
                                   @IdRes int loadingResId) {
        if (PatchProxy.proxy(new Object[]{imageUrl, imageView, new Integer(failResId), new Integer(loadingResId)}, this, changeQuickRedirect,
                false, 18065, new Class[]{String.class, ImageView.class, int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(11299);
        CTIMImageDisplayOption imageDisplayOption = new CTIMImageDisplayOption(imageUrl, imageView);
        // Both ids are passed on unchecked and replace the option's default -1. Loading status and
        // the default resource stay enabled.
        imageDisplayOption.setFailResId(failResId);
        imageDisplayOption.setLoadingResId(loadingResId);
        displayImage(imageDisplayOption, null);
        AppMethodBeat.o(11299);
    }

}
