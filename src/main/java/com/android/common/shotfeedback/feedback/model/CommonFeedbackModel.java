package com.android.common.shotfeedback.feedback.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CommonFeedBackActivity实体类<p>
 */
@ProguardKeep
public class CommonFeedbackModel implements Serializable {

    /**
     * 默认的 productType
     */
    public static final int DEFAULT_PRODUCT_TYPE = 62;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pageId = "";
    public int source;
    public int productType = DEFAULT_PRODUCT_TYPE;
    //页面url
    public String pageUrl = "";
    //问题类型
    public LinkedHashMap<Integer, String> questions;
    //图片url
    public List<String> imageUrls = new ArrayList<>();
    //订单id
    public String orderId;
    //是否必须要有图片
    public boolean requireImage = false;
    //问卷填写的页面链接
    public String questionInVest;
    //智能客服内页
    public String customerService;
    //扩展字段
    public String extension;

    /**
     * Only the first entry is shown on the guide page; a non-empty list also makes start() route
     * to the guide page.
     */
    public List<CTFeedbackCustomEntranceModel> customEntries;

    /**
     * A null pageId passed here makes CommonFeedBack.start() throw when it calls trim().
     */
    public CommonFeedbackModel(String pageId, int source, int productType) {
        this.pageId = pageId;
        this.source = source;
        this.productType = productType;
    }

    public CommonFeedbackModel() {
    }

    public static CommonFeedbackModel parseModel(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 3914, new Class[]{JSONObject.class}, CommonFeedbackModel.class);
        if (result.isSupported) {
            return (CommonFeedbackModel) result.result;
        }
        // A null input gives null; any other input always gives a model, even if parsing stops
        // partway.
        if (jsonObject == null) {
            return null;
        }
        CommonFeedbackModel mixedFeedbackModel = new CommonFeedbackModel();
        try {
            // optString gives "" for a missing key, so pageId is never null after parsing and
            // start() will look it up.
            mixedFeedbackModel.pageId = jsonObject.optString("pageId");
            mixedFeedbackModel.source = jsonObject.optInt("source");
            // A missing productType keeps the default of 62 instead of 0.
            mixedFeedbackModel.productType = jsonObject.optInt("productType", DEFAULT_PRODUCT_TYPE);
            mixedFeedbackModel.orderId = jsonObject.optString("orderId");
            mixedFeedbackModel.questionInVest = jsonObject.optString("questionInVest");
            mixedFeedbackModel.customerService = jsonObject.optString("customerService");
            JSONArray questionArray = jsonObject.optJSONArray("questions");
            if (questionArray != null && questionArray.length() > 0) {
                LinkedHashMap<Integer, String> questions = new LinkedHashMap<>();
                for (int i = 0; i < questionArray.length(); i++) {
                    // Each array item must be a JSON object whose keys are integer strings, for
                    // example {"3":"Slow"}. Any other item or key throws, and parsing then stops.
                    JSONObject questionObject = (JSONObject) questionArray.get(i);
                    if (questionObject != null) {
                        Iterator<String> it = questionObject.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            String value = questionObject.get(key).toString();
                            // LinkedHashMap keeps the order of the JSON, and a repeated key keeps
                            // its first position but takes its last value.
                            questions.put(Integer.valueOf(key), value);
                        }
                        mixedFeedbackModel.questions = questions;
                    }
                }
            }
            JSONArray imageUrlArray = jsonObject.optJSONArray("imageUrls");
            if (imageUrlArray != null && imageUrlArray.length() > 0) {
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < imageUrlArray.length(); i++) {
                    imageUrls.add(imageUrlArray.get(i).toString());
                }
                mixedFeedbackModel.imageUrls = imageUrls;
            }
            JSONArray customArray = jsonObject.optJSONArray("customEntries");
            if (customArray != null && customArray.length() > 0) {
                List<CTFeedbackCustomEntranceModel> customList = new ArrayList<>();
                int len = customArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject customObject = customArray.getJSONObject(i);
                    if (customObject != null) {
                        CTFeedbackCustomEntranceModel model = new CTFeedbackCustomEntranceModel();
                        model.title = customObject.optString("title");
                        model.subTitle = customObject.optString("subtitle");
                        model.jumpUrl = customObject.optString("urlString");
                        customList.add(model);
                    }
                }
                mixedFeedbackModel.customEntries = customList;
            }
            mixedFeedbackModel.requireImage = jsonObject.optBoolean("requireImage", false);
            mixedFeedbackModel.extension = jsonObject.optString("extension");
            return mixedFeedbackModel;
        } catch (Exception e) {
        }
        // Reached only after an exception, so fields after the failing one keep their defaults.
        return mixedFeedbackModel;
    }
}
