/*
 * Holds the result of a commission batch list request, whose JSON "Data" value is a list of page
 * objects of which only the first is used. Each outer helper reaches that first element through
 * getFirstData. When the list is empty or starts with null, getFirstData falls back to a fresh
 * empty Data, so the paging, currency, total and batch-ID queries never see null. That fallback is
 * not put into the list, so each call on an empty result builds a new one.
 */
package com.ctrip.ebooking.common.model;

import android.content.Context;

import com.ctrip.ebooking.aphone.bill.a.b;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotelComminsionBatchListResult extends ApiResult {

    /**
     * Gson fills this from the JSON key "Data"; getData swaps a null for an empty ArrayList and
     * keeps it.
     */
    @Expose
    @SerializedName("Data")
    private List<Data> data;

    public List<Data> getData() {
        if(data==null){
            data = new ArrayList<>();
        }
        return this.data;
    }

    /**
     * Two cases give a default Data: no elements, or a null first element; otherwise the first
     * element itself is returned and any later elements are ignored.
     */
    public Data getFirstData(){
        List<Data> dataList = getData();
        Data data ;
        if(dataList.isEmpty()){
            data = new Data();
        }else{
            data = dataList.get(0);
            if(data==null){
                data = new Data();
            }
        }
        return data;
    }

    public void setData( List<Data> data) {
        this.data = data;
    }


    public int getCurrPageIndex() {
        return getFirstData().getPageIndex();
    }

    public int getPageCount() {
        return getFirstData().getPageCount();
    }

    /**
     * With no data, the default PageIndex of 0 makes this true.
     */
    public boolean isFirstPage() {
        return getCurrPageIndex() <= 1;
    }

    /**
     * Calls getFirstData twice; on an empty list both calls return separate defaults reading 0 and
     * 0, so the result is true. With PageIndex 3 and PageCount 4 the result is false.
     */
    public boolean isLoadCompleted() {
        return getFirstData().getPageCount() <= getFirstData().getPageIndex();
    }

    /**
     * Passes the context and the first element's currency and total amount to b.a and returns its
     * result. Neither string is ever null, because both getters default to "".
     */
    public String getDisplayTotalAmount(Context context) {
       return b.a(context,getFirstData().getCurrency(),getFirstData().getTotalAmount());
    }

    public String getCurrency() {
        return getFirstData().getCurrency();
    }

    public String getTotalAmount(Context context) {
        return getFirstData().getTotalAmount();
    }

    /**
     * Returns the first element's own list, so changes persist only when that element came from
     * the list rather than from a fallback.
     */
    public ArrayList<Integer> getCommissiomBatchIDs() {
        return getFirstData().getCommissiomBatchIDs();
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing result; getFirstData
     * creates its defaults from within that outer instance.
     */
    public class Data {

        private long HotelID;
        public int PageIndex;
        public int PageCount;
        public int DataCount;
        private String TotalAmount;
        private String StrEndDate;
        private int ResponseStatus;
        private ArrayList<Integer> CommissiomBatchIDs;
        private List<HotelCommisionBatch> BookingCommisionBatchs;
        private String Currency;


        public long getHotelID() {
            return HotelID;
        }

        public void setHotelID(long hotelID) {
            HotelID = hotelID;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public int getDataCount() {
            return DataCount;
        }

        public void setDataCount(int dataCount) {
            DataCount = dataCount;
        }


        public String getTotalAmount() {
            if(TotalAmount==null){
                TotalAmount = "";
            }
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getStrEndDate() {
            return StrEndDate;
        }

        public void setStrEndDate(String strEndDate) {
            StrEndDate = strEndDate;
        }

        public int getResponseStatus() {
            return ResponseStatus;
        }

        public void setResponseStatus(int responseStatus) {
            ResponseStatus = responseStatus;
        }

        /**
         * Creates and stores an empty list on first read, so a real element hands back the same
         * list on each call.
         */
        public ArrayList<Integer> getCommissiomBatchIDs() {
            if (CommissiomBatchIDs == null) {
                CommissiomBatchIDs = new ArrayList<>();
            }
            return CommissiomBatchIDs;
        }

        public void setCommissiomBatchIDs(ArrayList<Integer> commissiomBatchIDs) {
            CommissiomBatchIDs = commissiomBatchIDs;
        }

        public List<HotelCommisionBatch> getBookingCommisionBatchs() {
            if(BookingCommisionBatchs==null){
                BookingCommisionBatchs = new ArrayList<>();
            }
            return BookingCommisionBatchs;
        }

        public void setBookingCommisionBatchs(List<HotelCommisionBatch> bookingCommisionBatchs) {
            BookingCommisionBatchs = bookingCommisionBatchs;
        }

        public String getCurrency() {
            if(Currency==null){
                Currency = "";
            }
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }
    }
}
