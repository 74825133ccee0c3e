package ctrip.android.imkit.extend;

/**
 * Makes the holder that shows a business's own messages of the given class.
 */
public interface ChatExtendHolderFactory<T> {

    /**
     * isMyMessage lets a factory give sent and received messages different holders.
     */
    ChatExtendBaseHolder getItemHolder(Class<T> messageClass, boolean isMyMessage);
}
