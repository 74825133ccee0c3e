package com.ctrip.ibu.localization.site;

import com.ctrip.ibu.localization.site.model.IBUCurrency;

/**
 * Set when a site update removed the current currency: the app then switched to the default one,
 * and deletedCurrency is the one that was removed.
 */
public class CurrencyDelConst {

    /**
     * Both fields are volatile, so a value written on one thread is seen by others without
     * locking.
     */
    public static volatile boolean currencyDeleted = false;

    public static volatile IBUCurrency deletedCurrency;
}
