/*
 * Adds to the base model a needCheckVersion flag that is true on creation, and the "Back_Quite"
 * tag constant.
 */
package com.ctrip.minotro.common.model.view;

public class MainViewModel extends EbkViewModel {

    public static final String TAG_BACK_QUITE = "Back_Quite";

    private static final long serialVersionUID = 1839067355349357106L;
    public boolean needCheckVersion = true;
}
