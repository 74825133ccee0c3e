package com.android.common.imageloader.universalimageloader.core.assist;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Defines "FIFO" and "LIFO" priority processing for loading and displaying waiting tasks
 */
public enum QueueProcessingType {
    /**
     * <i>FIFO - First In First Out</i>
     */
    FIFO,

    /**
     * <i>LIFO - Last In First Out</i>
     */
    LIFO;

    /**
     * Static hook for PatchProxy; FIFO serves waiting tasks oldest first, LIFO newest first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
