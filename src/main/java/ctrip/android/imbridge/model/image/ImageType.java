package ctrip.android.imbridge.model.image;

/**
 * What an image shown in chat is: a common image, a picture sent in a message, or the avatar of
 * a user, a group or the robot (each with its own default picture).
 */
public enum ImageType {
    COMMON,
    Picture,
    SINGLE_USER,
    GROUP_CHAT,
    AI_ROBOT
}
