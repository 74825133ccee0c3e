package ctrip.android.imbridge.model.image;

/**
 * What an image shown in chat is: a common image (avatar, icon) or a picture sent in a message.
 */
public enum ImageType {
    COMMON,
    Picture
}
