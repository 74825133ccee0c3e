/*
 * Holds two int constants, 0 and 1, naming knowledge types.
 */
package ctrip.android.imkit.implus;

public class KnowledgeType {
    public static final int TYPE_AI = 0; // 机器人
    public static final int TYPE_LIVE_CHAT = 1; // 人工坐席
}
