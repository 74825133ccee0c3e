/*
 * Builds one record of a session-replay trace and flattens it into a key-value map. Static obtain*
 * factories create the lifecycle records (init, start, end, interrupt, close), custom records and
 * records wrapping a UbtCollectEvent or a ReplayOneTraceBean, filling eventType and a JSON text in
 * value. For collected events, setEventValue picks a per-type setter that writes the event's
 * fields as JSON, converting scroll distances from pixels to dp with the screen density read once
 * when the class loads. encodeToMap then emits every non-null field plus a fixed version of 1,
 * extraInfo, and optional token and page reference.
 */
package ctrip.foundation.collect.app.replay.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 回放埋点体
 */
@SuppressWarnings("WeakerAccess")
public class ReplayTraceBean {

    /**
     * Both limits are compared with String.length(), so they count UTF-16 chars, not bytes;
     * isOutOfSize is true if either text exceeds its limit.
     */
    public static final int MAX_VALUE_LENGTH = 14000;
    public static final int MAX_GDPR_LENGTH = 500;
    public static final String DENSITY;
    /**
     * Read once at class load from the app context; this initializer runs before the static block
     * at the end, which turns it into the DENSITY string.
     */
    private static final float DENSITY_FLOAT = FoundationContextHolder.getContext().getResources().getDisplayMetrics().density;
    public String token;

//    "eventType"
    public String eventType;
//    "key"
    public String key;
//    "sequence"
    public int sequence = -1;
//    "unionBatchId"
    public String unionBatchId;
//    "packageNum"
    public int packageNum;
//    "packageSize"
    public int packageSize;
//    "value"
    public String value;
//    "gdpr_value"
    public String gdpr_value;
//    "long_storage_period"
    public boolean longStoragePeriod;
//    page id
    public String pageVisitId;

    /**
     * Merged into the encoded map after the standard keys, so an entry here with the same name
     * replaces the standard value.
     */
    public Map<String, Object> extraInfo;

    public ReplayTraceBean(){
    }

    public boolean isOutOfSize() {
        return (value != null && value.length() > MAX_VALUE_LENGTH)
                || (gdpr_value != null && gdpr_value.length() > MAX_GDPR_LENGTH);
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return "ReplayTraceBean{" +
                "token='" + token + '\'' +
                ", eventType='" + eventType + '\'' +
                ", key='" + key + '\'' +
                ", sequence=" + sequence +
                ", unionBatchId='" + unionBatchId + '\'' +
                ", packageNum=" + packageNum +
                ", packageSize=" + packageSize +
                ", value='" + value + '\'' +
                ", gdpr_value='" + gdpr_value + '\'' +
                ", pageVisitId='" + pageVisitId + '\'' +
                '}';
    }

    /**
     * The copy drops token and pageVisitId and shares the same extraInfo map instance, so later
     * changes to that map show in both beans.
     */
    public ReplayTraceBean dup() {
        return new ReplayTraceBean(eventType, key, sequence, unionBatchId, packageNum, packageSize, value, gdpr_value, longStoragePeriod, extraInfo);
    }

    public ReplayTraceBean(String eventType, String key, int sequence, String unionBatchId, int packageNum, int packageSize, String value, String gdpr_value, boolean longStoragePeriod, Map<String, Object> extraInfo) {
        this.eventType = eventType;
        this.key = key;
        this.sequence = sequence;
        this.unionBatchId = unionBatchId;
        this.packageNum = packageNum;
        this.packageSize = packageSize;
        this.value = value;
        this.gdpr_value = gdpr_value;
        this.longStoragePeriod = longStoragePeriod;
        this.extraInfo = extraInfo;
    }

    /**
     * Returns "" for a null or empty list; otherwise wraps the list's JSON text together with the
     * offset of every uppercase ASCII letter in it.
     */
    private static String encodeGDPRList(List<ReplayGDPRBean> gdprBeans) {

        if (gdprBeans == null || gdprBeans.isEmpty()) {
            return "";
        }
        // 将gdprBeans转为json文本，并提取大写字母位置encodeMapper
        String gdpr = JsonUtils.toJson(gdprBeans);

        Pattern p = Pattern.compile("[A-Z]");
        Matcher m = p.matcher(gdpr);
        List<Integer> encodeMapper = new ArrayList<>();
        // Example: for JSON text [{"aB":1}] the only match is B at index 4, so encodeMapper is
        // [4].
        while(m.find()) {
            encodeMapper.add(m.start());
        }

        //构造最终返回值
        JSONObject encodeValue = new JSONObject();
        encodeValue.put("gdprText", gdpr);
        encodeValue.put("encodeMapper", encodeMapper);

        return encodeValue.toJSONString();
    }

