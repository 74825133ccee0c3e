package ctrip.business.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import ctrip.business.share.util.CTShareConfig;
import ctrip.business.share.util.CTShareUtil;
import ctrip.business.share.wxapi.WXBaseEntryActivity;
import ctrip.foundation.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares a model to one channel (doOneShare), or lets the user pick a channel from those given as
 * a mask of CTShareType values (doCustomShare). WeChat goes through the WeChat SDK, whose answer
 * comes back to the app's WXEntryActivity; the other channels go through system intents.
 */
public class CTShare {

    private static final String TAG = "CTShare";
    /**
     * Thumbnail width in pixels. The height follows the image's ratio.
     */
    private static final int WX_THUMB_SIZE = 150;

    /** The last share's business code, channel and content, logged with its result. */
    public static final Map<String, Object> dictionary = new HashMap<>();

    private final Context context;
    private final String businessCode;
    private final List<CTShareCustomItem> customItems = new ArrayList<>();

    public CTShare(Context context, String businessCode) {
        this.context = context;
        // A null code is stored as "", so the dictionary never holds null for it.
        this.businessCode = businessCode == null ? "" : businessCode;
    }

    public enum CTShareType {
        /**
         * Each value is one bit, so channels combine into a mask. None is 0 and matches no mask.
         * Types with a null label are never listed in doCustomShare.
         */
        CTShareTypeNone(0, "None", null),
        CTShareTypeWeixinFriend(1, "WeixinFriend", "微信好友"),
        CTShareTypeWeixinCircle(1 << 1, "WeixinCircle", "朋友圈"),
        CTShareTypeSinaWeibo(1 << 2, "SinaWeibo", "新浪微博"),
        CTShareTypeQQ(1 << 3, "QQ", "QQ"),
        CTShareTypeQQZone(1 << 4, "QQZone", "QQ空间"),
        CTShareTypeSMS(1 << 5, "SMS", "短信"),
        CTShareTypeEmail(1 << 6, "Email", "邮件"),
        CTShareTypeCopy(1 << 7, "Copy", "复制"),
        CTShareTypeOSMore(1 << 8, "OSMore", "更多"),
        CTShareTypeIMFriend(1 << 9, "IMFriend", "好友"),
        CTShareTypeIMDetail(1 << 10, "IMDetail", "好友"),
        CTShareTypeCustom(1 << 11, "Custom", null),
        CTShareTypeBuildPic(1 << 12, "BuildPic", null);

        private final int value;
        private final String name;
        private final String label;

        CTShareType(int value, String name, String label) {
            this.value = value;
            this.name = name;
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /** The channel whose name is given (case ignored); CTShareTypeNone for an unknown name. */
        public static CTShareType getShareTypeByName(String name) {
            if (name != null) {
                for (CTShareType type : values()) {
                    // Compares the trimmed name, ignoring case. "weixinfriend " finds
                    // CTShareTypeWeixinFriend.
                    if (type.name.equalsIgnoreCase(name.trim())) {
                        return type;
                    }
                }
            }
            return CTShareTypeNone;
        }
    }

    public enum CTShareResult {
        CTShareResultSuccess(0),
        CTShareResultFail(1),
        CTShareResultCancel(2),
        CTShareResultNone(3),
        CTShareResultParamError(4);

        private final int value;

        CTShareResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Gives the model to share once the channel is known. */
    public interface CTShareItemModelBlock {
        CTShareModel getShareModel(CTShareType shareType);
    }

    public interface CTShareDataSourceListener extends CTShareItemModelBlock {
    }

    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult result, CTShareType shareType, String resultMessage);
    }

    /**
     * The default method routes onShareResultBlock to onCallback, so implementers write only
     * onCallback.
     */
    public interface CTShareCallbackBlock extends CTShareResultListener {
        void onCallback(CTShareResult result, CTShareType shareType, String info);

        @Override
        default void onShareResultBlock(CTShareResult result, CTShareType shareType, String resultMessage) {
            onCallback(result, shareType, resultMessage);
        }
    }

