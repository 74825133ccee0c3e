/*
 * Models a response whose Data is a list of entries, each with company, merchant, end date, page
 * index and a list of BookingStateBatchs. Getters replace null lists and strings with empty ones.
 * getFirstData therefore always returns an entry: a fresh blank Data when the list is empty or its
 * first element is null. Paging reads that first entry's PageIndex.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookingStateBatchListResult extends ApiResult {

    @Expose
    @SerializedName("Data")
    private List<Data> data;

    public int getCurrPageIndex() {
        return this.getFirstData().getPageIndex();
    }

    public List<Data> getData() {
        if (this.data == null) {
            // The empty list is stored in the field, so later callers get the same instance and
            // items added to it are kept.
            this.data = new ArrayList<>();
        }
        return data;
    }

    public Data getFirstData() {
        List<Data> datas = this.getData();
        if (datas.isEmpty()) {
            // A blank Data is not added to the list; its PageIndex is 0, so isFirstPage then
            // returns true.
            return new Data();
        }
        Data data = datas.get(0);
        if (data == null) {
            return new Data();
        }
        return data;
    }

    //是否正在加载第一页
    public boolean isFirstPage() {
        return this.getCurrPageIndex() <= 1;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance refers to its enclosing result; the string
     * getters store an empty string in place of null.
     */
    public class Data {

        private String CompanyId;

        private String MerchantId;

        private String StrEndDate;

        public int PageIndex;

        private List<BookingStateBatchs> BookingStateBatchs;

        public List<BookingStateBatchs> getBookingStateBatchs() {
            if (BookingStateBatchs == null) {
                // Writes the empty list back, the same lazy pattern as the outer getData.
                BookingStateBatchs = new ArrayList<>();
            }
            return BookingStateBatchs;
        }

        public String getCompanyId() {
            if (CompanyId == null) {
                CompanyId = "";
            }
            return CompanyId;
        }

        public String getMerchantId() {
            if (MerchantId == null) {
                MerchantId = "";
            }
            return MerchantId;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public String getStrEndDate() {
            if (StrEndDate == null) {
                StrEndDate = "";
            }
            return StrEndDate;
        }

        public void setBookingStateBatchs(List<BookingStateBatchs> bookingStateBatchs) {
            BookingStateBatchs = bookingStateBatchs;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public void setMerchantId(String merchantId) {
            MerchantId = merchantId;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setStrEndDate(String strEndDate) {
            StrEndDate = strEndDate;
        }
    }
}
