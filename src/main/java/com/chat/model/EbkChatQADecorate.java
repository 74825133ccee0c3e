/*
 * Builds a tree of display fragments from a JSON array of decorate nodes. Each array object
 * becomes a child: type 1 nodes are parsed recursively from their "children" array and then get
 * attributes from "attrs" according to their tag, while other types become plain text leaves.
 * After parsing, the children are sorted by idx through compareTo, and the parent's text is
 * rebuilt by joining the children's text, so a container's text is ready for its own parent. The
 * returned root is the passed-in instance when one is given, otherwise a new one.
 */
package com.chat.model;

import android.text.TextUtils;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * QA附加信息
 */
public class EbkChatQADecorate implements Comparable{
    /**
     * Passed to every PatchProxy call in this class; when PatchProxy reports a call as supported,
     * the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TYPE_IMG = "img"; //仅带src
    public static final String TYPE_BTN = "btn";//带link和ebkType
    public static final String TYPE_MARK = "mark";//带color和bold
    public static final String TYPE_HTML = "a";//仅带appjump和href
    public static final String TYPE_I_BULD = "i";//仅带type
    public static final String TYPE_ATTR_BULD = "BULD";//type属性的取值

    public static final String TYPE_LST = "LST";//带type和dotColor
    /**
     * Sort key read from "idx"; a missing idx reads as 0, so such nodes sort before positive
     * indexes.
     */
    public int index;
    public int type;//1：子节点，其他：text
    /**
     * For a leaf this is the node's own "text"; for a type 1 node it is the joined text of its
     * sorted children, or the node's own "text" for a BULD i tag.
     */
    public String text = "";//txt
    public String tag;//html标签
    /**
     * Stays null until parseJson adds the first child, so readers must check for null.
     */
    public List<EbkChatQADecorate> decorates;//子节点
    /**
     * Set only by parseJson, for an i tag whose attrs type equals BULD; mapDecorates treats such
     * nodes as blocks of their own.
     */
    private boolean isBuld = false;//仅标记
    private boolean isBold = false;//标记是否加粗
    private boolean isHidden = false;//标记是否不展示

    //消息attr
    public String clickUrl;
    /**
     * Holds the mark colour for mark tags, or the dot colour for LST tags.
     */
    public String color;
    private String lstType;

    /**
     * Appends each object in jsonArray as a child of the root, then sorts the children and joins
     * their text into the root's text. Null or empty input returns the root untouched, with
     * decorates possibly null. Elements that are not objects are skipped.
     */
    public static EbkChatQADecorate parseJson(EbkChatQADecorate decorate,JSONArray jsonArray){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decorate, jsonArray}, null, changeQuickRedirect, true, 6228, new Class[]{EbkChatQADecorate.class, JSONArray.class});
        if (result.isSupported) {
            return (EbkChatQADecorate) result.result;
        }

        AppMethodBeat.i(6797);
        EbkChatQADecorate mainDecorate;
        if(null != decorate){
            mainDecorate = decorate;
        } else {
            mainDecorate = new EbkChatQADecorate();
        }
        if(null == jsonArray || jsonArray.length() <= 0){
            // Each return path closes the AppMethodBeat.i marker with the matching o call first.
            AppMethodBeat.o(6797);
            return mainDecorate;
        }
        for (int i = 0 ; i < jsonArray.length() ; i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if(null != jsonObject){
                int index = jsonObject.optInt("idx");
                int type = jsonObject.optInt("type");
                String tag = jsonObject.optString("tag");
                EbkChatQADecorate item;
                if (type == 1) {
                    // The recursive call gives the child its own sorted children and joined text
                    // before attributes are applied.
                    item = EbkChatQADecorate.parseJson(null, jsonObject.optJSONArray("children"));
                    JSONObject attrJo = jsonObject.optJSONObject("attrs");
                    // At most one branch runs, chosen by tag, and a missing attrs object leaves
                    // clickUrl, color and the flags at their defaults. For an "a" tag, appjump is
                    // used and href only when appjump is empty.
                    if(TextUtils.equals(TYPE_HTML,tag) && null != attrJo){
                        item.clickUrl =  attrJo.optString("appjump");
                        if(TextUtils.isEmpty(item.clickUrl)){
                            item.clickUrl = attrJo.optString("href");
                        }
                    } else if(TextUtils.equals(TYPE_IMG,tag) && null != attrJo){
                        item.clickUrl = attrJo.optString("src");
                    } else if(TextUtils.equals(TYPE_MARK,tag) && null != attrJo){
                        item.color = attrJo.optString("color");
                        item.setBold(StringUtils.equals(attrJo.optString("bold"),"1"));
                    } else if(TextUtils.equals(TYPE_BTN,tag) && null != attrJo){
                        item.clickUrl = attrJo.optString("link");
                        if(StringUtils.equalsStr(attrJo.optString("ebkType"),"CHECKIN_GUIDE_CARD",true)){
                            item.setHidden(true);
                        }
                    } else if(TextUtils.equals(TYPE_LST,tag) && null != attrJo){
                        item.setLstType(StringUtils.changeNullOrWhiteSpace(attrJo.optString("type")));
                        item.color = StringUtils.changeNullOrWhiteSpace(attrJo.optString("dotColor"));
                    } else if(TextUtils.equals(TYPE_I_BULD,tag) && null != attrJo && null != attrJo.optString("type") && attrJo.optString("type").equals(TYPE_ATTR_BULD)){
                        // Replaces the children's joined text with this node's own "text" field.
                        item.text = jsonObject.optString("text","");
                        item.isBuld = true;
                    }
                } else {
                    item = new EbkChatQADecorate();
                    item.text = jsonObject.optString("text","");
                }
                // Set after the branches so that every kind of child gets idx, type and tag.
                item.index = index;
                item.type = type;
                item.tag = tag;
                if(null == mainDecorate.decorates){
                    mainDecorate.decorates = new ArrayList<>();
                }
                mainDecorate.decorates.add(item);
            }
        }
        // This sort is skipped when decorates is still null, for example when every array element
        // was skipped as a non-object. Because compareTo only uses idx, two
        // siblings with the same idx keep their array order.
        if(null != mainDecorate.decorates){
            Collections.sort(mainDecorate.decorates);
        }
        if(null != mainDecorate.decorates && mainDecorate.decorates.size() > 0){
            for (EbkChatQADecorate item : mainDecorate.decorates){
                // Worked example: children A "x", B (BULD) "y", C "z" in idx order give "x", then
                // "xy" reset to "x" at B, then "xz". A BULD child therefore resets the text to the
                // first child's text.
                mainDecorate.text += item.text;
                try{
                    if(item.isBuld()){
                        mainDecorate.text = mainDecorate.decorates.get(0).text;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(6797);
        return mainDecorate;
    }

    @Override
    public int compareTo(Object object) {
        if (this == object) return 0;
        if (object == null || !(object instanceof EbkChatQADecorate)) return 0;
        int cout = ((EbkChatQADecorate) object).index;
        if (cout < this.index) {
            return 1;
        } else if (cout > this.index) {
            return -1;
        } else {
            return 0;
        }

    }

    public String getLstType() {
        return lstType;
    }

    public void setLstType(String type) {
        this.lstType = type;
    }

    public boolean isBuld() {
        return isBuld;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
