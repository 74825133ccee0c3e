/*
 * Holds the tab state and a record count for the audit screen, and turns the count into badge text
 * and padding. For example, 150 records give "99+" with padding 23, and 7 records give "7" with
 * padding 18.
 */
package com.ctrip.minotro.common.model.view.audit;

import com.ctrip.minotro.common.model.view.EbkViewModel;

public class AuditManageViewModel extends EbkViewModel {
    private static final long serialVersionUID = 5894763111101720235L;

    public final int TAB_COUNT = 3;

    public int currTabIndex;

    public long totalRecords;

    public boolean isShowPreAudited;

    public int getPaddingDp4TotalRecords(){
        int ret = 18;
        if(totalRecords > 99)
            ret += 5;
        return ret;
    }

    public String getTotalRecordsStr(){
        String ret = "";
        // A count of zero or less gives an empty string.
        if(totalRecords <= 0)
            return ret;
        else if(totalRecords > 99)
            ret = "99+";
        else
            ret += totalRecords;
        return ret;
    }
}