    /**
     * The event's key, type and value are set first, then sequence is set even if the event was
     * null and nothing else was filled.
     */
    public static ReplayTraceBean obtainEvent(UbtCollectEvent event, int sequence) {
        ReplayTraceBean bean = new ReplayTraceBean();
        // click、input、scroll、close等触屏事件
        bean.setEventValue(event);
        bean.sequence = sequence;
        return bean;
    }

    public static ReplayTraceBean obtainInit(UbtReplayInitBean ubtReplayInitBean) {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = "init";
        replayTraceBean.value = JsonUtils.toJson(ubtReplayInitBean);
        return replayTraceBean;
    }

    public static ReplayTraceBean obtainStart() {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = "start";
        return replayTraceBean;
    }

    /**
     * sdk拼接json，参数按键、值交替排列
     */
    private static String generateJsonString(Object... objects){
        JSONObject object = new JSONObject();
        for (int i=0;i<objects.length;i+=2){
            object.put((String) objects[i], objects[i+1]);
        }
        return object.toString();
    }

    public static ReplayTraceBean obtainOneTrace(ReplayOneTraceBean replayOneTraceTempBean, String rnTrace) {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = rnTrace;
        // The GDPR list is encoded before it is cleared, and the clear mutates the caller's bean,
        // so the list is gone from it afterwards.
        replayTraceBean.gdpr_value = encodeGDPRList(replayOneTraceTempBean.getGdprList());
        // 将gdprList置为null，防止被转入json文本进value字段
        replayOneTraceTempBean.setGdprList(null);
        try{
            replayTraceBean.value = JsonUtils.toJson(replayOneTraceTempBean);
        }catch (Exception e){
            Map<String,String> meta=new HashMap<>();
            meta.put("reason", Log.getStackTraceString(e));
            UBTLogUtil.logDevTrace("o_abt_send_json_err",meta);
        }
        replayTraceBean.token = replayOneTraceTempBean.getToken();
        return replayTraceBean;
    }

    public static ReplayTraceBean obtainEnd(Set<String> packageId) {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = "end";
        JSONObject object = new JSONObject();
        // The set is serialized as a JSON array under pkgIds.
        object.put("pkgIds", packageId);
        replayTraceBean.value = object.toString();
        return replayTraceBean;
    }

    public static ReplayTraceBean obtainInterrupt() {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = "interrupt";
        return replayTraceBean;
    }

    public static ReplayTraceBean obtainCustom(String key, String value) {
        // No eventType is set here, so it stays null and encodeToMap leaves the eventType key out.
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.value = generateJsonString("key",key,"value",value);
        return replayTraceBean;
    }

    public static ReplayTraceBean obtainClose() {
        ReplayTraceBean replayTraceBean = new ReplayTraceBean();
        replayTraceBean.eventType = "close";
        return replayTraceBean;
    }


    //region UBT事件封装
    private void setEventValue(UbtCollectEvent event) {
        // With no event or no type the bean is left unchanged: key, eventType and value remain
        // null.
        if (event == null || event.getCollectEventType() == null) {
            return;
        }

        key = event.getTestID();
        // Each handled case below overwrites this with a fixed string; for any other type the
        // enum's value stays and value is left null.
        eventType = event.getCollectEventType().getValue();

        switch (event.getCollectEventType()) {
            case CLICK:
                setClickValue(event);
                break;
            case SCROLL:
                setScrollValue(event);
                break;
            case INPUT_TEXT:
                setInputValue(event);
                break;
            case CLOSE:
                setCloseValue(event);
                break;
            default:
                break;
        }
    }

    private void setClickValue(UbtCollectEvent ubtCollectEvent) {
        if (ubtCollectEvent == null) {
            return;
        }

        eventType = "click";
        // The scroll orientation becomes "" when there is no scrollable parent direction, so the
        // key is always present.
        value = generateJsonString("keyType",ubtCollectEvent.getIdType().getValue(),
                "scrollView",ubtCollectEvent.getScrollableParentTestID(),
                "scrollOrientation",ubtCollectEvent.getScrollableParentScrollDirection()!=null?ubtCollectEvent.getScrollableParentScrollDirection().getValue():"");
    }

