package ctrip.android.basebusiness.pagedata;

import java.io.Serializable;

/**
 * The view data a page keeps in the global page cache (an activity's mViewData). Pages that keep
 * their own data subclass it; a subclass needs a no-argument constructor, because a page restored
 * by the system rebuilds its view data from the class name alone.
 */
public class CacheBean implements Serializable {
}
