/*
 * Bridges React Native photo-browser calls to native gallery screens and forwards scroll events
 * back to JavaScript. Each plugin method converts the incoming ReadableMap into a params object
 * with ReactNativeJson, maps each CRNImageItem to an ImageItem, and then does one of three things:
 * starts a gallery activity, hands off to a task class, or posts an event on CtripEventBus. Before
 * `show` launches an activity it sets static fields on Gallery, which act as shared state. In the
 * other direction, `getPluginName` registers this plugin on the bus, and `onGalleryLoadMore` only
 * receives events after that registration.
 */
package ctrip.business.plugin.crn.photobrowser;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.GalleryActivity;
import ctrip.base.ui.gallery.GalleryDetailActivity;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.task.GalleryV2PluginTask;
import ctrip.business.plugin.task.OpenNativePhotoViewDetailPageTask;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRNPhotoBrowserPlugin implements CRNPlugin {

    @CRNPluginMethod("show")
    public void show(final Activity activity, String functionName, ReadableMap originParams, final Callback callback) {
        // Parameters that fail to convert, or that have no photoList, end the call after a log
        // line; `callback` is not invoked on this or any other path in `show`.
        GalleryShowParams galleryShowParams = ReactNativeJson.convertToPOJO(originParams, GalleryShowParams.class);
        if (galleryShowParams == null || galleryShowParams.photoList == null) {
            LogUtil.e("galleryShowParams or images null");
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        for (CRNImageItem crnImageItem : galleryShowParams.photoList) {
            images.add(crnImageItem.toImageItem());
        }
        String shareDataList = null;
        try {
            // Only a non-empty JSON array is kept in the static field. For example, "[]" parses to
            // length 0 and is cleared to null. A null or malformed string throws, and the catch
            // also clears the field.
            Gallery.hybridShareDataList = new JSONArray(galleryShowParams.shareDataList);
            if (Gallery.hybridShareDataList.length() == 0) {
                Gallery.hybridShareDataList = null;
            }
        } catch (Exception e) {
            Gallery.hybridShareDataList = null;
            LogUtil.e("parse hybridShareDataList error");
        }
        // This second parse turns the string into its compact JSON form for the Intent extra; for
        // example, " [1, 2] " becomes "[1,2]". A null, empty or unparsable string leaves the extra
        // as null.
        try {
            String dataList = galleryShowParams.shareDataList;
            if (dataList != null && dataList.length() > 0) {
                shareDataList = new JSONArray(galleryShowParams.shareDataList).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no meta, every flag on the default Meta is false and businessCode and pageId are
        // null, so the call falls through to the detail branch.
        Meta meta = galleryShowParams.meta;
        if (meta == null) {
            meta = new Meta();
        }
        Gallery.galleryBusinessCode = meta.businessCode;
        // Thumbnail mode starts GalleryActivity without an index or pageId and adds
        // FLAG_ACTIVITY_NEW_TASK. The other branch passes the start index and pageId to
        // GalleryDetailActivity. Each branch sets isShowGallaryFromLargeImage to match the
        // activity it starts.
        if (meta.isThumbnailMode) {
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("gallery_images", images);
            intent.putExtra("gallery_hide_download", meta.hideSaveImageButton);
            intent.putExtra("ShareDataList", shareDataList);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Gallery.isShowGallaryFromLargeImage = false;
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GalleryDetailActivity.class);
            intent.putExtra("gallery_images", images);
            intent.putExtra("gallery_hide_download", meta.hideSaveImageButton);
            intent.putExtra("gallery_index", galleryShowParams.showPhotoIndex);
            intent.putExtra("ShareDataList", shareDataList);
            intent.putExtra("requestPageId", meta.pageId);
            Gallery.isShowGallaryFromLargeImage = true;
            activity.startActivity(intent);
        }
    }

    @CRNPluginMethod("showNewGalleryBrowser")
    public void showNewGalleryBrowser(Activity activity, String functionName, ReadableMap originParams, Callback callback) {
        // This method uses the CRNGalleryParams shape and checks `items` rather than `photoList`;
        // all further work is handed to GalleryV2PluginTask.
        CRNGalleryParams galleryShowParams = ReactNativeJson.convertToPOJO(originParams, CRNGalleryParams.class);
        if (galleryShowParams == null || galleryShowParams.items == null) {
            LogUtil.e("galleryShowParams or images null");
            return;
        }
        GalleryV2PluginTask.openNewGalleryPager(activity, galleryShowParams);
    }

    @CRNPluginMethod("addPhotos")
    public void addPhotos(final Activity activity, String functionName, ReadableMap originParams, final Callback callback) {
        GalleryShowParams galleryShowParams = ReactNativeJson.convertToPOJO(originParams, GalleryShowParams.class);
        // Unlike the other methods, this one does not return early. Missing parameters still post
        // a RefreshImageItemsEvent, and that event carries an empty list.
        ArrayList<ImageItem> images = new ArrayList<>();
        if (galleryShowParams != null && galleryShowParams.photoList != null) {
            List<ImageItem> imageItemList = new ArrayList<>();
            for (CRNImageItem crnImageItem : galleryShowParams.photoList) {
                imageItemList.add(crnImageItem.toImageItem());
            }
            images.addAll(imageItemList);
        }
        PhotoViewDetailActivity.RefreshImageItemsEvent event = new PhotoViewDetailActivity.RefreshImageItemsEvent();
        event.photoList = images;
        CtripEventBus.post(event);
    }

    @CRNPluginMethod("insertFrontPhotos")
    public void insertFrontPhotos(Activity activity, String functionName, ReadableMap originParams, final Callback callback) {
        GalleryShowParams galleryShowParams = ReactNativeJson.convertToPOJO(originParams, GalleryShowParams.class);
        // Missing parameters post no InsertFrontPhotoEvent at all, so subscribers see nothing.
        if (galleryShowParams == null || galleryShowParams.photoList == null) {
            LogUtil.e("galleryShowParams or images null");
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        for (CRNImageItem crnImageItem : galleryShowParams.photoList) {
            images.add(crnImageItem.toImageItem());
        }
        PhotoViewDetailActivity.InsertFrontPhotoEvent event = new PhotoViewDetailActivity.InsertFrontPhotoEvent();
        event.photoList = images;
        CtripEventBus.post(event);
    }

    @CRNPluginMethod("closePhotoBrowser")
    public void closePhotoBrowser(Activity activity, String functionName, ReadableMap originParams, final Callback callback) {
        // The params and callback are ignored; closing is left entirely to the task class.
        OpenNativePhotoViewDetailPageTask.close();
    }

    @CRNPluginMethod("showWithScrollCallback")
    public void showWithScrollCallback(final Activity activity, String functionName, ReadableMap originParams, final Callback callback) {
        GalleryShowParams galleryShowParams = ReactNativeJson.convertToPOJO(originParams, GalleryShowParams.class);
        // This check is stricter than the one in `show` because it also rejects an empty
        // photoList, so the task is opened only when there is at least one photo.
        if (galleryShowParams == null || galleryShowParams.photoList == null || galleryShowParams.photoList.size() == 0) {
            LogUtil.e("galleryShowParams or images null");
            return;
        }
        OpenNativePhotoViewDetailPageTask.open(activity, galleryShowParams, InvokFromPlatform.CRN);
    }

    @Subscribe
    public void onGalleryLoadMore(PhotoViewDetailActivity.LoadMoreGalleryEvent event) {
        // Only events flagged fromCRN are forwarded. The message has the shape
        // {"scrollCallbackInfo":{"listIndex":n,"imageItem":{...}}} and is sent under the
        // "crn_inner_photo_browser_scroll" name.
        if (event != null && event.fromCRN) {
            JSONObject object = new JSONObject();
            JSONObject galleryCallback = new JSONObject();
            try {
                galleryCallback.put("listIndex", event.listIndex);
                galleryCallback.put("imageItem", event.imageItem.toJSon());
                object.put("scrollCallbackInfo", galleryCallback);
                CtripEventCenter.getInstance().sendMessage("crn_inner_photo_browser_scroll", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Getting the name has a side effect: it subscribes this instance to the bus, which is what
     * lets onGalleryLoadMore receive events.
     */
    @Override
    public String getPluginName() {
        // Listen for load-more events from the photo viewer
        CtripEventBus.register(this);
        return "PhotoBrowser";
    }

    /**
     * ReactNativeJson.convertToPOJO fills these fields, so their names are the keys that
     * JavaScript sends.
     */
    @ProguardKeep
    public static class GalleryShowParams {
        public String shareDataList;
        public int showPhotoIndex;
        public List<CRNImageItem> photoList;
        public Meta meta;
    }

    @ProguardKeep
    public static class GalleryWithCallbackShowParams {
        public String shareDataList;
        public int showPhotoIndex;
        public List<CRNImageItem> photoList;
        public Meta meta;
    }

    /**
     * Of these settings, `show` reads only hideSaveImageButton, isThumbnailMode, businessCode and
     * pageId.
     */
    @ProguardKeep
    public static class Meta {
        public boolean hideSaveImageButton;
        public boolean hideIndexIndicator;
        public boolean isThumbnailMode;
        public String businessCode;
        public String pageId;
        public List<String> rightCustomImageStrings;
        public int describeStyle;
        public Map logExtra;
        public boolean hideQR;
    }
}
