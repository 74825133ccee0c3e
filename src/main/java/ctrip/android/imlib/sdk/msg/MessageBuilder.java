package ctrip.android.imlib.sdk.msg;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.utils.ImageUtil;

/**
 * Builds the messages the account sends, one kind per method, addressed to the conversation.
 */
public class MessageBuilder {

    /**
     * Every builder ends here: an empty conversation id or null content throws instead of building
     * a message.
     */
    private static IMMessage build(ConversationType type, String conversationId, IMMessageContent content) throws MessageBuilderException {
        if (TextUtils.isEmpty(conversationId)) {
            throw new MessageBuilderException("no conversation to send to");
        }
        if (content == null) {
            throw new MessageBuilderException("no content to send");
        }
        return IMMessage.obtain(conversationId, type, content);
    }

    public static IMMessage createTextMessage(ConversationType type, String conversationId, String text) throws MessageBuilderException {
        if (TextUtils.isEmpty(text)) {
            throw new MessageBuilderException("empty text");
        }
        return build(type, conversationId, IMTextMessage.obtain(text));
    }

    /**
     * Text is not checked here, so an empty system text still builds a message.
     */
    public static IMMessage createSysMessage(ConversationType type, String conversationId, String text, MessageType messageType) throws MessageBuilderException {
        return build(type, conversationId, IMSystemMessage.obtain(text, messageType));
    }

    /**
     * Empty custom content throws; null counts as empty.
     */
    public static IMMessage creatCustomMessage(ConversationType type, String conversationId, String content) throws MessageBuilderException {
        if (TextUtils.isEmpty(content)) {
            throw new MessageBuilderException("empty custom message");
        }
        return build(type, conversationId, IMCustomMessage.obtain(content));
    }

    public static IMMessage creatImageMessage(ConversationType type, String conversationId, String imagePath) throws MessageBuilderException {
        // Same as the other overload with no ext.
        return creatImageMessage(type, conversationId, imagePath, null);
    }

    /** An image message of the local image (sent once uploaded); its size is read from the file. */
    public static IMMessage creatImageMessage(ConversationType type, String conversationId, String imagePath, String ext) throws MessageBuilderException {
        if (TextUtils.isEmpty(imagePath)) {
            throw new MessageBuilderException("no image");
        }
        IMImageMessage image = new IMImageMessage();
        image.setImagePath(imagePath);
        // The thumbnail is the image file itself.
        image.setThumbPath(imagePath);
        // Only the size is read from the file, for the thumbnail's width and height.
        BitmapFactory.Options options = ImageUtil.getImageOpts(imagePath);
        image.setThumbWidth(options.outWidth);
        image.setThumbHeight(options.outHeight);
        image.setExt(ext);
        return build(type, conversationId, image);
    }

    public static IMMessage creatAudioMessage(ConversationType type, String conversationId, String title, String path, int duration, String secret, String ext) throws MessageBuilderException {
        if (TextUtils.isEmpty(path)) {
            throw new MessageBuilderException("no audio file");
        }
        return build(type, conversationId, IMAudioMessage.obtain(title, path, duration, secret, ext));
    }

    /**
     * IMLocationMessage.obtain takes its arguments in another order (cooType before address and
     * country); keep them matched when changing either.
     */
    public static IMMessage creatLocationMessage(ConversationType type, String conversationId, double lng, double lat, String address, String country, String cooType) throws MessageBuilderException {
        return build(type, conversationId, IMLocationMessage.obtain(lng, lat, cooType, address, country));
    }

    public static IMMessage creatCardMessageWithImageUrl(ConversationType type, String conversationId, String title, String content, String imageUrl, String clickUrl) throws MessageBuilderException {
        // The last two card fields are left null.
        return build(type, conversationId, IMCardMessage.obtain(title, content, imageUrl, clickUrl, null, null));
    }

    /** A message mentioning users (their ids as a JSON array). */
    public static IMMessage creatRemindMessage(ConversationType type, String conversationId, String senderNickName, String text, String remindUserList) throws MessageBuilderException {
        // A remind message needs text; the user list is passed on unchecked.
        if (TextUtils.isEmpty(text)) {
            throw new MessageBuilderException("empty text");
        }
        return build(type, conversationId, IMRemindMessage.obtain(text, senderNickName, remindUserList));
    }
}
