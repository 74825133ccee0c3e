package ctrip.android.basebusiness.pagedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a page's view data (CacheBean) to the next page or to its own restored instance. The bean
 * stays in the global page cache; only its key ("uuid#class name") travels in the parcel, so a
 * page restored after the process died can still make a new empty bean of that class.
 */
public class CtripPageExchangeModel implements Parcelable {

    /**
     * The cache is held in memory only. After the process dies, only the key comes back and
     * getViewData returns null.
     */
    private static final Map<String, CacheBean> PAGE_CACHE = new ConcurrentHashMap<>();

    public String key;

    public CtripPageExchangeModel() {
    }

    protected CtripPageExchangeModel(Parcel in) {
        key = in.readString();
    }

    /**
     * The old key's entry is dropped first, so one model owns at most one cache entry. A null bean
     * clears the key.
     */
    public void setViewData(CacheBean viewData) {
        if (key != null) {
            PAGE_CACHE.remove(key);
        }
        if (viewData == null) {
            key = null;
            return;
        }
        // An example key is "<uuid>#ctrip.android.basebusiness.pagedata.CacheBean". The class name
        // after '#' is what a restored page needs to build an empty bean.
        key = UUID.randomUUID().toString() + "#" + viewData.getClass().getName();
        PAGE_CACHE.put(key, viewData);
    }

    public CacheBean getViewData() {
        return key == null ? null : PAGE_CACHE.get(key);
    }

    /** Drops every cache entry that holds the bean (the page owning it is gone). */
    public static void removePageCacheBean(CacheBean cacheBean) {
        if (cacheBean == null) {
            return;
        }
        Iterator<Map.Entry<String, CacheBean>> iterator = PAGE_CACHE.entrySet().iterator();
        while (iterator.hasNext()) {
            // Beans are compared by identity, not equals. A bean handed to several models is
            // removed under every one of its keys.
            if (iterator.next().getValue() == cacheBean) {
                iterator.remove();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the key is parcelled, never the bean itself.
        dest.writeString(key);
    }

    public static final Creator<CtripPageExchangeModel> CREATOR = new Creator<CtripPageExchangeModel>() {
        @Override
        public CtripPageExchangeModel createFromParcel(Parcel in) {
            return new CtripPageExchangeModel(in);
        }

        @Override
        public CtripPageExchangeModel[] newArray(int size) {
            return new CtripPageExchangeModel[size];
        }
    };
}
