/*
 * Pairs an optional key with an entity as an immutable value object, built through the
 * constructors or the static create and createObj factories. equals and hashCode compare both
 * parts with null-safe checks, so instances can serve as map keys or set members. Each method
 * other than the constructors first defers to a PatchProxy patch when one reports isSupported.
 */
package com.android.common.db.orm.table;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EntityObj<F, S> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both parts are final and may be null; the objects they refer to are stored as given, not
     * copied.
     */
    public final F key;
    public final S entity;

    public EntityObj(F key, S entity) {
        this.key = key;
        this.entity = entity;
    }

    public EntityObj(S entity) {
        this(null, entity);
    }

    @SuppressWarnings("unchecked")
    public static <A, B> EntityObj<A, B> createObj(B entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 2214,
                new Class[]{Object.class});
        if (result.isSupported) {
            return (EntityObj<A, B>) result.result;
        }
        AppMethodBeat.i(8064);
        // Same result as the single-argument constructor: the key is null and A is inferred from
        // the caller's target type.
        EntityObj<A, B> entityObj = new EntityObj<A, B>(null, entity);
        AppMethodBeat.o(8064);
        return entityObj;
    }

    @SuppressWarnings("unchecked")
    public static <A, B> EntityObj<A, B> create(A key, B entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, entity}, null, changeQuickRedirect, true, 2215,
                new Class[]{Object.class, Object.class});
        if (result.isSupported) {
            return (EntityObj<A, B>) result.result;
        }
        AppMethodBeat.i(8065);
        EntityObj<A, B> entityObj = new EntityObj<A, B>(key, entity);
        AppMethodBeat.o(8065);
        return entityObj;
    }

    private boolean equalsObj(Object x, Object y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 2212,
                new Class[]{Object.class, Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8061);
        // The identity check covers the both-null case; otherwise x must be non-null and equal y,
        // so comparing null with "a" gives false.
        boolean equal = x == y || (x != null && x.equals(y));
        AppMethodBeat.o(8061);
        return equal;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2210,
                new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8057);
        // The raw instanceof check ignores type arguments, so two EntityObj with equal key and
        // entity match whatever their declared generics; a null argument returns false here.
        if (!(o instanceof EntityObj)) {
            AppMethodBeat.o(8057);
            return false;
        }

        boolean equal = equalsObj(((EntityObj) o).key, key) && equalsObj(((EntityObj) o).entity, entity);
        AppMethodBeat.o(8057);
        return equal;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2211, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8059);
        // XOR of the two hashes, with null counting as 0; swapping key and entity gives the same
        // hash even though such pairs are not equal, e.g. key hash 3 and entity hash 5 give 6
        // either way.
        int hash = (key == null ? 0 : key.hashCode()) ^ (entity == null ? 0 : entity.hashCode());
        AppMethodBeat.o(8059);
        return hash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2213, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(8063);
        // A missing part prints as null, e.g. createObj("a") gives EntityObj{null a}.
        String text = "EntityObj{" + key + " " + entity + "}";
        AppMethodBeat.o(8063);
        return text;
    }
}
