/*
 * Serializable snapshot for one effectDate, holding the hotel's tensity score, a competitor
 * tensity score, and full and total room counts, reached only through plain getters and setters.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelTensityEntity implements Serializable {

    /**
     * Patch hook field; no accessor here consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2641280032050967930L;

    private String effectDate;
    private float tensityScore;
    private float competitorTensityScore;
    /**
     * fullRoom and allRoom are set separately, and nothing enforces that fullRoom stays at or
     * below allRoom.
     */
    private int fullRoom;
    private int allRoom;

    public int getAllRoom() {
        return allRoom;
    }

    public float getCompetitorTensityScore() {
        return competitorTensityScore;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public int getFullRoom() {
        return fullRoom;
    }

    public float getTensityScore() {
        return tensityScore;
    }

    public void setAllRoom(int allRoom) {
        this.allRoom = allRoom;
    }

    public void setCompetitorTensityScore(float competitorTensityScore) {
        this.competitorTensityScore = competitorTensityScore;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setFullRoom(int fullRoom) {
        this.fullRoom = fullRoom;
    }

    public void setTensityScore(float tensityScore) {
        this.tensityScore = tensityScore;
    }
}
