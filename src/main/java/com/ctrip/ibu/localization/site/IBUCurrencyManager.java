/*
 * Singleton that holds the app's selected currency and orders the currency catalogue for the
 * current locale. getCurrentCurrency resolves the selection lazily: the cached static value, then
 * the name saved in preferences (looked up first through the optional QueryCurrencyInfoSelf hook,
 * then IBUCurrencyService), then a whole saved currency object, and finally a default from the
 * locale's first top currency or USD. updateCurrency saves the new name, swaps the cached value
 * and notifies registered listeners. refreshCurrentCurrency checks a new catalogue and, if the
 * selected currency is gone, records it in CurrencyDelConst and switches to the default.
 */
package com.ctrip.ibu.localization.site;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.util.SharkTrace;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.site.service.IBUCurrencyService;
import com.ctrip.ibu.localization.site.util.SiteSPUtil;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IBUCurrencyManager implements ICurrencyService {
    private IBUCurrencyService currencyService;
    /**
     * Optional lookup consulted before IBUCurrencyService when restoring a saved name; a null
     * result falls back to the service.
     */
    public QueryCurrencyInfoSelf queryCurrencyInfo;
    /**
     * Copy-on-write so that notifyListeners can iterate while listeners are added or removed on
     * other threads.
     */
    public CopyOnWriteArrayList<CurrencyChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile IBUCurrencyManager instance;
    /**
     * Static and volatile, so one selection is shared and visible across threads; null means it
     * has not been resolved yet.
     */
    private static volatile IBUCurrency currentCurrency = null;
    private static final Object lock = new Object();

    public interface QueryCurrencyInfoSelf {
        IBUCurrency queryCurrencyByName(String code);
    }

    private IBUCurrencyManager() {
        currencyService = new IBUCurrencyService();
    }

    /**
     * True only when a currency is selected and no entry has the same name, compared
     * case-insensitively. With EUR selected, [USD, JPY] gives true, and so does a null or empty
     * list. With nothing selected, the result is always false.
     */
    private boolean isCurrentCurrencyMissing(@Nullable List<IBUCurrency> currencies) {
        boolean isCurrencyExist = false;

        if (currencies == null || currencies.isEmpty()) {
            isCurrencyExist = false;
        } else {
            for (IBUCurrency currency : currencies) {
                if (currentCurrency != null && currency != null && currency.getName().equalsIgnoreCase(currentCurrency.getName())) {
                    isCurrencyExist = true;
                    break;
                }
            }
        }

        return currentCurrency != null && !isCurrencyExist;
    }

    /**
     * The saved currency object is read only when no name is saved, and its name is then saved so
     * later restores take the name path.
     */
    private IBUCurrency loadSavedCurrency() {
        String currencyName = SiteSPUtil.getSelectedCurrency(Shark.getContext());
        IBUCurrency currency = null;
        if (TextUtils.isEmpty(currencyName)) {
            try {
                currency = SiteSPUtil.getCurrentCurrency(Shark.getContext());
                if (currency != null) {
                    SiteSPUtil.setSelectedCurrency(Shark.getContext(), currency.getName());
                }
            } catch (JsonParseException e) {
                //noinspection ThrowableResultOfMethodCallIgnored
                Shark.getConfiguration().getLogIntercepter().logError("ibu.l10n.site.currency.current.objget.error", e);
            }
        } else {
            if (this.queryCurrencyInfo != null) {
                IBUCurrency ibuCurrency = this.queryCurrencyInfo.queryCurrencyByName(currencyName);
                if (ibuCurrency != null) {
                    return ibuCurrency;
                }
            }

            currency = currencyService.findCurrency(currencyName);
        }

        return currency;
    }

    /**
     * Whatever default is chosen has its name saved, so the next restore finds it by name. A
     * minimal USD with a full-width dollar sign is built only when the service has no USD.
     */
    private IBUCurrency getDefaultCurrency() {
        IBUCurrency currency = getLocaleTopCurrency();
        if (currency == null) {
            currency = currencyService.findCurrency("USD");
            if (currency == null) {
                currency = new IBUCurrency();
                currency.setName("USD");
                currency.setSharkKey("key.currency.usd");
                currency.setSymbol("＄");
            }
        }

        SiteSPUtil.setSelectedCurrency(Shark.getContext(), currency.getName());
        return currency;
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static IBUCurrencyManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new IBUCurrencyManager();
                }
            }
        }

        return instance;
    }

    @Override
    public IBUCurrency getCurrentCurrency() {
        if (currentCurrency == null) {
            currentCurrency = loadSavedCurrency();
        }

        if (currentCurrency == null) {
            currentCurrency = getDefaultCurrency();
        }

        return currentCurrency;
    }

    @Override
    public List<IBUCurrency> getCurrencyList() {
        return getCurrenciesForLocale(IBULocaleManager.getInstance().getCurrentLocale());
    }

    @Override
    public synchronized void updateCurrency(IBUCurrency newCurrency, IBUCurrency oldCurrency) {
        if (newCurrency != null) {
            SiteSPUtil.setSelectedCurrency(Shark.getContext(), newCurrency.getName());
            currentCurrency = newCurrency;
            notifyListeners(currentCurrency, oldCurrency);
            Map<String, Object> traceMap = new HashMap<>();
            traceMap.put("newCurrency", newCurrency);
            traceMap.put("oldCurrency", oldCurrency);
            SharkTrace.INSTANCE.debugTrace("ibu.l10.update.shark.currency", traceMap);
        } else {
            Map<String, Object> traceMap = new HashMap<>();
            traceMap.put("newCurrency", "null");
            traceMap.put("oldCurrency", oldCurrency);
            SharkTrace.INSTANCE.debugTrace("ibu.l10.update.shark.currency.error", traceMap);
        }
    }

    @Override
    public int getCurrencyIndex(IBUCurrency ibuCurrency) {
        if (ibuCurrency == null) {
            return -1;
        }

        List<IBUCurrency> currencies = getCurrenciesForLocale(IBULocaleManager.getInstance().getCurrentLocale());

        if (currencies == null || currencies.isEmpty()) {
            return -1;
        }

        IBUCurrency target;
        for (int i = 0; i < currencies.size(); i++) {
            target = currencies.get(i);
            if (ibuCurrency.getName().trim().equals(target.getName().trim())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void removeCurrencyChangeListener(CurrencyChangeListener listener) {
        if (listener != null) {
            // Collects every registered entry identical to the argument and then removes them
            // together, so a listener added twice is removed completely.
            List<CurrencyChangeListener> ls = new ArrayList<>();
            for (CurrencyChangeListener l : listeners) {
                if (l != null) {
                    if (l == listener) {
                        ls.add(l);
                    }
                }
            }
            listeners.removeAll(ls);
        }
    }

    @Override
    public void addCurrencyChangeListener(CurrencyChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void notifyListeners(IBUCurrency newCurrency, IBUCurrency oldCurrency) {
        for (CurrencyChangeListener l : listeners) {
            if (l != null) {
                l.onCurrencyChanged(newCurrency, oldCurrency);
            }
        }
    }

    public List<IBUCurrency> getCurrenciesForLocale(IBULocale locale) {
        return sortByTopCurrencies(getAllCurrencies(), locale.getTopCurrency());
    }

    public List<IBUCurrency> getAllCurrencies() {
        return currencyService.getAllCurrencies();
    }

    /**
     * Example: all [EUR, USD, JPY] with top [JPY, GBP] gives [JPY, EUR, USD]; GBP is skipped
     * because it is not in the catalogue. The top entries are removed from the list passed in
     * before the rest is appended.
     */
    private List<IBUCurrency> sortByTopCurrencies(List<IBUCurrency> allCurrencies, List<String> topCurrencies) {
        List<IBUCurrency> currencies = new ArrayList<>();

        if (allCurrencies == null || allCurrencies.isEmpty()) {
            return currencies;
        }

        List<IBUCurrency> currenciesTop = new ArrayList<>();

        if (topCurrencies != null && !topCurrencies.isEmpty()) {
            for (String s : topCurrencies) {
                IBUCurrency target = findCurrencyByName(allCurrencies, s);
                if (target != null) {
                    currenciesTop.add(target);
                }
            }

            allCurrencies.removeAll(currenciesTop);

            currencies.addAll(currenciesTop);
        }

        currencies.addAll(allCurrencies);

        return currencies;
    }

    /**
     * One entry per top name, in the locale's order; a name missing from the catalogue puts null
     * at its position.
     */
    private List<IBUCurrency> mapTopCurrencies(List<IBUCurrency> allCurrencies, List<String> topCurrencies) {
        List<IBUCurrency> currencies = new ArrayList<>();

        if (allCurrencies == null || allCurrencies.isEmpty()) {
            return currencies;
        }

        if (topCurrencies == null || topCurrencies.isEmpty()) {
            return currencies;
        }

        for (String s : topCurrencies) {
            currencies.add(findCurrencyByName(allCurrencies, s));
        }

        return currencies;
    }

    /**
     * Trims only the catalogue name and compares case-sensitively with the given name; the first
     * match wins.
     */
    public IBUCurrency findCurrencyByName(List<IBUCurrency> allCurrencies, String name) {
        for (IBUCurrency currency : allCurrencies) {
            if (currency != null && currency.getName().trim().equals(name)) {
                return currency;
            }
        }

        return null;
    }

    @NonNull
    public List<IBUCurrency> getTopCurrencies() {
        return getTopCurrenciesForLocale(IBULocaleManager.getInstance().getCurrentLocale());
    }

    /**
     * Uses the locale's first top currency, or USD when the locale or its top list is missing;
     * returns null if the service does not know that name.
     */
    private IBUCurrency getLocaleTopCurrency() {
        IBULocale locale = IBULocaleManager.getInstance().getCurrentLocale();
        String name = null;
        if (locale != null) {
            List<String> topCurrencies = locale.getTopCurrency();
            if (topCurrencies != null && topCurrencies.size() > 0) {
                name = topCurrencies.get(0);
            }
        }
        if (name == null) {
            name = "USD";
        }
        return currencyService.findCurrency(name);
    }

    public List<IBUCurrency> getTopCurrenciesForLocale(IBULocale ibuLocale) {
        return mapTopCurrencies(getAllCurrencies(), ibuLocale.getTopCurrency());
    }

    public void refreshCurrentCurrency(@Nullable List<IBUCurrency> currencies) {
        if (isCurrentCurrencyMissing(currencies)) {
            IBUCurrency formerCurrency = currentCurrency;
            // The deletion flag and the former currency are set before updateCurrency, so
            // listeners notified there can already read them.
            CurrencyDelConst.currencyDeleted = true;
            CurrencyDelConst.deletedCurrency = formerCurrency;
            updateCurrency(getDefaultCurrency(), formerCurrency);
        }
    }

    public boolean checkCurrencyList(List<IBUCurrency> currencies) {
        return currencyService.replaceAllCurrencies(currencies);
    }

    public void setQueryCurrencyInfo(QueryCurrencyInfoSelf self) {
        this.queryCurrencyInfo = self;
    }
}
