/*
 * Response carrying settlement batch lists; changeRspToOldEntity flattens it into a
 * BookingStateBatchListResult. Only the first BookingStateBatchList in bkStateList is read. Each
 * of its batches becomes its own Data entry holding a one-element BookingStateBatchs list. The
 * page index, company, merchant and end date are repeated from the list header. The nested classes
 * only hold received fields.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.BookingStateBatchListResult;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment: 批次和批次明细（共用列表） Response
 */
public class GetBookingStateBatchListResponse extends EbkBaseResponse {
    /**
     * Passed to PatchProxy.proxy in changeRspToOldEntity; an isSupported result is returned in
     * place of the conversion.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<BookingStateBatchList> bkStateList;

    /**
     * Always sets a non-null list as the result's data. It is empty when bkStateList is null or
     * empty, or when the first element has no batches. Example: a first element with three batches
     * gives three Data objects, each holding one BookingStateBatchs.
     */
    public BookingStateBatchListResult changeRspToOldEntity(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1664, new Class[0]);
        if (proxyResult.isSupported) {
            return (BookingStateBatchListResult) proxyResult.result;
        }
        AppMethodBeat.i(2111);
        BookingStateBatchListResult listResult = new BookingStateBatchListResult();

        // Elements after the first are ignored.
        BookingStateBatchList bookingStateBatchList = bkStateList != null && !bkStateList.isEmpty() ? bkStateList.get(0) : null;

        List<BookingStateBatchListResult.Data> dataList = new ArrayList<>();


        if (null != bookingStateBatchList && null != bookingStateBatchList.bookingStateBatchs) {
            for (BookingStateBatch bookingStateBatch : bookingStateBatchList.bookingStateBatchs){
                // Written as listResult.new Data() because Data is an inner class of
                // BookingStateBatchListResult and needs an enclosing instance.
                BookingStateBatchListResult.Data data = listResult.new Data();
                // The header's paging and company fields are copied into every Data; its dataCount
                // and pageCount are not.
                data.PageIndex = bookingStateBatchList.pageIndex;
                data.setCompanyId(bookingStateBatchList.companyId);
                data.setMerchantId(bookingStateBatchList.merchantId);
                data.setStrEndDate(bookingStateBatchList.endDate);

                List<BookingStateBatchs> bookingStateBatchsList = new ArrayList<>();

                BookingStateBatchs bookingStateBatchs = new BookingStateBatchs();
                bookingStateBatchs.setBatchId(bookingStateBatch.batchId);
                bookingStateBatchs.setBatchName(bookingStateBatch.batchName);
                bookingStateBatchs.setBatchStartDate(bookingStateBatch.batchStartDate);
                bookingStateBatchs.setBatchEndDate(bookingStateBatch.batchEndDate);
                bookingStateBatchs.setCompanyId(bookingStateBatch.companyId);
                bookingStateBatchs.setDefaultCurrency(bookingStateBatch.defaultCurrency);
                bookingStateBatchs.setDepartment(bookingStateBatch.department);
                bookingStateBatchs.setDepartmentTag(bookingStateBatch.departmentTag);
                // Converted with BigDecimal.toString only when present; null leaves the target
                // unset. toString can give exponent notation, e.g. a value parsed from "1E+1"
                // stays "1E+1".
                if (null != bookingStateBatch.providerConfirmAdjustRoomCount) {
                    bookingStateBatchs.setProviderConfirmAdjustRoomCount(bookingStateBatch.providerConfirmAdjustRoomCount.toString());
                }
                bookingStateBatchs.setQuantity(bookingStateBatch.quantity);
                bookingStateBatchs.setSettlementAmount(bookingStateBatch.settlementAmount);
                bookingStateBatchs.setAccountPaidStatus(bookingStateBatch.accountPaidStatus);
                bookingStateBatchs.PrepayCashStatusDesc = bookingStateBatch.prepayCashStatusStr;//收款状态描述，如预付金额待收款/现付金额待收款

                bookingStateBatchsList.add(bookingStateBatchs);
                // Each Data gets a fresh single-item list, so batches are never grouped under one
                // Data.
                data.setBookingStateBatchs(bookingStateBatchsList);

                dataList.add(data);
            }
        }
        listResult.setData(dataList);
        AppMethodBeat.o(2111);
        return listResult;
    }


    /**
     * Header of one list page: the batches plus company, merchant, end date and paging fields.
     */
    public class BookingStateBatchList {
        public List<BookingStateBatch> bookingStateBatchs;
        public String companyId;
        public String merchantId;
        public String endDate;
        public int pageIndex;
        public int dataCount;
        public int pageCount;
    }

    /**
     * One batch as received; its pgeCount, dataCount and pageIndex are not copied by the
     * conversion.
     */
    public class BookingStateBatch {
        public int batchId;
        public String batchName;
        public String batchStartDate;
        public String batchEndDate;
        public String companyId;
        public String defaultCurrency;
        public String department;
        public String departmentTag;
        public BigDecimal providerConfirmAdjustRoomCount;
        public String quantity;
        public int pgeCount;
        public int dataCount;
        public int pageIndex;
        public BigDecimal settlementAmount;
        // accountPaidStatus=1表示已入账户,accountPaidStatus=0表示未入账户
        public String accountPaidStatus;
        public String prepayCashStatusStr;//收款状态描述，如预付->金额已收款
    }
}
