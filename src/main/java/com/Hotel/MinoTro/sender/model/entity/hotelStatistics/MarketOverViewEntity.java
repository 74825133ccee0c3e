/*
 * Holds a hotel's market overview figures next to its competitors' figures, along with its rank
 * for each metric; pre prepares a received instance for display. pre replaces each null BigDecimal
 * with zero in place, so later arithmetic and formatting need no null checks, and the int counts
 * and ranks already default to 0.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 同行竞争页 概览区-实体类
 */
public class MarketOverViewEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2676852332930074010L;
    /***成交间夜占比*/
    public BigDecimal amount;
    /***竞对成交间夜占比*/
    public BigDecimal synchronizationAmount;
    /*** 间夜占比排名* */
    public int rankOfAmount;
    /***订单转化率占比*/
    public BigDecimal orderConversionRate;
    /*** 竞对订单转化率占比* */
    public BigDecimal synchronizationOrderConversionRate;
    /*** 订单转化率占比排名* */
    public int rankOfOrderConversionRate;
    /*** 离店率占比* */
    public BigDecimal closeRate;

    /*** 竞对离店率占比* */
    public BigDecimal synchronizationCloseRate;
    /*** 离店率占比排名* */
    public int rankOfCloseRate;
    /*** 成交订单量占比* */
    public int quantity;
    /*** 成交订单量竞对占比* */
    public int synchronizationQuantity;
    /*** 成交订单量占比排名* */
    public int rankOfQuantity;
    /*** 房间数占比* */
    public BigDecimal rentalRate;
    /*** 竞对房间数占比* */
    public BigDecimal synchronizationRentalRate;
    /*** 房间数占比排名* */
    public int rankOfRentalRate;

    /**
     * The argument must be non-null, because the first field access throws NullPointerException on
     * null; nothing is returned, so the caller keeps using the same object.
     */
    public static void pre(MarketOverViewEntity marketOverViewEntity) {
        // When a patch handles the call, the method returns at once, skipping the AppMethodBeat
        // bracket as well as the defaults.
        if (PatchProxy.proxy(new Object[]{marketOverViewEntity}, null, changeQuickRedirect, true, 1417, new Class[]{MarketOverViewEntity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2329);
        // new BigDecimal(0d) has value 0 and scale 0, so it is equal to BigDecimal.ZERO by both
        // compareTo and equals; each own value and its competitor counterpart are filled the same
        // way.
        if (marketOverViewEntity.amount == null) {
            marketOverViewEntity.amount = new BigDecimal(0d);
        }
        if (marketOverViewEntity.synchronizationAmount == null) {
            marketOverViewEntity.synchronizationAmount = new BigDecimal(0d);
        }
        if (marketOverViewEntity.orderConversionRate == null) {
            marketOverViewEntity.orderConversionRate = new BigDecimal(0d);
        }
        if (marketOverViewEntity.synchronizationOrderConversionRate == null) {
            marketOverViewEntity.synchronizationOrderConversionRate = new BigDecimal(0d);
        }
        if (marketOverViewEntity.closeRate == null) {
            marketOverViewEntity.closeRate = new BigDecimal(0d);
        }
        if (marketOverViewEntity.synchronizationCloseRate == null) {
            marketOverViewEntity.synchronizationCloseRate = new BigDecimal(0d);
        }
        if (marketOverViewEntity.rentalRate == null) {
            marketOverViewEntity.rentalRate = new BigDecimal(0d);
        }
        if (marketOverViewEntity.synchronizationRentalRate == null) {
            marketOverViewEntity.synchronizationRentalRate = new BigDecimal(0d);
        }
        AppMethodBeat.o(2329);
    }
}
