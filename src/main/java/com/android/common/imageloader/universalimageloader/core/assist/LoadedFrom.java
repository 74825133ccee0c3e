package com.android.common.imageloader.universalimageloader.core.assist;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Represents source of loaded image bitmap
 */
public enum LoadedFrom {
    /** Image was loaded from network */
    NETWORK,

    /** Image was loaded from disc cache */
    DISC_CACHE,

    /** Image was loaded from memory cache */
    MEMORY_CACHE;

    /**
     * Static hook for PatchProxy, unused by the constants themselves, which name where a bitmap
     * came from.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
