/*
 * Holds rank values for a dt string. formatDt returns that string reformatted by
 * TimeUtils.formatFromGMTDate.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import com.android.common.utils.time.TimeUtils;

public class MyRankEntity
{
    public String dt;
    public int mycomparerank;
    public int mycityrank;

    public String formatDt() {
        return TimeUtils.formatFromGMTDate(dt);
    }
}
