/*
 * Accumulates what is recorded for one page visit: the init bean, network requests, user
 * behaviors, custom strings, GDPR entries and package ids, plus url, density, token, pageVisitId
 * and startTime. The add methods skip null or empty input and create each list on first use as a
 * synchronized ArrayList. hasNetwork checks whether a request is already present using
 * ReplayNetworkBean's networkId equality. clearAfterSend empties the collected data in place so
 * the bean can be reused, while token, pageVisitId and startTime keep their values.
 */
package ctrip.foundation.collect.app.replay.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 一次采集数据结构,进入当前页面,到页面跳转区间，当前这次访问
 */
public class ReplayOneTraceBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String density;
    /**
     * Filled only through setPkgIds; clearAfterSend empties this same set in place, so any other
     * holder of the set sees it emptied too.
     */
    private Set<String> pkgIds;
    private List<ReplayGDPRBean> gdprList;
    private UbtReplayInitBean init;
    private List<String> customs;
    private List<ReplayNetworkBean> networks;
    private String token;//埋点token

    private String url;
    private String pageVisitId;

    public String getDensity() {
        return density;
    }

    public List<ReplayGDPRBean> getGdprList() {
        return gdprList;
    }

    public UbtReplayInitBean getInit() {
        return init;
    }

    public List<ReplayNetworkBean> getNetworks() {
        return networks;
    }

    public String getPageVisitId() {
        return pageVisitId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getToken() {
        return token;
    }


    public String getUrl() {
        return url;
    }

    public boolean isOutOfSize() {
        return false;
    }

    public void setDensity(String value) {
        this.density = value;
    }

    public void setGdprList(List<ReplayGDPRBean> value) {
        this.gdprList = value;
    }

    public void setInit(UbtReplayInitBean ubtReplayInitBean) {
        this.init = ubtReplayInitBean;
    }

    public void setNetworks(List<ReplayNetworkBean> value) {
        this.networks = value;
    }

    public void setPageVisitId(String value) {
        this.pageVisitId = value;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    private long startTime;

    public List<ReplayBehaviorBean> getBehaviors() {
        return this.behaviors;
    }

    public List<String> getCustoms() {
        return this.customs;
    }

    public Set<String> getPkgIds() {
        return this.pkgIds;
    }

    /**
     * 回放数据大小上限,单位是byte
     */
    private static final int sOutOfSize = 2097152;//2M
    private List<ReplayBehaviorBean> behaviors;

    public void setCustoms(List<String> value) {
        this.customs = value;
    }

    public void setPkgIds(Set<String> set) {
        this.pkgIds = set;
    }

    /**
     * A list set earlier through setBehaviors is appended to as given, whether or not it is
     * synchronized, and it must accept add.
     */
    public void addBehavior(ReplayBehaviorBean replayBehaviorBean) {
        if (PatchProxy.proxy(new Object[]{replayBehaviorBean}, this, changeQuickRedirect, false, 39772, new Class[]{ReplayBehaviorBean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35226);
        if (replayBehaviorBean == null) {
            AppMethodBeat.o(35226);
        } else {
            if (this.behaviors == null) {
                // synchronizedList makes each single add, clear and contains atomic, but iterating
                // the list still needs a synchronized block on the list.
                this.behaviors = Collections.synchronizedList(new ArrayList());
            }
            this.behaviors.add(replayBehaviorBean);
            AppMethodBeat.o(35226);
        }
    }

    public void addCustom(String custom) {
        if (PatchProxy.proxy(new Object[]{custom}, this, changeQuickRedirect, false, 39773, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35228);
        // TextUtils.isEmpty rejects both null and the empty string, so neither is stored.
        if (TextUtils.isEmpty(custom)) {
            AppMethodBeat.o(35228);
        } else {
            if (this.customs == null) {
                this.customs = Collections.synchronizedList(new ArrayList());
            }
            this.customs.add(custom);
            AppMethodBeat.o(35228);
        }
    }

    public void addGDPR(ReplayGDPRBean replayGDPRBean) {
        if (PatchProxy.proxy(new Object[]{replayGDPRBean}, this, changeQuickRedirect, false, 39776, new Class[]{ReplayGDPRBean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35235);
        if (replayGDPRBean == null) {
            AppMethodBeat.o(35235);
        } else {
            if (this.gdprList == null) {
                this.gdprList = Collections.synchronizedList(new ArrayList());
            }
            this.gdprList.add(replayGDPRBean);
            AppMethodBeat.o(35235);
        }
    }

    public void addNetwork(ReplayNetworkBean replayNetworkBean) {
        if (PatchProxy.proxy(new Object[]{replayNetworkBean}, this, changeQuickRedirect, false, 39774, new Class[]{ReplayNetworkBean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35229);
        if (replayNetworkBean == null) {
            AppMethodBeat.o(35229);
        } else {
            if (this.networks == null) {
                this.networks = Collections.synchronizedList(new ArrayList());
            }
            this.networks.add(replayNetworkBean);
            AppMethodBeat.o(35229);
        }
    }

    /**
     * Lists and the pkgIds set are cleared rather than replaced, so references already handed out
     * by the getters see them empty; init, url and density become null. Example: after a send that
     * held 3 networks, networks is an empty list and hasNetwork returns false for any bean.
     */
    public void clearAfterSend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39777, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35238);
        if (this.customs != null) {
            this.customs.clear();
        }
        if (this.networks != null) {
            this.networks.clear();
        }
        if (this.behaviors != null) {
            this.behaviors.clear();
        }
        if (this.init != null) {
            this.init = null;
        }
        if (this.pkgIds != null) {
            this.pkgIds.clear();
        }
        if (this.gdprList != null) {
            this.gdprList.clear();
        }
        this.url = null;
        this.density = null;
        AppMethodBeat.o(35238);
    }

    /**
     * Returns false before any network list exists. Otherwise contains compares with
     * ReplayNetworkBean.equals, that is by networkId alone, so a bean with a different status but
     * the same id still counts as present.
     */
    public boolean hasNetwork(ReplayNetworkBean replayNetworkBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{replayNetworkBean}, this, changeQuickRedirect, false, 39775, new Class[]{ReplayNetworkBean.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(35232);
        if (this.networks == null) {
            AppMethodBeat.o(35232);
            return false;
        }
        boolean contains = this.networks.contains(replayNetworkBean);
        AppMethodBeat.o(35232);
        return contains;
    }

    /**
     * Stores the list reference as given, without wrapping it; passing null makes the next
     * addBehavior create a fresh synchronized list.
     */
    public void setBehaviors(List<ReplayBehaviorBean> value) {
        this.behaviors = value;
    }
}