    /** Extra entries of the list doCustomShare shows; picking one opens its link through the share source. */
    public void setCustomShare(ArrayList<CTShareCustomItem> items) {
        // Replaces the previous items. A null list clears them.
        customItems.clear();
        if (items != null) {
            customItems.addAll(items);
        }
    }

    /** Lets the user pick among WeChat, Moments, SMS, e-mail, copy and the system share. */
    public void doCustomShare(CTShareItemModelBlock dataSource, CTShareResultListener listener) {
        // The mask is 1|2|32|64|128|256 = 483.
        doCustomShare(dataSource, listener, CTShareType.CTShareTypeWeixinFriend.getValue() | CTShareType.CTShareTypeWeixinCircle.getValue()
                | CTShareType.CTShareTypeSMS.getValue() | CTShareType.CTShareTypeEmail.getValue()
                | CTShareType.CTShareTypeCopy.getValue() | CTShareType.CTShareTypeOSMore.getValue());
    }

    /**
     * Lets the user pick one of the channels in shareTypes (a mask of CTShareType values), then
     * asks the data source for the model of that channel and shares it. Closing the list reports
     * a cancel.
     */
    public void doCustomShare(final CTShareItemModelBlock dataSource, final CTShareResultListener listener, int shareTypes) {
        final List<CTShareType> types = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (CTShareType type : CTShareType.values()) {
            // Rows follow the enum's order, not the mask's. types and labels grow together, so a
            // row index picks the same entry in both.
            if (type.label != null && (shareTypes & type.value) != 0) {
                types.add(type);
                labels.add(type.label);
            }
        }
        final int channelCount = types.size();
        // Custom items come after the channels.
        for (CTShareCustomItem item : customItems) {
            labels.add(item.getTitle() == null ? "" : item.getTitle());
        }
        // The dialog needs a running Activity. Without one, or with no rows, the call fails at
        // once.
        if (labels.isEmpty() || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            notifyResult(listener, CTShareResult.CTShareResultFail, CTShareType.CTShareTypeNone, "没有可分享的渠道");
            return;
        }
        // An array, so the click lambda can set it. The dialog also dismisses after a click, and
        // the flag keeps that dismiss from reporting a cancel.
        final boolean[] picked = {false};
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    picked[0] = true;
                    // Rows past the channels are custom items: with 6 channels, row 7 is
                    // customItems[1].
                    if (which >= channelCount) {
                        CTShareCustomItem item = customItems.get(which - channelCount);
                        CTShareConfig.IShareConfigSource source = CTShareConfig.getInstance().getShareConfigSource();
                        if (source != null) {
                            source.doCustomOnClick(context, item.getLinkUrl());
                        }
                        // Reported as success once the link is handed on, even when no share
                        // source is registered.
                        notifyResult(listener, CTShareResult.CTShareResultSuccess, CTShareType.CTShareTypeCustom, item.getTitle());
                        return;
                    }
                    CTShareType type = types.get(which);
                    // A missing data source, or a null model from it, reports ParamError for the
                    // picked channel.
                    CTShareModel model = dataSource == null ? null : dataSource.getShareModel(type);
                    if (model == null) {
                        notifyResult(listener, CTShareResult.CTShareResultParamError, type, "分享内容为空");
                        return;
                    }
                    doOneShare(model, type, listener);
                })
                .setOnDismissListener(dialog -> {
                    if (!picked[0]) {
                        notifyResult(listener, CTShareResult.CTShareResultCancel, CTShareType.CTShareTypeNone, "取消分享");
                    }
                })
                .show();
    }

    /** Shares through the system share sheet. */
    public void doCommonShare(CTShareModel model, CTShareResultListener listener) {
        doOneShare(model, CTShareType.CTShareTypeOSMore, listener);
    }

    /**
     * Shares the model to one channel. An image given only as a URL is loaded through the
     * registered share source first.
     */
    public void doOneShare(final CTShareModel model, final CTShareType shareType, final CTShareResultListener listener) {
        // ParamError may be reported with a null shareType.
        if (model == null || shareType == null || shareType == CTShareType.CTShareTypeNone) {
            notifyResult(listener, CTShareResult.CTShareResultParamError, shareType, "分享参数错误");
            return;
        }
        dictionary.clear();
        dictionary.put("businessCode", businessCode);
        dictionary.put("shareType", shareType.getName());
        dictionary.put("title", model.getTitle());
        dictionary.put("webpageUrl", model.getWebpageUrl());
        CTShareConfig.IShareConfigSource source = CTShareConfig.getInstance().getShareConfigSource();
        // Only WeChat loads an image from its URL. Other channels share the model's bitmap as it
        // is.
        boolean needsImage = shareType == CTShareType.CTShareTypeWeixinFriend || shareType == CTShareType.CTShareTypeWeixinCircle;
        if (needsImage && model.getBitmap() == null && !TextUtils.isEmpty(model.getImageUrl()) && source != null) {
            source.loadBitmap(model.getImageUrl(), new CTShareConfig.ImageLoadListener() {
                @Override
                public void onLoadingStarted(String url, ImageView imageView) {
                }

                @Override
                public void onLoadingFailed(String url, ImageView imageView, FailReason failReason) {
                    // A failed load still shares, without an image.
                    share(model, null, shareType, listener);
                }

                @Override
                public void onLoadingComplete(String url, ImageView imageView, Bitmap bitmap) {
                    share(model, bitmap, shareType, listener);
                }
            });
            return;
        }
        share(model, model.getBitmap(), shareType, listener);
    }

    private void share(CTShareModel model, Bitmap bitmap, CTShareType shareType, CTShareResultListener resultListener) {
        CTShareResultListener listener = resultListener;
        // Wraps the listener to toast success or failure. Cancel and ParamError show no toast. The
        // caller's listener is still called.
        if (model.isShowResultToast()) {
            listener = (result, type, message) -> {
                if (result == CTShareResult.CTShareResultSuccess) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                } else if (result == CTShareResult.CTShareResultFail) {
                    Toast.makeText(context, TextUtils.isEmpty(message) ? "分享失败" : message, Toast.LENGTH_SHORT).show();
                }
                notifyResult(resultListener, result, type, message);
            };
        }
        try {
            switch (shareType) {
                case CTShareTypeWeixinFriend:
                case CTShareTypeWeixinCircle:
                    shareToWeixin(model, bitmap, shareType, listener);
                    break;
                case CTShareTypeCopy:
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the URL when there is one, and the message otherwise.
                    String copyText = !TextUtils.isEmpty(model.getWebpageUrl()) ? model.getWebpageUrl() : model.getMessage();
                    clipboard.setPrimaryClip(ClipData.newPlainText(model.getTitle(), copyText));
                    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    notifyResult(listener, CTShareResult.CTShareResultSuccess, shareType, "复制成功");
                    break;
                case CTShareTypeSMS:
                    // SENDTO with "smsto:" lets only messaging apps take it.
                    Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    sms.putExtra("sms_body", joinText(model));
                    startShareIntent(sms, shareType, listener);
                    break;
                case CTShareTypeEmail:
                    Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    mail.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
                    mail.putExtra(Intent.EXTRA_TEXT, joinText(model));
                    startShareIntent(mail, shareType, listener);
                    break;
                case CTShareTypeQQ:
                case CTShareTypeQQZone:
                    // QQ and QQZone send the same intent to the QQ app.
                    startShareIntent(buildSendIntent(model, bitmap, "com.tencent.mobileqq"), shareType, listener);
                    break;
                case CTShareTypeSinaWeibo:
                    startShareIntent(buildSendIntent(model, bitmap, "com.sina.weibo"), shareType, listener);
                    break;
                default:
                    // Every other type, including OSMore and the IM types, goes through the system
                    // chooser.
                    startShareIntent(Intent.createChooser(buildSendIntent(model, bitmap, null), "分享到"), shareType, listener);
                    break;
            }
        } catch (Exception e) {
            // Any exception here becomes Fail, with its message as the result text.
            LogUtil.e(TAG, "share failed", e);
            notifyResult(listener, CTShareResult.CTShareResultFail, shareType, e.getMessage());
        }
    }

    private void shareToWeixin(CTShareModel model, Bitmap bitmap, CTShareType shareType, CTShareResultListener listener) {
        IWXAPI api = CTShareUtil.getInstance().getIWXAPI();
        // Without WeChat installed, this fails at once and nothing is sent.
        if (!api.isWXAppInstalled()) {
            notifyResult(listener, CTShareResult.CTShareResultFail, shareType, "未安装微信");
            return;
        }
        WXMediaMessage message;
        // A mini program is sent only to a chat, and only with both path and id. Moments falls
        // back to a web page.
        if (shareType == CTShareType.CTShareTypeWeixinFriend && !TextUtils.isEmpty(model.getMiniProgramPath()) && !TextUtils.isEmpty(model.getMiniProgramID())) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = model.getWebpageUrl();
            miniProgram.userName = model.getMiniProgramID();
            miniProgram.path = model.getMiniProgramPath();
            try {
                // An empty or non-numeric type means the release build.
                miniProgram.miniprogramType = TextUtils.isEmpty(model.getMiniprogramType()) ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : Integer.parseInt(model.getMiniprogramType());
            } catch (NumberFormatException e) {
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            }
            message = new WXMediaMessage(miniProgram);
            if (bitmap != null) {
                message.thumbData = toThumbData(bitmap);
            }
        } else if (!TextUtils.isEmpty(model.getWebpageUrl())) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = model.getWebpageUrl();
            message = new WXMediaMessage(webpage);
            if (bitmap != null) {
                message.thumbData = toThumbData(bitmap);
            }
        } else if (bitmap != null) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
            message.thumbData = toThumbData(bitmap);
        } else {
            WXTextObject text = new WXTextObject();
            text.text = model.getMessage();
            message = new WXMediaMessage(text);
        }
        message.title = model.getTitle();
        message.description = model.getMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unique per millisecond, to tell answers apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Moments goes to the timeline. Everything else goes to a chat.
        req.scene = shareType == CTShareType.CTShareTypeWeixinCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // WeChat answers the app's WXEntryActivity, which reports to this listener.
        WXBaseEntryActivity.shareResultListener = listener;
        // Static, so only one WeChat share is pending at a time, and a later share replaces this
        // listener.
        WXBaseEntryActivity.shareTypeEnum = shareType;
        if (!api.sendReq(req)) {
            // Cleared when nothing was sent, so no listener is left waiting for an answer.
            WXBaseEntryActivity.shareResultListener = null;
            notifyResult(listener, CTShareResult.CTShareResultFail, shareType, "分享失败");
        }
    }

    private Intent buildSendIntent(CTShareModel model, Bitmap bitmap, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (bitmap != null) {
            // Inserting into the media store gives the bitmap a URI other apps can read. If that
            // fails, the intent carries text only.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, model.getTitle(), model.getMessage());
            if (path != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
        }
        // Text only when no image was attached.
        if (intent.getType() == null) {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, joinText(model));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return intent;
    }

    private void startShareIntent(Intent intent, CTShareType shareType, CTShareResultListener listener) {
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checked first so a missing app reports Fail instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            notifyResult(listener, CTShareResult.CTShareResultFail, shareType, "未安装可分享的应用");
            return;
        }
        context.startActivity(intent);
        // Success means the other app was opened, not that the user sent anything.
        notifyResult(listener, CTShareResult.CTShareResultSuccess, shareType, "");
    }

    /**
     * Message, a space, then the URL. Either part may be missing, and both missing gives "".
     */
    private static String joinText(CTShareModel model) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(model.getMessage())) {
            text.append(model.getMessage());
        }
        if (!TextUtils.isEmpty(model.getWebpageUrl())) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(model.getWebpageUrl());
        }
        return text.toString();
    }

    private static byte[] toThumbData(Bitmap bitmap) {
        // Keeps the ratio: 600x400 becomes 150x100. Math.max guards against a zero width.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, WX_THUMB_SIZE, WX_THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static void notifyResult(CTShareResultListener listener, CTShareResult result, CTShareType shareType, String message) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onShareResultBlock(result, shareType, message);
        }
    }
}