    private void setInputValue(UbtCollectEvent ubtCollectEvent) {
        if (ubtCollectEvent == null) {
          return;
        }
        eventType = "input";

        String inputValue = null;
        // For a private field no JSON is built at all, so neither the text nor the key type and
        // scroll view are recorded and value ends up null.
        if (!ubtCollectEvent.isPrivate()) {
            inputValue = ubtCollectEvent.getText();
            value = generateJsonString("keyType",ubtCollectEvent.getIdType().getValue(),
                    "scrollView",ubtCollectEvent.getScrollableParentTestID(),
                    "scrollOrientation",ubtCollectEvent.getScrollableParentScrollDirection()!=null?ubtCollectEvent.getScrollableParentScrollDirection().getValue():"",
                    "value", inputValue);

         } else {
            value = null;
         }

    }

    private void setScrollValue(UbtCollectEvent ubtCollectEvent) {
        if (ubtCollectEvent == null) {
            return;
        }

        eventType = "scroll";
        value  = generateJsonString("keyType",ubtCollectEvent.getIdType().getValue(),
                "scrollView",ubtCollectEvent.getScrollableParentTestID(),
                "scrollOrientation",ubtCollectEvent.getScrollableParentScrollDirection()!=null?ubtCollectEvent.getScrollableParentScrollDirection().getValue():"",
                "direction",ubtCollectEvent.getScrollDirection().getValue(),
                "scrollX",ubtCollectEvent.getUnit()== UbtCollectEvent.Unit.DP?ubtCollectEvent.getScrollX():px2dip(ubtCollectEvent.getScrollX()),
                "scrollY",ubtCollectEvent.getUnit()== UbtCollectEvent.Unit.DP?ubtCollectEvent.getScrollY():px2dip(ubtCollectEvent.getScrollY()),
                "offsetX", ubtCollectEvent.getUnit()== UbtCollectEvent.Unit.DP?ubtCollectEvent.getOffsetX():px2dip(ubtCollectEvent.getOffsetX()),
                "offsetY",ubtCollectEvent.getUnit()== UbtCollectEvent.Unit.DP?ubtCollectEvent.getOffsetY():px2dip(ubtCollectEvent.getOffsetY()),
                "unit","dp");


    }

    private void setCloseValue(UbtCollectEvent ubtCollectEvent) {
        if (ubtCollectEvent == null) {
            return;
        }

        eventType = "close";
        value = generateJsonString("type", ubtCollectEvent.getType());
    }
    //endregion

    private int px2dip(float px) {
        // Adds 0.5 before the int cast to round: 32 px at density 3.0 gives 10.67 + 0.5, which
        // becomes 11, while 31 px gives 10.83, which becomes 10.
        return (int) (px / DENSITY_FLOAT + 0.5f);
    }

    private void put(Map<String,Object> sink, String key, Object value) {
        // Null values are skipped so absent fields are left out of the map rather than sent as
        // null.
        if (sink == null || TextUtils.isEmpty(key) ||value == null) {
            return;
        }

        sink.put(key, value);
    }

    public Map<String,Object> encodeToMap() {
        // long_storage_period becomes 1 or 0; every record gets version 1.
        Map<String, Object> map = new HashMap<>(8);
        put(map,"eventType", eventType);
        put(map,"key", key);
        put(map,"sequence", sequence);
        put(map,"unionBatchId", unionBatchId);
        put(map,"packageNum", packageNum);
        put(map,"packageSize", packageSize);
        put(map,"value", value);
        put(map,"gdpr_value", gdpr_value);
        put(map,"long_storage_period", longStoragePeriod ? 1 : 0);
        put(map,"version", 1);
        if (extraInfo != null) {
            // putAll bypasses the null filter, so null values from extraInfo do enter the map.
            map.putAll(extraInfo);
        }
        // Token and page reference are written after extraInfo, so when non-empty they win over
        // same-named extra entries; pageVisitId goes out under targetPageRef.
        if (!TextUtils.isEmpty(token)) {
            put(map,"token", token);
        }
        if (!TextUtils.isEmpty(pageVisitId)) {
            put(map,"targetPageRef", pageVisitId);
        }
        return map;
    }

    static {
        DENSITY = String.valueOf(DENSITY_FLOAT);
    }
}
