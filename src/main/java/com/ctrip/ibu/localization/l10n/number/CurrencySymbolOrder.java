package com.ctrip.ibu.localization.l10n.number;

/**
 * Where a currency's symbol stands in a formatted amount.
 */
public enum CurrencySymbolOrder {
    /**
     * START puts the symbol before the amount; END puts it after.
     */
    START,
    END
}
