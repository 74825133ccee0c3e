/*
 * Static entry points that open the gallery screens. Each one builds an Intent, fills it with
 * extras under the key strings defined here and starts the matching activity. Larger payloads
 * travel outside the Intent: the V2 option goes through the GalleryV2Manager singleton, and
 * photo-detail data goes through PhotoViewDetailDataManager under a timestamp key. Static fields
 * hold state shared with those screens, such as the business code attached to every log event and
 * a flag that the large- and small-image openers set. Nearly every method first asks PatchProxy
 * whether a patch handles the call and returns early if it does.
 */
package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Activity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Manager;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;
import ctrip.base.ui.gallery.util.GalleryLogUtil;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.share.CTShare;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Gallery {
    public static final String CUSTOM_PAGEID = "customPageId";
    public static final String GALLERY_CATEGORY_INDEX = "gallery_category_index";
    public static final String GALLERY_DESCRIBESTYLE = "gallery_describestyle";
    public static final String GALLERY_DETAIL_OPTION = "GalleryDetailOption";
    public static final String GALLERY_HIDEQR = "gallery_hideQR";
    public static final String GALLERY_HIDE_DOWNLOAD = "gallery_hide_download";
    public static final String GALLERY_IMAGES = "gallery_images";
    public static final String GALLERY_INDEX = "gallery_index";
    public static final String GALLERY_LOGEXTRA = "gallery_logExtra";
    public static final String GALLERY_NOTTRANSPARENTPAGE = "gallery_notTransparentPage";
    public static final String GALLERY_REQUESTPAGEID = "requestPageId";
    public static final String GALLERY_RIGHTCUSTOMIMAGEARRAY = "rightCustomImageStrings";
    public static final String GALLERY_SCROLLX = "gallery_scrollx";
    public static final String GALLERY_SHAREDATALIST = "ShareDataList";
    public static final String GALLERY_SHOWPAGECONTROL = "gallery_showPageControl";
    public static final String GALLERY_TITLENUMBERLINESMAX = "gallery_titleNumberLinesMax";
    public static final String GALLERY_WH_PROPORTION = "GALLERY_WH_PROPORTION";
    public static final String VIDEOPLAYER_INSTANCEID = "VideoPlayerInstanceId";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as "businessCode" with every event from logCode and logTrace. If it is never assigned,
     * the map carries null.
     */
    public static String galleryBusinessCode;
    public static JSONArray hybridShareDataList;
    /**
     * Set to true by each showLargeImages overload and to false by showSmallImages, always just
     * before the activity starts. It therefore reflects the most recent of those calls, whichever
     * screen is currently shown.
     */
    public static boolean isShowGallaryFromLargeImage;
    public static CTShare.CTShareDataSourceListener nativeShareDataSourceListener;
    public static OnClickImageAlbumBtn onClickImageAlbumBtn;
    public static onGalleryShareClickListener onGalleryShareClickListener;
    public static Integer safeInsetTop;
    public static boolean storageGalleryFlag;
    public static ArrayList<ImageItem> storageImageItems;
    public static ArrayList<String> storageCategoryNames;
    public static HashMap<String, ArrayList<ImageItem>> storageCategoryImageItems;

    /**
     * Logs code as a UBT action with a one-entry map built fresh on each call, so the business
     * code sent is whatever galleryBusinessCode holds at call time.
     */
    public static void logCode(String code) {
        Object[] objArr = {code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31307, new Class[]{String.class}).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("businessCode", galleryBusinessCode);
        UBTLogUtil.logAction(code, hashMap);
    }

    /**
     * Same map as logCode, but routed to UBTLogUtil.logTrace instead of logAction.
     */
    public static void logTrace(String code) {
        Object[] objArr = {code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31308, new Class[]{String.class}).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("businessCode", galleryBusinessCode);
        UBTLogUtil.logTrace(code, hashMap);
    }

    public enum ElementStyle {
        DEFAULT,
        ONLY_BASIC_VIDEO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Passes the whole option to the GalleryV2Manager singleton instead of the Intent, so
     * GalleryV2Activity has to read it from there; the Intent itself carries no extras.
     */
    public static void openGalleryV2Page(Activity activity, GalleryV2Option option) {
        Object[] objArr = {activity, option};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31309, new Class[]{Activity.class, GalleryV2Option.class}).isSupported) {
            return;
        }
        // The call is logged before any checks, so it is recorded even when nothing opens.
        GalleryLogUtil.logGalleryCall(activity, false);
        // Nothing opens when the activity is null or finishing, or when the option or its item
        // list is null. An empty item list still opens the page.
        if (activity != null && !activity.isFinishing() && option != null && option.getItems() != null) {
            GalleryV2Manager.getInstance().setGalleryOption(option);
            Intent intent = new Intent();
            intent.setClass(activity, GalleryV2Activity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Chooses the transparent or non-transparent detail activity, stores the bulky data under a
     * fresh key and passes everything else as Intent extras.
     */
    public static void openPhotoViewDetailPage(Activity fromActivity, PhotoViewDetailOption option, PhotoViewDetailEvent event) {
        Object[] objArr = {fromActivity, option, event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31310, new Class[]{Activity.class, PhotoViewDetailOption.class, PhotoViewDetailEvent.class}).isSupported) {
            return;
        }
        GalleryLogUtil.logGalleryCall(fromActivity, true);
        // Returns silently for a null activity or option, for null images and for an empty image
        // list.
        if (fromActivity != null && option != null) {
            if (option.images == null) {
                return;
            }
            if (option.images.size() != 0) {
                boolean isNotTransparent = useNotTransparentThemeActivity(option);
                Class clazz = isNotTransparent ? PhotoViewDetailNotTransparentActivity.class : PhotoViewDetailActivity.class;
                Intent intent = new Intent(fromActivity, (Class<?>) clazz);
                // The key is the current time in milliseconds as a decimal string, so two calls
                // within the same millisecond get the same key.
                String key = "" + System.currentTimeMillis();
                // The images, the right-side image string and the callback are stored under the
                // key instead of inside the Intent. Only the key travels, as
                // PhotoViewDetailActivity.INTENT_KEY, and the receiving screen must look them up
                // with it.
                PhotoViewDetailDataManager.putData(key, option.images);
                PhotoViewDetailDataManager.putImageArrayStringItem(key, option.rightCustomImageArrayStringItem);
                PhotoViewDetailDataManager.putCallback(key, event);
                intent.putExtra(PhotoViewDetailActivity.INTENT_KEY, key);
                intent.putExtra("position", option.position);
                intent.putExtra("businessCode", option.businessCode);
                intent.putExtra("hideIndexIndicator", option.hideIndexIndicator);
                intent.putExtra("requestPageId", option.pageId);
                intent.putExtra("customPageId", option.customPageId);
                intent.putExtra("fromPlatform", option.platform);
                // True only when the platform equals InvokFromPlatform.CRN; it is sent alongside
                // the raw platform value.
                intent.putExtra("fromCRN", option.platform == InvokFromPlatform.CRN);
                intent.putExtra("gallery_hide_download", option.hideDownload);
                intent.putExtra("needHideShareBtn", option.needHideShareBtn);
                intent.putExtra("ShareDataList", option.shareDataListString);
                intent.putExtra("VideoPlayerInstanceId", option.videoId);
                intent.putExtra("gallery_describestyle", option.describeStyle);
                Map logExtra = option.logExtra;
                // Added only when non-null. The cast requires the map to implement Serializable
                // (HashMap does); any other map throws ClassCastException here.
                if (logExtra != null) {
                    intent.putExtra("gallery_logExtra", (Serializable) logExtra);
                }
                intent.putExtra("gallery_showPageControl", option.showPageControl);
                intent.putExtra(GALLERY_HIDEQR, option.hideQR);
                // Passes on the same flag that picked the activity class, so the opened screen
                // knows which variant it is.
                intent.putExtra("gallery_notTransparentPage", isNotTransparent);
                intent.putExtra("gallery_titleNumberLinesMax", option.titleNumberLinesMax);
                // Base activities are told to skip their default animation, and
                // overridePendingTransition(0, 0) after startActivity suppresses the transition
                // for any activity. The call has to come after startActivity to take effect.
                if (fromActivity instanceof CtripBaseActivity) {
                    ((CtripBaseActivity) fromActivity).ignoreDefaultAnim(true);
                }
                fromActivity.startActivity(intent);
                fromActivity.overridePendingTransition(0, 0);
                return;
            }
        }
    }

    /**
     * Groups items by category into the caller's list and map, adding to what is already there.
     * Items with a null or empty category are skipped. Each new category is added to types once,
     * in order of first appearance, and each item is appended to its category's list in input
     * order. Example: categories A, B, A, "" give types [A, B] and map A→[item1, item3],
     * B→[item2].
     */
    public static void parseModle(ArrayList<ImageItem> items, ArrayList<String> types, HashMap<String, ArrayList<ImageItem>> categoryHash) {
        Object[] objArr = {items, types, categoryHash};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31306, new Class[]{ArrayList.class, ArrayList.class, HashMap.class}).isSupported) {
            return;
        }
        for (ImageItem item : items) {
            String type = item.category;
            if (!StringUtil.emptyOrNull(type)) {
                ArrayList<ImageItem> categoryList = categoryHash.get(type);
                // A category already present in categoryHash but missing from types is not added
                // to types here.
                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                    categoryHash.put(type, categoryList);
                    types.add(type);
                }
                categoryList.add(item);
            }
        }
    }

    /**
     * Sends the whole option as one extra; unlike the other overloads, no separate index or share
     * extras are set.
     */
    public static void showLargeImages(Context context, GalleryDetailOption option) {
        Object[] objArr = {context, option};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31303, new Class[]{Context.class, GalleryDetailOption.class}).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(GALLERY_DETAIL_OPTION, option);
        isShowGallaryFromLargeImage = true;
        context.startActivity(intent);
    }

    public static void showSmallImages(Context context, ArrayList<ImageItem> items, String shareDataListString, String rightCustomImageStrings) {
        Object[] objArr = {context, items, shareDataListString, rightCustomImageStrings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31302, new Class[]{Context.class, ArrayList.class, String.class, String.class}).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GalleryActivity.class);
        // The list is stored as a Serializable extra, so the screen receives a copy and changes
        // made there do not reach the caller's list.
        intent.putExtra("gallery_images", items);
        // NEW_TASK lets this be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ShareDataList", shareDataListString);
        intent.putExtra("rightCustomImageStrings", rightCustomImageStrings);
        isShowGallaryFromLargeImage = false;
        context.startActivity(intent);
    }

    /**
     * Ignores the option: unless a patch answers, the result is DeviceUtil.isFoldDevice(), so fold
     * devices get the non-transparent activity.
     */
    private static boolean useNotTransparentThemeActivity(PhotoViewDetailOption option) {
        Object[] objArr = {option};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31311, new Class[]{PhotoViewDetailOption.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return DeviceUtil.isFoldDevice();
    }

    public interface OnScrollRightEndBlockListener {
        void onScrollRightEnd();
    }

    public interface OnClickImageAlbumBtn {
        void onclick();
    }

    public interface OnDescriptionClickListener {
        void onDescriptionClick(GalleryCallbackModel galleryCallbackModel);
    }

    public interface OnGalleryUserInfoClickListener {
        void onClickAttention(ImageItem imageItem);

        void onClickUserHead(ImageItem imageItem);

        String onPraiseClick(ImageItem imageItem, boolean isPraise);
    }

    public interface OnRightCustomClickListener {
        void OnClickListener(GalleryCallbackModel galleryCallbackModel);
    }

    public interface OnRightFrontClickListener {
        void OnClickListener(GalleryCallbackModel galleryCallbackModel);
    }

    @Deprecated
    public interface CustomBgAdapter {
        View onCreateView(int position, ImageItem image);

        void onDestoryView(View view, int position, ImageItem image);

        void onImageLoadSuccess(@Nullable View view, Bitmap bitmap, int position, ImageItem image);
    }

    public interface GalleryCustomBgAdapter {
        void onCurrentImageCoverLoadSuccess(Bitmap bitmap, int position, ImageItem image);
    }

    public interface onGalleryShareClickListener {
        void onShareBtnClick(ImageItem imageItem);
    }

    public static void showLargeImages(Context context, ArrayList<ImageItem> paths, int currentIndex, boolean hideDownload, String shareDataListString, String rightCustomImageStrings) {
        // The boolean is packed into the proxy argument array as a Byte of 1 or 0, while the type
        // array still declares Boolean.TYPE.
        Object[] objArr = {context, paths, new Integer(currentIndex), new Byte(hideDownload ? (byte) 1 : 0), shareDataListString, rightCustomImageStrings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31304, new Class[]{Context.class, ArrayList.class, Integer.TYPE, Boolean.TYPE, String.class, String.class}).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("gallery_images", paths);
        intent.putExtra("gallery_index", currentIndex);
        intent.putExtra("gallery_hide_download", hideDownload);
        intent.putExtra("ShareDataList", shareDataListString);
        intent.putExtra("rightCustomImageStrings", rightCustomImageStrings);
        isShowGallaryFromLargeImage = true;
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity: it is cast in order to call startActivityForResult with
     * request code 0, and any other Context throws ClassCastException.
     */
    public static void showLargeImages(Context context, ArrayList<ImageItem> paths, int currentIndex, int currentScrollX, int categoryIndex, String shareDataListString, String rightCustomImageStrings) {
        Object[] objArr = {context, paths, new Integer(currentIndex), new Integer(currentScrollX), new Integer(categoryIndex), shareDataListString, rightCustomImageStrings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31305, new Class[]{Context.class, ArrayList.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("gallery_images", paths);
        intent.putExtra("gallery_index", currentIndex);
        // The scroll offset and category index are only passed through here, presumably so the
        // screen can restore its position; nothing in this method reads them.
        intent.putExtra("gallery_scrollx", currentScrollX);
        intent.putExtra("gallery_category_index", categoryIndex);
        intent.putExtra("ShareDataList", shareDataListString);
        intent.putExtra("rightCustomImageStrings", rightCustomImageStrings);
        isShowGallaryFromLargeImage = true;
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Opens the storage image viewer at one image; the viewer returns the list (with its removals)
     * to the calling activity, as showLargeImages does for the gallery.
     */
    public static void showStorageImages(Activity activity, ArrayList<ImageItem> paths, int currentIndex, int currentScrollX, int categoryIndex) {
        Intent intent = new Intent(activity, StorageGalleryDetailActivity.class);
        intent.putExtra("gallery_images", paths);
        intent.putExtra("gallery_index", currentIndex);
        intent.putExtra("gallery_scrollx", currentScrollX);
        intent.putExtra("gallery_category_index", categoryIndex);
        // Request code 0 matches the gallery overload of showLargeImages, so a caller handling
        // both results cannot tell them apart by code alone. Unlike the other openers, this one
        // has no PatchProxy check and does not set isShowGallaryFromLargeImage.
        activity.startActivityForResult(intent, 0);
    }
}
