package com.ctrip.ibu.localization.site;

import com.ctrip.ibu.localization.site.model.IBUCurrency;

import java.util.List;

/**
 * The app's currencies: the current one, the list, and who is told of a change.
 */
public interface ICurrencyService {

    interface CurrencyChangeListener {
        /**
         * Receives both the new and the old currency, so a listener need not keep its own copy.
         */
        void onCurrencyChanged(IBUCurrency newCurrency, IBUCurrency oldCurrency);
    }

    IBUCurrency getCurrentCurrency();

    List<IBUCurrency> getCurrencyList();

    void updateCurrency(IBUCurrency newCurrency, IBUCurrency oldCurrency);

    int getCurrencyIndex(IBUCurrency ibuCurrency);

    void addCurrencyChangeListener(CurrencyChangeListener listener);

    void removeCurrencyChangeListener(CurrencyChangeListener listener);
}
