/*
 * Serializable holder for a month subtitle string, read through MonthSelectModel.subTitle.
 */
package ctrip.android.ui.calendar.model;

import java.io.Serializable;

public class MonthSubTitleModel implements Serializable, Cloneable {

    private static final long serialVersionUID = -7123211212354464481L;

    public String title;


    public MonthSubTitleModel(String title) {
        this.title = title;
    }

    public MonthSubTitleModel() {
    }

    @Override
    public MonthSubTitleModel clone() throws CloneNotSupportedException {
        return (MonthSubTitleModel) super.clone();
    }


}
