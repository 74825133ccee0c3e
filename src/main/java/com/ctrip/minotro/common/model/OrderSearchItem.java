/*
 * Holds one search entry: a key and an optional type. Equality and hash depend only on the key,
 * never on the type. Both getters turn null into "" and store it, so a null key and an empty key
 * compare equal.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;

import java.io.Serializable;

public class OrderSearchItem implements Serializable {

    public String  searchKey;

    public String  searchType;

    public OrderSearchItem() {
        this(null);
    }

    public OrderSearchItem(String key) {
        this(key, null);
    }

    public OrderSearchItem(String key, String type) {
        super();
        searchKey = key;
        searchType = type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (getClass() != o.getClass()) {
            return false;
        }
        try {
            return StringUtils.equalsStr(getSearchKey(), ((OrderSearchItem) o).getSearchKey(), true);
        } catch (Exception e) {
            // If the comparison throws, equality falls back to identity.
            return super.equals(o);
        }
    }

    public String getSearchKey() {
        // Storing "" here also means equals and hashCode never see a null key.
        if (searchKey == null) {
            searchKey = "";
        }
        return searchKey;
    }

    public String getSearchType() {
        if (searchType == null) {
            searchType = "";
        }
        return searchType;
    }

    @Override
    public int hashCode() {
        try {
            // Upper-casing the key makes keys that differ only in letter case hash alike, e.g.
            // "abc" and "ABC".
            return HashCodeHelper.getInstance().appendObj(getSearchKey().toUpperCase()).hashCode();
        } catch (Exception e) {
            return super.hashCode();
        }
    }
}
