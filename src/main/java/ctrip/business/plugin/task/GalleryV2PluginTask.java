/*
 * Turns photo-browser gallery parameters into a GalleryV2Option and opens the V2 gallery page on
 * the UI thread. openNewGalleryPager copies the page settings onto a GalleryV2Option.Builder and
 * maps the string-coded aspect ratio. It hands the item list to transList, which builds one
 * GalleryV2ImageItem per source item and fills its inherited ImageItem fields through
 * transGalleryV2ImageItem. The builder is only built inside the posted Runnable, after all setters
 * have run.
 */
package ctrip.business.plugin.task;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryImageBrowserConfigs;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;
import ctrip.business.plugin.crn.photobrowser.CRNGalleryImageItem;
import ctrip.business.plugin.crn.photobrowser.CRNGalleryParams;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

@ProguardKeep
public class GalleryV2PluginTask {
    /**
     * Patch hook read by each PatchProxy.proxy call below. When a call reports isSupported,
     * patched code has handled it and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openNewGalleryPager(final Activity activity, CRNGalleryParams params) {
        if (PatchProxy.proxy(new Object[]{activity, params}, null, changeQuickRedirect, true, 41623, new Class[]{Activity.class, CRNGalleryParams.class}).isSupported) {
            return;
        }
        // A missing or finishing Activity cannot host a new page, so nothing opens. A null params
        // likewise ends the call with no error or callback.
        if (activity == null || activity.isFinishing()) return;

        if (params == null) return;
        final GalleryV2Option.Builder builder = new GalleryV2Option.Builder();
        builder.setGalleryTitle(params.galleryTitle);
        builder.setBuChanel(params.buChanel);
        builder.setPageId(params.pageId);
        builder.setCrnBottomViewUrl(params.crnBottomViewUrl);
        // aspectRatio arrives as a code string: "1" selects Type43 and "2" selects TypeR6. Any
        // other value, including null, leaves the builder's own default untouched.
        if (params.aspectRatio != null) {
            if ("1".equals(params.aspectRatio)) {
                builder.setAspectRatioType(GalleryV2Option.ImageAspectRatioType.Type43);
            } else if ("2".equals(params.aspectRatio)) {
                builder.setAspectRatioType(GalleryV2Option.ImageAspectRatioType.TypeR6);
            }
        }
        // Each Boolean flag is applied only when present, so an absent flag keeps the builder
        // default instead of being forced to false.
        if (params.isShowFirstNumber != null) {
            builder.setShowFirstNumber(params.isShowFirstNumber);
        }
        if (params.isShowSecond != null) {
            builder.setShowSecond(params.isShowSecond);
        }
        if (params.isShowSecondNumber != null) {
            builder.setShowSecondNumber(params.isShowSecondNumber);
        }
        if (params.bottomInfo != null) {
            builder.setBottomInfo(params.bottomInfo);
        }
        if (params.bottomInfoUrl != null) {
            builder.setBottomInfoUrl(params.bottomInfoUrl);
        }
        if (params.items != null) {
            builder.setItems(transList(params.items));
        }
        if (params.imageBrowserConfigs != null) {
            builder.setImageBrowserConfigs(params.imageBrowserConfigs);
        }
        // The option is built and the page opened on the UI thread. Because builder is captured as
        // final, every setter above has already run when build() is called.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41625, new Class[0]).isSupported) {
                    return;
                }
                Gallery.openGalleryV2Page(activity, builder.build());
            }
        });
    }

    /**
     * Copies the common fields into the ImageItem part of a GalleryV2ImageItem. url becomes
     * largeUrl, thumbnailURL becomes smallUrl and imageDescription becomes description, while
     * name, titleJumpUrl and the three group fields carry over unchanged.
     */
    private static void transGalleryV2ImageItem(CRNGalleryImageItem sourceItem, ImageItem targetItem) {
        targetItem.largeUrl = sourceItem.url;
        targetItem.smallUrl = sourceItem.thumbnailURL;
        targetItem.name = sourceItem.name;
        targetItem.description = sourceItem.imageDescription;
        targetItem.titleJumpUrl = sourceItem.titleJumpUrl;
        targetItem.groupCount = sourceItem.groupCount;
        targetItem.groupId = sourceItem.groupId;
        targetItem.itemIdInGroup = sourceItem.itemIdInGroup;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Otherwise it returns one
     * new item per input, in the same order.
     */
    private static ArrayList<GalleryV2ImageItem> transList(List<CRNGalleryImageItem> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 41624, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (items == null) {
            return null;
        }
        ArrayList<GalleryV2ImageItem> newItems = new ArrayList<>();
        for (CRNGalleryImageItem item : items) {
            GalleryV2ImageItem galleryV2ImageItem = new GalleryV2ImageItem();
            if (item.classA != null) {
                galleryV2ImageItem.setClassA(item.classA);
            }
            if (item.classB != null) {
                galleryV2ImageItem.setClassB(item.classB);
            }
            if (item.copyright != null) {
                galleryV2ImageItem.setCopyright(item.copyright);
            }
            // imageType codes: "1" is video, "2" is 360 and "3" is VR. An unknown code such as "4"
            // sets no type, leaving the item's default.
            if (item.imageType != null) {
                if ("1".equals(item.imageType)) {
                    galleryV2ImageItem.setImageType(GalleryV2ImageItem.GalleryImageType.TYPE_VIDEO);
                } else if ("2".equals(item.imageType)) {
                    galleryV2ImageItem.setImageType(GalleryV2ImageItem.GalleryImageType.TYPE_360);
                } else if ("3".equals(item.imageType)) {
                    galleryV2ImageItem.setImageType(GalleryV2ImageItem.GalleryImageType.TYPE_VR);
                }
            }
            transGalleryV2ImageItem(item,galleryV2ImageItem);
            newItems.add(galleryV2ImageItem);
        }
        return newItems;
    }
}
