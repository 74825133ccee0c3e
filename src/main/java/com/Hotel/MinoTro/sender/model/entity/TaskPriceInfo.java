/*
 * Holds one price-step task of a room: the arrival date as both text and a Long, the current price
 * and base cost, the commission for that price, the step size, ids, a version, a competitor
 * promotion price and a submitted marker. It is a plain bean in which only
 * setBottomPriceCommission runs through PatchProxy and AppMethodBeat, and no setter keeps related
 * fields in step with each other.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and a change to its
 * fields can make older serialized forms unreadable.
 */
public class TaskPriceInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 价格阶梯信息设置
     */
    private String arrivalDate;//入住日期
    /**
     * arrivalDate and arrivalDateLong are set separately; nothing here derives one from the other.
     */
    private Long arrivalDateLong;//入住日期Long
    private BigDecimal price;//当前价格
    private BigDecimal cost;//当前基础成本
    private Double bottomPriceCommission;//当前价格的本地化佣金
    private int step;//阶梯涨价步长
    private long taskId;
    private long roomId;
    private int version;
    private BigDecimal competitorPromotionPrice;
    private int submitted;

    /**
     * Takes a primitive double and stores it boxed, so after this call getBottomPriceCommission is
     * non-null. A patch that reports isSupported skips the assignment.
     */
    public void setBottomPriceCommission(double bottomPriceCommission)
    {

        PatchProxyResult result = PatchProxy.proxy(new Object[]
            { new Double(bottomPriceCommission) }, this, changeQuickRedirect, false, 1383, new Class[]
                { double.class });
        if (result.isSupported)
        {
            return;
        }

        AppMethodBeat.i(2356);
        this.bottomPriceCommission=bottomPriceCommission;
        AppMethodBeat.o(2356);
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public Long getArrivalDateLong() {
        return arrivalDateLong;
    }

    /**
     * Null until setBottomPriceCommission runs, so unboxing the result directly can throw
     * NullPointerException.
     */
    public Double getBottomPriceCommission() {
        return bottomPriceCommission;
    }

    public BigDecimal getCompetitorPromotionPrice() {
        return competitorPromotionPrice;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getStep() {
        return step;
    }

    public int getSubmitted() {
        return submitted;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getVersion() {
        return version;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalDateLong(Long arrivalDateLong) {
        this.arrivalDateLong = arrivalDateLong;
    }

    public void setCompetitorPromotionPrice(BigDecimal competitorPromotionPrice) {
        this.competitorPromotionPrice = competitorPromotionPrice;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSubmitted(int submitted) {
        this.submitted = submitted;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
