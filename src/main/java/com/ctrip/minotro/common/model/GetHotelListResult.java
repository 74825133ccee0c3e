/*
 * Wraps a paged hotel list, keeping the page's Hotel items in Data.PagerData, and adds a clone
 * chain that copies the result and its Data. Every clone entry point funnels into clone_3.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.EbkListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class GetHotelListResult extends ApiResultPageList<GetHotelListResult.Data> implements Cloneable {
    private static final long serialVersionUID = -7862053528004533663L;

    /**
     * A missing Data counts as finished; otherwise the inherited isLoadFinish decides from the
     * PagerData list.
     */
    @Override
    public boolean isLoadFinish() {
        if (data == null) return true;
        return isLoadFinish(data.PagerData);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_3();
    }

    @Override
    public ApiResultPageList clone_2() throws CloneNotSupportedException {
        return clone_3();
    }

    /**
     * Copies the outer object through the superclass clone_2, then puts a copy of Data in place so
     * the clone does not share it; if the superclass throws CloneNotSupportedException, the error
     * is logged and null is returned.
     */
    public GetHotelListResult clone_3() {
        GetHotelListResult cloned = null;
        try {
            cloned = (GetHotelListResult) super.clone_2();
            cloned.data = ((Data) this.data).clone_3();
        } catch (CloneNotSupportedException e) {
            Logger.d(e);
        }
        return cloned;
    }

    public static class Data extends ApiResultPageData implements Cloneable {
        private static final long serialVersionUID = 5539041396855299661L;
        @Expose
        @SerializedName("PagerData")
        public ArrayList<Hotel> PagerData;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return clone_3();
        }

        @Override
        public ApiResultPageData clone_2() throws CloneNotSupportedException {
            return clone_3();
        }

        /**
         * Same pattern one level down: superclass clone_2 copies the inherited fields, then
         * PagerData is replaced by the result of EbkListUtils.cloneArrayList_ObjectCloneable; a
         * CloneNotSupportedException is logged and null is returned.
         */
        public Data clone_3() {
            Data data = null;
            try {
                data = (Data) super.clone_2();
                data.PagerData = EbkListUtils.cloneArrayList_ObjectCloneable(this.PagerData);
            } catch (CloneNotSupportedException e) {
                Logger.d(e);
            }
            return data;
        }
    }
}
