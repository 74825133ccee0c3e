/*
 * Holds one network request record for replay: service code and name, a network id, a fromCache
 * string, a boolean status and a sequence number. Identity rests on networkId alone, in both
 * equals and hashCode. This lets ReplayOneTraceBean.hasNetwork find a request that is already
 * recorded whatever its other fields hold.
 */
package ctrip.foundation.collect.app.replay.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

/**
 * 网络请求数据
 */
public class ReplayNetworkBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String serviceCode;
    private String serviceName;
    private String networkId;
    private String fromCache;
    private boolean status;
    private int sequence;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39769, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(35206);
        // Equal only to an instance of exactly this class with the same networkId; comparing
        // getClass rather than using instanceof means a subclass instance never equals a base one.
        // Two beans that both have a null networkId compare equal.
        if (this == obj) {
            AppMethodBeat.o(35206);
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            AppMethodBeat.o(35206);
            return false;
        } else {
            boolean equals = Objects.equals(this.networkId, ((ReplayNetworkBean) obj).networkId);
            AppMethodBeat.o(35206);
            return equals;
        }
    }

    public String getFromCache() {
        return this.fromCache;
    }

    public String getNetworkId() {
        return this.networkId;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public boolean getStatus() {
        return this.status;
    }

    @Override // java.lang.Object
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39770, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(35208);
        // Matches equals by hashing networkId only: a null id gives 31, and any other id gives 31
        // plus the id's hashCode. networkId should not change while the bean sits in a hash-based
        // collection, or lookups there will miss it.
        int hash = Objects.hash(this.networkId);
        AppMethodBeat.o(35208);
        return hash;
    }

    public void setFromCache(String value) {
        this.fromCache = value;
    }

    public void setNetworkId(String value) {
        this.networkId = value;
    }

    public void setSequence(int value) {
        this.sequence = value;
    }

    public void setServiceCode(String value) {
        this.serviceCode = value;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public void setStatus(boolean value) {
        this.status = value;
    }

    @Override // java.lang.Object
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39771, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(35210);
        // String fields are wrapped in single quotes, so a null field prints as 'null'.
        String text = "ReplayNetworkBean{serviceCode='" + this.serviceCode + "', serviceName='" + this.serviceName + "', networkId='" + this.networkId + "', fromCache='" + this.fromCache + "', status=" + this.status + ", sequence=" + this.sequence + '}';
        AppMethodBeat.o(35210);
        return text;
    }
}
