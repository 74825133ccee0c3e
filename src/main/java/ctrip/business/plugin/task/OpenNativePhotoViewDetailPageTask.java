/*
 * Opens the native photo detail viewer from a plugin call and closes it again through an event.
 * open converts each CRNImageItem to an ImageItem, first rewriting Flutter asset paths with
 * imageModelTrans. It then copies display settings from the request's meta into a
 * PhotoViewDetailOption and passes it to Gallery.openPhotoViewDetailPage. close holds no reference
 * to the page; it posts a PhotoViewDetailActivity.CloseEvent on CtripEventBus.
 */
package ctrip.business.plugin.task;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.crn.photobrowser.CRNPhotoBrowserPlugin;
import ctrip.business.plugin.crn.photobrowser.CRNImageItem;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;

@ProguardKeep
public class OpenNativePhotoViewDetailPageTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void open(Activity activity, CRNPhotoBrowserPlugin.GalleryShowParams galleryShowParams, InvokFromPlatform platform) {
        if (PatchProxy.proxy(new Object[]{activity, galleryShowParams, platform}, null, changeQuickRedirect, true, 41626, new Class[]{Activity.class, CRNPhotoBrowserPlugin.GalleryShowParams.class, InvokFromPlatform.class}).isSupported) {
            return;
        }
        // An absent or empty photo list is logged and the call returns without opening anything.
        if (galleryShowParams == null || galleryShowParams.photoList == null || galleryShowParams.photoList.size() == 0) {
            LogUtil.e("galleryShowParams or images null");
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        for (CRNImageItem crnImageItem : galleryShowParams.photoList) {
            // imageModelTrans edits the CRNImageItem in place, so it must run before toImageItem
            // reads the URLs.
            imageModelTrans(crnImageItem,platform);
            images.add(crnImageItem.toImageItem());
        }
        CRNPhotoBrowserPlugin.Meta meta = galleryShowParams.meta;
        // A missing meta is replaced by a default Meta, so the option fields below can be read
        // without null checks.
        if (meta == null) {
            meta = new CRNPhotoBrowserPlugin.Meta();
        }
        String shareDataList = null;
        try {
            // Parsing the text as a JSON array and writing it back both validates and
            // re-serializes it. Empty or malformed input leaves shareDataList null, and a parse
            // error is only printed.
            if (galleryShowParams.shareDataList != null && galleryShowParams.shareDataList.length() > 0) {
                JSONArray shareDataListObj = new JSONArray(galleryShowParams.shareDataList);
                shareDataList = shareDataListObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String rightCustomImageObj = null;
        try {
            // Only the first custom image string is used. If reading it throws, the error is
            // printed and the value stays null.
            if (meta.rightCustomImageStrings != null) {
                rightCustomImageObj = meta.rightCustomImageStrings.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhotoViewDetailOption option = new PhotoViewDetailOption();
        option.position = galleryShowParams.showPhotoIndex;
        option.businessCode = meta.businessCode;
        option.images = images;
        option.hideDownload = meta.hideSaveImageButton;
        option.pageId = meta.pageId;
        option.platform = platform;
        option.shareDataListString = shareDataList;
        option.rightCustomImageArrayStringItem = rightCustomImageObj;
        option.hideIndexIndicator = meta.hideIndexIndicator;
        // A describeStyle of 1 selects EXPANDABLE; 0 or any other value falls back to NOMAL.
        option.describeStyle = meta.describeStyle==1? CTVideoPlayerModel.DescribeStyleEnum.EXPANDABLE:CTVideoPlayerModel.DescribeStyleEnum.NOMAL;
        option.logExtra = meta.logExtra;
        option.hideQR = meta.hideQR;

        Gallery.openPhotoViewDetailPage(activity, option, null);

    }

    private static void imageModelTrans(CRNImageItem model, InvokFromPlatform platform) {
        if (PatchProxy.proxy(new Object[]{model, platform}, null, changeQuickRedirect, true, 41628, new Class[]{CRNImageItem.class, InvokFromPlatform.class}).isSupported) {
            return;
        }
        if (platform == InvokFromPlatform.FLUTTER) {
            if (model.imageUrl!=null && model.imageUrl.startsWith("/assets")) {
                model.imageUrl = "asset:///flutter_assets" + model.imageUrl;
            }
            if (model.imageThumbnailUrl!=null && model.imageThumbnailUrl.startsWith("/assets")) {
                model.imageThumbnailUrl = "asset:///flutter_assets" + model.imageThumbnailUrl;
            }
        }
    }

    /**
     * 关闭详情页面
     */
    public static void close() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41627, new Class[0]).isSupported) {
            return;
        }
        PhotoViewDetailActivity.CloseEvent closeEvent = new PhotoViewDetailActivity.CloseEvent();
        CtripEventBus.post(closeEvent);
    }


}
