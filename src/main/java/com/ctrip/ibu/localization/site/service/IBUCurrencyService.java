/*
 * Replaces, lists and looks up currency rows stored through the currency DAO of the site session.
 * replaceAllCurrencies hands the list to insertCurrenciesWithRetry, which deletes every stored row
 * and inserts the new ones inside one database transaction. If any step throws, that attempt's
 * work is rolled back, the error is logged with the attempt number, one more attempt is made, and
 * false is returned. getAllCurrencies and findCurrency only read and share the same DAO lookup.
 */
package com.ctrip.ibu.localization.site.service;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.site.dao.IBUCurrencyDao;
import com.ctrip.ibu.localization.site.dao.SessionManager;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class IBUCurrencyService {

    /**
     * Fetches the DAO again on every call from the site session built for the Shark context, so
     * callers keep no DAO reference of their own.
     */
    private IBUCurrencyDao getCurrencyDao() {
        AppMethodBeat.i(16880);
        IBUCurrencyDao id=SessionManager.getSiteSession(Shark.getContext()).getCurrencyDao();AppMethodBeat.o(16880);
        return id;
    }

    /**
     * retryCount is 0 on the first attempt and 1 on the retry, which stops further recursion.
     */
    private boolean insertCurrenciesWithRetry(List<IBUCurrency> currencies, int retryCount) {
        AppMethodBeat.i(16878);
        boolean boow=true;
        Database db = null;
        try {
            IBUCurrencyDao currencyDao = getCurrencyDao();

            db = currencyDao.getDatabase();
            // Deletes and inserts share this transaction so the table is swapped as one unit; when
            // setTransactionSuccessful is not reached, ending the transaction discards the
            // deletes.
            db.beginTransaction();

            List<IBUCurrency> allCurrencies = currencyDao.queryBuilder().list();
            if (allCurrencies != null && !allCurrencies.isEmpty()) {
                for (IBUCurrency currency : allCurrencies) {
                    currencyDao.delete(currency);
                }
                allCurrencies.clear();
            }

            // A null list throws here inside the try, so it is logged and retried like any other
            // failure, and the stored rows survive because the deletes are rolled back.
            for (IBUCurrency currency : currencies) {
                currencyDao.insert(currency);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("retryCount", retryCount);

            Shark.getConfiguration().getLogIntercepter().logErrorWithExtra("ibu.l10n.site.currency.insert.db.fail", e, extras);

            // The failed transaction must end before the recursive call begins its own. The
            // inTransaction check in finally then sees no open transaction and does not end it a
            // second time.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }

            // retry once; the retry's result is not reported to the caller
            if (retryCount < 1) {
                insertCurrenciesWithRetry(currencies, retryCount + 1);
            }
            boow=false;
            return boow;
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            AppMethodBeat.o(16878);
        }
        return boow;
    }

    public boolean replaceAllCurrencies(List<IBUCurrency> currencies) {
        AppMethodBeat.i(16871);boolean bool= insertCurrenciesWithRetry(currencies, 0);AppMethodBeat.o(16871);
        return bool;
    }

    public List<IBUCurrency> getAllCurrencies() {
        AppMethodBeat.i(16868);List<IBUCurrency> list= getCurrencyDao().queryBuilder().list();AppMethodBeat.o(16868);
        return list;
    }

    /**
     * Compares tag with the name column exactly; when several rows match, the first one in the
     * query result is returned, and null when none match.
     */
    public IBUCurrency findCurrency(String tag) {
        AppMethodBeat.i(16867);
        List<IBUCurrency> currencies = getCurrencyDao().queryBuilder().where(IBUCurrencyDao.Properties.name.eq(tag)).build().list();
        IBUCurrency cur1=currencies == null || currencies.isEmpty() ? null : currencies.get(0);AppMethodBeat.o(16867);
        return cur1;
    }
}
