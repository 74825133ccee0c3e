package ctrip.android.imlib.sdk.implus.ai;

/**
 * The settings of business types whose menu is off (read as JSON; nothing here reads its fields).
 */
public class BizOffModel {
}
