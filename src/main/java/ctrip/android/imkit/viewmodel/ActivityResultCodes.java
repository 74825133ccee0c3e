/*
 * Holds a single public static int code, H5_CODE, readable by any class.
 */
package ctrip.android.imkit.viewmodel;

public class ActivityResultCodes {

    public static int H5_CODE = 10001;

}
