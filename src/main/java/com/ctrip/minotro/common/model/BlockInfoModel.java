/*
 * Builds a Gson-serializable UI block report by copying timing, CPU and stack data from a
 * BlockWithBaseInfo and attaching page details. createFromBase is the factory: it copies base
 * fields when a base is given. It records the page from a page-flow record inside the ext map.
 */
package com.ctrip.minotro.common.model;

import com.ctrip.apm.lib.core.block.BlockWithBaseInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ctrip.foundation.pageflow.CTUserPageFlow;

import java.util.HashMap;
import java.util.Map;

public class BlockInfoModel extends BlockWithBaseInfo {

    /**
     * Free-form extra data; createFromBase always sets it to a new map.
     */
    @Expose
    @SerializedName("ext")
    public Map<String, Object> ext;

    @Expose
    @SerializedName("className")
    public String className;

    @Expose
    @SerializedName("pageType")
    public String pageType;

    @Expose
    @SerializedName("pageId")
    public String pageId;

    @Expose
    @SerializedName("pageName")
    public String pageName;

    @Expose
    @SerializedName("productName")
    public String productName;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("pkgId")
    public String pkgId;

    public BlockInfoModel() {
    }

    /**
     * Never returns null; either argument may be null, and a null base leaves every copied field
     * at its default.
     */
    public static BlockInfoModel createFromBase(BlockWithBaseInfo base, CTUserPageFlow.PageFlowExtInfo pageFlowInfo) {
        BlockInfoModel model = new BlockInfoModel();
        if (base != null) {
            model.appId = base.appId;
            model.deviceInfo = base.deviceInfo;
            model.timeStartMillis = base.timeStartMillis;
            model.timeEndMillis = base.timeEndMillis;
            model.blockTimeMillis = base.blockTimeMillis;
            model.blockThreadTimeMillis = base.blockThreadTimeMillis;
            model.cpuRatio = base.cpuRatio;
            model.stackTrace = base.stackTrace;
        }
        // ext is created even when there is no page info, so readers of ext from this factory
        // never see null.
        model.ext = new HashMap<>();

        // Page details go into a nested map under crashPageInfo, not into this model's own
        // className, pageType and pageId fields, which this factory leaves unset.
        if (pageFlowInfo != null) {
            Map<String, Object> crashPageMap = new HashMap<>();
            crashPageMap.put("className", pageFlowInfo.className);
            crashPageMap.put("pageType", pageFlowInfo.pageType);
            crashPageMap.put("pageId", pageFlowInfo.pageId);
            model.ext.put("crashPageInfo", crashPageMap);

        }

        return model;
    }
}
