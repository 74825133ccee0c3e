/*
 * Wraps a paged list of commission bills returned by the API as a list of Data blocks, of which
 * only the first is ever read. getFirstData supplies that block, or a new empty Data when the list
 * is empty or starts with null, and each paging, currency, token and amount accessor goes through
 * it. Paging is judged from that block's PageIndex and PageCount: isFirstPage when the index is at
 * most 1, isLoadCompleted when the count does not exceed the index. A missing block reads as index
 * 0 and count 0, so an empty response counts as both the first page and fully loaded.
 */
package com.ctrip.minotro.common.model;

import android.content.Context;

import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class HotelCommissionBatchListResult extends ApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -8844519983861101816L;

    /**
     * Filled from the JSON key "Data"; stays null when the key is absent, which getData covers.
     */
    @SerializedName("Data")
    @Expose
    private List<Data> data;

    /**
     * Page index of the first block, 0 when there is none.
     */
    public int getCurrPageIndex() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10803, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(4974);
        int pageIndex = getFirstData().getPageIndex();
        AppMethodBeat.o(4974);
        return pageIndex;
    }

    public String getCurrency() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10808, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(4995);
        String currency = getFirstData().getCurrency();
        AppMethodBeat.o(4995);
        return currency;
    }

    /**
     * Creates and stores an empty list on first use, so items added to the returned list are kept.
     */
    public List<Data> getData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10801, new Class[0]);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(4962);
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        List<Data> list = this.data;
        AppMethodBeat.o(4962);
        return list;
    }

    public String getDisplayTotalAmount(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10807, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(4993);
        // getFirstData runs twice; with no data each call builds a separate empty Data, so the
        // formatter gets "" for both currency and amount.
        String formatAmountWithCurrency = SettlementFactoryKt.formatAmountWithCurrency(context, getFirstData().getCurrency(), getFirstData().getTotalAmount());
        AppMethodBeat.o(4993);
        return formatAmountWithCurrency;
    }

    /**
     * Never returns null, but the empty Data it may create is not added to the list, so changes
     * made to it are lost.
     */
    public Data getFirstData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10802, new Class[0]);
        if (proxyResult.isSupported) {
            return (Data) proxyResult.result;
        }
        AppMethodBeat.i(4966);
        List<Data> dataList = getData();
        if (dataList.isEmpty()) {
            Data emptyData = new Data();
            AppMethodBeat.o(4966);
            return emptyData;
        } else if (dataList.get(0) == null) {
            Data emptyData = new Data();
            AppMethodBeat.o(4966);
            return emptyData;
        } else {
            Data firstData = dataList.get(0);
            AppMethodBeat.o(4966);
            return firstData;
        }
    }

    /**
     * Returns the first block's live ID list, so edits stick when a block exists; with no block
     * the list is new and detached.
     */
    public ArrayList<Integer> getCommissiomBatchIDs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10811, new Class[0]);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        AppMethodBeat.i(5011);
        ArrayList<Integer> commissiomBatchIDs = getFirstData().getCommissiomBatchIDs();
        AppMethodBeat.o(5011);
        return commissiomBatchIDs;
    }

    /**
     * Page count of the first block, 0 when there is none.
     */
    public int getPageCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10804, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(4979);
        int pageCount = getFirstData().getPageCount();
        AppMethodBeat.o(4979);
        return pageCount;
    }

    /**
     * May return null, because Data.getToken applies no default.
     */
    public String getToken(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10810, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5004);
        String token = getFirstData().getToken();
        AppMethodBeat.o(5004);
        return token;
    }

    /**
     * The raw total of the first block, "" when absent or when there is no block.
     */
    public String getTotalAmount(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10809, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5001);
        String totalAmount = getFirstData().getTotalAmount();
        AppMethodBeat.o(5001);
        return totalAmount;
    }

    public boolean isFirstPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10805, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(4981);
        // Example: PageIndex 1 gives true, 2 gives false, and 0 from a missing block gives true.
        boolean firstPage = getCurrPageIndex() <= 1;
        AppMethodBeat.o(4981);
        return firstPage;
    }

    public boolean isLoadCompleted() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10806, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(4987);
        // Example: PageCount 3 with PageIndex 2 gives false, so more pages remain; PageIndex 3
        // gives true; a missing block, 0 against 0, also gives true.
        boolean loadCompleted = getFirstData().getPageCount() <= getFirstData().getPageIndex();
        AppMethodBeat.o(4987);
        return loadCompleted;
    }

    /**
     * Accepts null; getData replaces it with an empty list on its next call.
     */
    public void setData(List<Data> list) {
        this.data = list;
    }

    /**
     * Holds one page of bills with its paging and totals; as a non-static inner class, each
     * instance is tied to an enclosing result, which getFirstData provides as this.
     */
    public class Data {
        /**
         * Separate patch hook for the inner class, read by its own traced getters.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 账单列表
         */
        private List<HotelCommissionBatch> BookingCommisionBatchs;
        /**
         * 账单ID
         */
        private ArrayList<Integer> CommissiomBatchIDs;
        /**
         * 货币类型
         */
        private String Currency;
        /**
         * 总记录数
         */
        public int DataCount;
        /**
         * 酒店id
         */
        private long HotelID;
        /**
         * 总页数
         */
        public int PageCount;
        /**
         * 当前页码
         */
        public int PageIndex;
        /**
         * 处理结果
         */
        private int ResponseStatus;
        /**
         * 最一账单月份
         */
        private String StrEndDate;
        /**
         * 总金额
         */
        private String TotalAmount;
        /**
         * 加密token
         */
        private String token;

        /**
         * Creates and stores an empty list when none is set, so the returned list is live and
         * never null.
         */
        public List<HotelCommissionBatch> getBookingCommisionBatchs() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10813, new Class[0]);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            AppMethodBeat.i(5042);
            if (this.BookingCommisionBatchs == null) {
                this.BookingCommisionBatchs = new ArrayList<>();
            }
            List<HotelCommissionBatch> list = this.BookingCommisionBatchs;
            AppMethodBeat.o(5042);
            return list;
        }

        /**
         * Same lazy creation as the bill list, so callers always receive a stored, non-null list.
         */
        public ArrayList<Integer> getCommissiomBatchIDs() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10812, new Class[0]);
            if (proxyResult.isSupported) {
                return (ArrayList) proxyResult.result;
            }
            AppMethodBeat.i(5030);
            if (this.CommissiomBatchIDs == null) {
                this.CommissiomBatchIDs = new ArrayList<>();
            }
            ArrayList<Integer> arrayList = this.CommissiomBatchIDs;
            AppMethodBeat.o(5030);
            return arrayList;
        }

        /**
         * Defaults a null currency to "" and keeps it, which lets the display formatting above
         * avoid null.
         */
        public String getCurrency() {
            if (this.Currency == null) {
                this.Currency = "";
            }
            return this.Currency;
        }

        public int getDataCount() {
            return this.DataCount;
        }

        public long getHotelID() {
            return this.HotelID;
        }

        /**
         * Public field with a plain getter; isLoadCompleted compares it against PageIndex.
         */
        public int getPageCount() {
            return this.PageCount;
        }

        public int getPageIndex() {
            return this.PageIndex;
        }

        public int getResponseStatus() {
            return this.ResponseStatus;
        }

        public String getStrEndDate() {
            return this.StrEndDate;
        }

        /**
         * Returned as stored, without the "" default used by other strings.
         */
        public String getToken() {
            return this.token;
        }

        /**
         * Defaults a null total to "" and stores it.
         */
        public String getTotalAmount() {
            if (this.TotalAmount == null) {
                this.TotalAmount = "";
            }
            return this.TotalAmount;
        }

        public void setBookingCommisionBatchs(List<HotelCommissionBatch> list) {
            this.BookingCommisionBatchs = list;
        }

        public void setCommissiomBatchIDs(ArrayList<Integer> arrayList) {
            this.CommissiomBatchIDs = arrayList;
        }

        public void setCurrency(String currency) {
            this.Currency = currency;
        }

        public void setDataCount(int dataCount) {
            this.DataCount = dataCount;
        }

        public void setHotelID(long hotelId) {
            this.HotelID = hotelId;
        }

        public void setPageCount(int pageCount) {
            this.PageCount = pageCount;
        }

        public void setPageIndex(int pageIndex) {
            this.PageIndex = pageIndex;
        }

        public void setResponseStatus(int responseStatus) {
            this.ResponseStatus = responseStatus;
        }

        public void setStrEndDate(String strEndDate) {
            this.StrEndDate = strEndDate;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotalAmount(String totalAmount) {
            this.TotalAmount = totalAmount;
        }
    }
}
