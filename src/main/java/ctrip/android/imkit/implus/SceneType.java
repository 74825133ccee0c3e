package ctrip.android.imkit.implus;

/**
 * Scene constants: 0 is auto-reply and 1 is online consultation.
 */
public class SceneType {
    public static final int TYPE_ROBOT = 0; // 自动回复
    public static final int TYPE_COUNSEL = 1; // 在线咨询
}
