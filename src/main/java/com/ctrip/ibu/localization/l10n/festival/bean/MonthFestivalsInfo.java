/*
 * Groups the festivals of one calendar month, identified by year and month. The constructor starts
 * an empty list that addFestival appends to. Equality and hashing use only year and month, so
 * instances with different festival lists count as the same key in a set or map.
 */
package com.ctrip.ibu.localization.l10n.festival.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class MonthFestivalsInfo {
    public int year;
    public int month;
    public ArrayList<FestivalInfo> festivals;

    public MonthFestivalsInfo(int year,int month){
        AppMethodBeat.i(13462);
        this.year=year;
        this.month=month;
        this.festivals = new ArrayList<>();
        AppMethodBeat.o(13462);
    }

    public void addFestival(FestivalInfo festivalInfo){
        AppMethodBeat.i(13464);
        if(festivals!=null){
            festivals.add(festivalInfo);
        }
        AppMethodBeat.o(13464);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MonthFestivalsInfo) {
            MonthFestivalsInfo monthFestivalsInfo = (MonthFestivalsInfo) o;
            return (this.year == monthFestivalsInfo.year) && (this.month == monthFestivalsInfo.month);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: year 2024 and month 5 give 17*37+2024 = 2653, then 2653*37+5 = 98166.
        int result = 17 * 37 + year;
        result = result * 37 + month;
        return result;
    }
}
