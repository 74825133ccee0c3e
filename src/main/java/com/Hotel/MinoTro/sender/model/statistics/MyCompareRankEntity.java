/*
 * Holds a hotel's id, name and comparison rank list. Equality and hash use only id and name, so
 * two entities with different rank lists count as equal and hash alike.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCompareRankEntity {
    public int hotelid;
    public String hotelname;
    public List<CompareRankList> compareHotelList;

    /**
     * cleanNull is called before the null check; a missing list is then replaced by a stored empty
     * list.
     */
    public List<CompareRankList> getCompareHotelList() {
        CollectionUtils.cleanNull(compareHotelList);
        if (compareHotelList == null) {
            compareHotelList = new ArrayList<>();
        }
        return compareHotelList;
    }

    @Override
    public boolean equals(Object object) {
        // Comparing classes makes any subclass instance unequal to this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return ((MyCompareRankEntity) object).hotelid == hotelid && StringUtils.isEquals(((MyCompareRankEntity) object).hotelname, hotelname);
    }

    @Override
    public int hashCode() {
        return HashCodeHelper.getInstance().appendInt(hotelid).appendObj(hotelname).hashCode();
    }
}
