/*
 * Produces element-by-element clones of lists, plus a checked cast of an untyped list. The three
 * clone helpers share one pattern: a null input returns a new empty list, each element's clone is
 * added in order, and an element whose clone throws CloneNotSupportedException is logged and left
 * out. castList copies a List into a new typed list, checking each element against the given
 * class.
 */
package com.android.common.utils;

import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.ObjectCloneable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class EbkListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends ObjectCloneable> List<T> cloneList_ObjectCloneable(List<T> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4347, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(6041);
        // A null input returns a fresh, mutable empty list rather than null.
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            AppMethodBeat.o(6041);
            return arrayList;
        }
        // The result is presized to the input but ends up shorter when clones fail; for example, 3
        // items with one failing clone give 2.
        List<T> result = new ArrayList<>(list.size());
        for (T t : list) {
            try {
                // Each result element is whatever that element's clone returns, so how deep the
                // copy goes depends on the element type.
                result.add((T) t.clone());
            } catch (CloneNotSupportedException e) {
                Logger.d(e);
            }
        }
        AppMethodBeat.o(6041);
        return result;
    }

    public static <T extends ObjectCloneable> ArrayList<T> cloneArrayList_ObjectCloneable(ArrayList<T> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4348, new Class[]{ArrayList.class});
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        AppMethodBeat.i(6049);
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            AppMethodBeat.o(6049);
            return arrayList;
        }
        // Follows the same rules as cloneList_ObjectCloneable, but keeps ArrayList as both the
        // input and the result type.
        ArrayList<T> result = new ArrayList<>(list.size());
        for (T t : list) {
            try {
                result.add((T) t.clone());
            } catch (CloneNotSupportedException e) {
                Logger.d(e);
            }
        }
        AppMethodBeat.o(6049);
        return result;
    }

    public static <T extends ApiResult> ArrayList<T> cloneArrayList_ApiResult(ArrayList<T> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4349, new Class[]{ArrayList.class});
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        AppMethodBeat.i(6069);
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            AppMethodBeat.o(6069);
            return arrayList;
        }
        // Follows the same rules again, this time for ApiResult elements.
        ArrayList<T> result = new ArrayList<>(list.size());
        for (T t : list) {
            try {
                result.add((T) t.clone());
            } catch (CloneNotSupportedException e) {
                Logger.d(e);
            }
        }
        AppMethodBeat.o(6069);
        return result;
    }

    public static <T> List<T> castList(Object source, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, clazz}, null, changeQuickRedirect, true, 4350, new Class[]{Object.class, Class.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(6082);
        List<T> result = new ArrayList<>();
        // A source that is not a List, including null, yields an empty list instead of an error.
        if (source instanceof List) {
            for (Object o : (List) source) {
                // Class.cast throws ClassCastException on the first element of another type, and
                // the partial result is discarded. Null elements pass through as null.
                result.add(clazz.cast(o));
            }
            AppMethodBeat.o(6082);
            return result;
        }
        ArrayList arrayList = new ArrayList();
        AppMethodBeat.o(6082);
        return arrayList;
    }
}
