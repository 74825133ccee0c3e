package ctrip.android.imlib.sdk.implus.ai;

/**
 * A gift shown on an agent's card (read as JSON; nothing here reads its fields).
 */
public class GiftInfo {
}
