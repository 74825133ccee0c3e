/*
 * Holds a name, an md5 string and an integer weight as a mutable bean whose equality covers all
 * three fields. equals and hashCode first pass the call to PatchProxy.proxy and return its result
 * when isSupported is set. Otherwise they run their own body between matching AppMethodBeat.i and
 * AppMethodBeat.o calls, on every return path.
 */
package ctrip.android.dynamic.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

import java.util.Objects;

@ProguardKeep
public class SoInfo {
    /**
     * Passed to PatchProxy.proxy at the start of equals and hashCode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;

    private String md5;

    private int weight;

    public SoInfo() {
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16772, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8277);
        if (this == o) {
            AppMethodBeat.o(8277);
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to a plain SoInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            AppMethodBeat.o(8277);
            return false;
        }
        SoInfo soInfo = (SoInfo) o;
        // Objects.equals treats two null names, or two null md5 values, as equal.
        boolean isEqual = weight == soInfo.weight && Objects.equals(name, soInfo.name) && Objects.equals(md5, soInfo.md5);
        AppMethodBeat.o(8277);
        return isEqual;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16773, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8279);
        // Hashes the same three fields that equals compares, so equal objects get equal hashes; a
        // null name or md5 is accepted.
        int hash = Objects.hash(name, md5, weight);
        AppMethodBeat.o(8279);
        return hash;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
