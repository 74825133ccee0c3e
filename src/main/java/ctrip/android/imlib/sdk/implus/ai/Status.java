package ctrip.android.imlib.sdk.implus.ai;

/**
 * The status part of an AI service response (read as JSON; nothing here reads its fields).
 */
public class Status {
}
