/*
 * Forwards every INQE call to an attachable base implementation, so callers can hold the wrapper
 * before a real engine is set. While no base is attached, the void methods do nothing and every
 * query returns -1, including the double and long ones. The wrapper adds no checks of its own:
 * arguments pass to the base unchanged.
 */
package ctrip.wireless.android.nqelib.api;

import ctrip.wireless.android.nqelib.INQEUpdateHandler;
import ctrip.wireless.android.nqelib.NQEMetrics;

import java.util.Map;

public class NQEWrapper implements INQE {
    /**
     * Package-private and without synchronization; each method reads it once into a local, so the
     * null check and the call use the same reference even if attachBaseNQE runs in between.
     */
    INQE mBase;

    /**
     * Leaves mBase null until attachBaseNQE is called, so every call is a no-op or returns -1
     * until then.
     */
    public NQEWrapper() {
    }

    public NQEWrapper(INQE base) {
        this.mBase = base;
    }

    /**
     * Replaces any earlier base; passing null detaches it and brings back the no-op and -1
     * behaviour.
     */
    public void attachBaseNQE(INQE base) {
        mBase = base;
    }

    /**
     * 添加Metrics数据
     *
     * @param metrics 网络指标的数据记录
     */
    @Override
    public void addMetrics(NQEMetrics metrics) {
        // A null metrics object still reaches the base; only a missing base stops the call here.
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.addMetrics(metrics);
    }

    /**
     * 添加网络环境变化回调
     *
     * @param handler 网络环境变化回调
     */
    @Override
    public void addUpdateHandler(INQEUpdateHandler handler) {
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.addUpdateHandler(handler);
    }

    /**
     * 本地缓存的网络环境评分
     *
     * @return 网络评分
     */
    @Override
    public int getCacheNetQuality() {
        INQE base = this.mBase;
        if (base == null) {
            // -1 is returned while detached, and an attached base could also return -1, so the
            // value alone does not show whether a base is set.
            return -1;
        }
        return base.getCacheNetQuality();
    }

    /**
     * 动态计算的网络环境评分
     *
     * @return 网络评分
     */
    @Override
    public int getCalcNetQuality() {
        INQE base = this.mBase;
        if (base == null) {
            return -1;
        }
        return base.getCalcNetQuality();
    }

    /**
     * 获取Metrics数据中的HTTP RTT指标加权值
     *
     * @return HTTP RTT加权值
     */
    @Override
    public double getHttpRttByWeight() {
        INQE base = this.mBase;
        if (base == null) {
            // The int literal widens to -1.0 for the double return.
            return -1;
        }
        return base.getHttpRttByWeight();
    }

    /**
     * 最近一次质量评分改变的原因
     *
     * @return 原因
     */
    @Override
    public long getQualityTypeUpdateReason() {
        INQE base = this.mBase;
        if (base == null) {
            // Widened to -1L for the long return.
            return -1;
        }
        return base.getQualityTypeUpdateReason();
    }

    /**
     * 获取Metrics数据中的请求成功率加权值
     *
     * @return 请求成功率加权值
     */
    @Override
    public double getSuccessRateByWeight() {
        INQE base = this.mBase;
        if (base == null) {
            return -1;
        }
        return base.getSuccessRateByWeight();
    }

    /**
     * 获取Metrics数据中的TCP RTT指标加权值
     *
     * @return TCP RTT加权值
     */
    @Override
    public double getTcpRttByWeight() {
        INQE base = this.mBase;
        if (base == null) {
            return -1;
        }
        return base.getTcpRttByWeight();
    }

    /**
     * 删除网络环境变化回调
     *
     * @param handler 网络环境变化回调
     */
    @Override
    public void removeUpdateHandler(INQEUpdateHandler handler) {
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.removeUpdateHandler(handler);
    }

    /**
     * 更新NQE配置
     *
     * @param config 配置实体
     */
    @Override
    public void updateConfig(Map<String, Object> config) {
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.updateConfig(config);
    }

    /**
     * 更新网络可达性状态
     *
     * @param status 状态
     */
    @Override
    public void updateNetworkReachabilityStatus(int status) {
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.updateNetworkReachabilityStatus(status);
    }

    /**
     * 按需更新网络评分
     */
    @Override
    public void updateQualityTypeIfNeed() {
        INQE base = this.mBase;
        if (base == null) {
            return;
        }
        base.updateQualityTypeIfNeed();
    }

}
