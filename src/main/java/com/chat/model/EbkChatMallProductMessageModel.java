/*
 * Holds one product card's strings and tags, built from a JSONObject by parseJson; the other
 * methods read and write the fields directly with no checks. A model made with new has null fields
 * and null tags, whereas one from parseJson has empty strings for missing keys and a non-null tags
 * list.
 */
package com.chat.model;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatMallProductMessageModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String amount;
    private String appJumpUrl;
    private String currency;
    private String delAmount;
    private String key;
    private String pcJumpUrl;
    private String productImg;
    private String productTitle;
    private List<String> tags;

    /**
     * Returns null only for null input; otherwise a model always comes back, filled as far as
     * parsing got.
     */
    public static EbkChatMallProductMessageModel parseJson(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 6225, new Class[]{JSONObject.class});
        if (proxy.isSupported) {
            return (EbkChatMallProductMessageModel) proxy.result;
        }
        AppMethodBeat.i(6871);
        if (json == null) {
            AppMethodBeat.o(6871);
            return null;
        }
        EbkChatMallProductMessageModel model = new EbkChatMallProductMessageModel();
        try {
            // optString gives "" for a missing key, so parsed string fields are never null.
            model.productTitle = json.optString("productTitle");
            model.productImg = json.optString("productImg");
            model.amount = json.optString("amount");
            model.currency = json.optString("currency");
            model.delAmount = json.optString("delAmount");
            model.pcJumpUrl = json.optString("pcJumpUrl");
            model.appJumpUrl = json.optString("appJumpUrl");
            model.key = json.optString("key");
            // The tags list is created before the array lookup, so it exists even when parsing
            // stops there.
            model.tags = new ArrayList();
            // When "tags" is missing or not an array this is null and the length call throws; the
            // empty catch below absorbs it, leaving the string fields set and tags empty.
            JSONArray tagArray = json.optJSONArray("tags");
            if (tagArray.length() > 0) {
                // Only the first tag is kept, and only if not blank: ["A","B"] gives ["A"], and ["
                // ","B"] gives [].
                String tag = tagArray.optString(0);
                if (StringUtils.isNotNullOrWhiteSpace(tag)) {
                    model.tags.add(tag);
                }
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(6871);
        return model;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getAppJumpUrl() {
        return this.appJumpUrl;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDelAmount() {
        return this.delAmount;
    }

    public String getKey() {
        return this.key;
    }

    public String getPcJumpUrl() {
        return this.pcJumpUrl;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public String getProductTitle() {
        return this.productTitle;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppJumpUrl(String appJumpUrl) {
        this.appJumpUrl = appJumpUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDelAmount(String delAmount) {
        this.delAmount = delAmount;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPcJumpUrl(String pcJumpUrl) {
        this.pcJumpUrl = pcJumpUrl;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
