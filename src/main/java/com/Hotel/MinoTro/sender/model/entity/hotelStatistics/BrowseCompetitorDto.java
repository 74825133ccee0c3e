/*
 * Plain serializable record of one competitor hotel's traffic figures for a reporting date, with
 * private fields reached only through getters and setters and no logic of its own.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 流量竞争圈 竞对酒店数据实体类
 */
public class BrowseCompetitorDto implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String competitorHotelName;
    private int competitorMasterHotelId;
    private int competitorOrderNum;
    private int competitorUv;
    /**
     * Primitive fields default to 0, 0.0f or false until set, so an unset count or proportion
     * reads as zero rather than null.
     */
    private boolean isCompetitor;
    private int masterHotelId;
    /**
     * A float with no range enforced here, so whether a proportion is a fraction or a percentage
     * depends on whoever sets it.
     */
    private float orderProportion;
    private String reportDate;
    private float uvProportion;

    public String getCompetitorHotelName() {
        return this.competitorHotelName;
    }

    public int getCompetitorMasterHotelId() {
        return this.competitorMasterHotelId;
    }

    public int getCompetitorOrderNum() {
        return this.competitorOrderNum;
    }

    public int getCompetitorUv() {
        return this.competitorUv;
    }

    public int getMasterHotelId() {
        return this.masterHotelId;
    }

    public float getOrderProportion() {
        return this.orderProportion;
    }

    public String getReportDate() {
        return this.reportDate;
    }

    public float getUvProportion() {
        return this.uvProportion;
    }

    /**
     * Under JavaBeans naming, this getter and setCompetitor expose a property named competitor,
     * not isCompetitor, so tools that map by bean properties use that name.
     */
    public boolean isCompetitor() {
        return this.isCompetitor;
    }

    public void setCompetitor(boolean isCompetitor) {
        this.isCompetitor = isCompetitor;
    }

    public void setCompetitorHotelName(String competitorHotelName) {
        this.competitorHotelName = competitorHotelName;
    }

    public void setCompetitorMasterHotelId(int competitorMasterHotelId) {
        this.competitorMasterHotelId = competitorMasterHotelId;
    }

    public void setCompetitorOrderNum(int competitorOrderNum) {
        this.competitorOrderNum = competitorOrderNum;
    }

    public void setCompetitorUv(int competitorUv) {
        this.competitorUv = competitorUv;
    }

    public void setMasterHotelId(int masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setOrderProportion(float orderProportion) {
        this.orderProportion = orderProportion;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setUvProportion(float uvProportion) {
        this.uvProportion = uvProportion;
    }
}
