package ctrip.android.imkit.implus;

/**
 * A question the chat robot offers: its key and the text shown.
 */
public class ChatAIQuestion {

    public String questionKey;
    public String questionValue;
}
