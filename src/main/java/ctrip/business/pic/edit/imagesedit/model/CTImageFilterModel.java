/*
 * Carries an image's filter choice (the filter key, the applied name and a float strength) as a
 * serializable bean. emptyFilterState decides from the filter key alone whether any filter is in
 * effect.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * 图片滤镜Model
 * <p>
 * 这个类主要用于描述图片滤镜信息，包括滤镜的名称、应用后的名称以及滤镜的强度。
 * 提供了判断滤镜状态为空的方法。
 * <p>
 * @ProguardKeep 注解表示这个类需要被 ProGuard 保留，以防止代码混淆后导致的问题。
 * <p>
 */
@ProguardKeep
public class CTImageFilterModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String filterName;
    private String appliedName;
    private float strength;

    public String getAppliedName() {
        return appliedName;
    }

    public String getFilterName() {
        return filterName;
    }

    public float getStrength() {
        return strength;
    }

    public void setAppliedName(String appliedName) {
        this.appliedName = appliedName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**检查滤镜状态是否为空
     * 此方法用于检查当前的滤镜名称是否为空。
     * 它通过比较滤镜名称与预定义的值来判断滤镜是否为空。
     * @return 如果滤镜名称为空或为预定义的"original"值，则返回true；否则返回false
     */
    @JSONField(serialize = false)
    public boolean emptyFilterState() {
        // The patch proxy is asked first; when it reports a supported redirect, its boxed Boolean
        // is returned instead of the local check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38523, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: null, "" and "original" all give true, so an image with no chosen filter counts
        // as unfiltered, while "vivid" gives false; strength and appliedName are not considered.
        return this.filterName == null || "".equals(this.filterName) || "original".equals(this.filterName);
    }
}
