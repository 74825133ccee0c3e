/*
 * Pairs a month's Calendar with an optional subtitle config for the month selector.
 */
package ctrip.android.ui.calendar.model;

import java.util.Calendar;

public class MonthSelectModel {
    public Calendar calendar;
    private MonthSubTitleModel monthConfig;
    public MonthSelectModel(){}
    public MonthSelectModel(Calendar calendar) {
        this.calendar = calendar;
    }

    public void  setSubTiTleConfig (MonthSubTitleModel monthConfig){
        this.monthConfig  = monthConfig;
    }

    public String subTitle(){
        // Returns null when no config is set; otherwise returns the config's title, which may
        // itself be null.
        if (monthConfig == null) return null;

        return monthConfig.title;
    }

}
