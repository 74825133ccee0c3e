/*
 * Pairs a tip with its detail text and an optional sequence number that orders tips in ascending
 * order when they are sorted. The sequence stays at -1 when the no-argument or two-argument
 * constructor is used.
 */
package ctrip.android.imkit.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

public class CarTipModel implements Comparable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String tip;
    public String detail;
    public int sequence = -1;

    public CarTipModel() {
    }

    public CarTipModel(String tip, String detail) {
        this.tip = tip;
        this.detail = detail;
    }

    public CarTipModel(String tip, String detail, int sequence) {
        this.tip = tip;
        this.detail = detail;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(Object another) {
        if (this == another) return 0;

        if (another == null || !(another instanceof CarTipModel))
            return 0;

        int compareValue = ((CarTipModel) another).sequence;
        int currentValue = this.sequence;
        if (compareValue < currentValue) {
            return 1;
        } else if (compareValue > currentValue) {
            return -1;
        }
        return 0;
    }
}
