package ctrip.android.imlib.sdk.implus.ai;

/**
 * Messages to the chat robot.
 */
public class RobotMessageAPI {

    /** What a message to the robot is sent with (none of this app's chats go to the robot). */
    public static class RobotMessageRequest {
    }
}
