/*
 * Serializable bean for one effect date, holding the hotel's tensity score, a competitor tensity
 * score, and total and full room counts through plain getters and setters.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

public class TensityDetailEntity implements Serializable{
    private static final long serialVersionUID = -4428938152967417103L;

    private String effectDate;
    /**
     * Scores are float, so each keeps only about seven significant digits.
     */
    private float tensityScore;
    private float competitorTensityScore;
    /**
     * Nothing keeps fullRoom at or below allRoom. Dividing these two ints truncates, so 3 / 4
     * gives 0, and an allRoom of zero throws.
     */
    private int allRoom;
    private int fullRoom;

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
