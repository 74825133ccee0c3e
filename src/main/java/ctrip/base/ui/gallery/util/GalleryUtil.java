package ctrip.base.ui.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.base.ui.gallery.ImageItem;

/**
 * Helpers of the gallery pages: the clicks and the close of the detail page told to the page that opened
 * it (as event-center messages carrying its page id), and pictures sent as Base64.
 */
public class GalleryUtil {

    /**
     * Sends the click (the event's name) with the index and image on show and the opener's page id.
     */
    public static void sendGalleryDetailClickMsg(String eventName, int index, ImageItem imageItem, String pageId) {
        JSONObject message = new JSONObject();
        try {
            message.put("index", index);
            message.put("pageId", pageId);
            if (imageItem != null) {
                JSONObject image = new JSONObject();
                image.put("imageUrl", imageItem.largeUrl);
                image.put("imageThumbnailUrl", imageItem.smallUrl);
                image.put("imageTitle", imageItem.name);
                image.put("imageDescription", imageItem.description);
                image.put("category", imageItem.category);
                message.put("imageItem", image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage(eventName, message);
    }

    /**
     * Sends the close of the detail page (the event's name) with the opener's page id.
     */
    public static void sendGalleryDetailCloseEventMsg(String eventName, String pageId) {
        JSONObject message = new JSONObject();
        try {
            message.put("pageId", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage(eventName, message);
    }

    /**
     * The picture of a Base64 text (a "data:...;base64," prefix is skipped), or null.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            int comma = base64.indexOf("base64,");
            String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
