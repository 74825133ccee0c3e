/*
 * Holds the display fields of an order or product card, filled through setters or by parseJson
 * from a JSON object. parseJson maps server keys onto fields whose names differ, such as orderId
 * to orderID, productUrl to orderProductImgUrl and discription to orderDescription. It also builds
 * a single date line from useDate, falling back to expireDate. Every instance field is a string
 * except jumpSession, which keeps the raw JSON object.
 */
package ctrip.android.imkit.implus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class OrderMessage {
    /**
     * Consulted by parseJson's PatchProxy check. When that dispatch reports isSupported, its
     * result is returned in place of a freshly parsed object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * orderID
     */
    private String orderID;
    /**
     * 订单标题
     */
    private String orderTitle;
    /**
     * 展示是的货币符号如 ￥
     */
    private String orderCurrency;
    /**
     * 订单总额
     */
    private String orderPrice;
    /**
     * 订单时间描述
     */
    private String orderDate;
    /**
     * 订单描述
     */
    private String orderDescription;

    /**
     * 是订单还是商品
     */
    private String orderType = "1";

    /**
     * 产品数量
     */
    private String orderProductNum;

    /**
     * 订单中产品图片
     */
    private String orderProductImgUrl;

    /**
     * 订单、商品状态
     */
    private String orderStatus;

    /**
     * 子订单类型或者单据类型的中文表达
     */
    private String orderBizTypeCN;

    /**
     * 订单跳转URL
     */
    private String orderJumpUrl;

    /**
     * 跳转下一会话时传递身份参数
     */
    private JSONObject jumpSession;


    /**
     * May be null: parseJson stores null when the key is missing or does not hold a JSON object.
     */
    public JSONObject getJumpSession() {
        return jumpSession;
    }

    public String getOrderBizTypeCN() {
        return orderBizTypeCN;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderJumpUrl() {
        return orderJumpUrl;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderProductImgUrl() {
        return orderProductImgUrl;
    }

    public String getOrderProductNum() {
        return orderProductNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    /**
     * Returns "1" unless setOrderType changed it. parseJson never reads a type key, so orders it
     * builds always report "1".
     */
    public String getOrderType() {
        return orderType;
    }

    public void setJumpSession(JSONObject jumpSession) {
        this.jumpSession = jumpSession;
    }

    public void setOrderBizTypeCN(String orderBizTypeCN) {
        this.orderBizTypeCN = orderBizTypeCN;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderJumpUrl(String orderJumpUrl) {
        this.orderJumpUrl = orderJumpUrl;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderProductImgUrl(String orderProductImgUrl) {
        this.orderProductImgUrl = orderProductImgUrl;
    }

    public void setOrderProductNum(String orderProductNum) {
        this.orderProductNum = orderProductNum;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    /**
     * A null input returns null. Any other input returns a non-null object, with missing string
     * keys stored as empty strings rather than null.
     */
    public static OrderMessage parseJson(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 18579,
                new Class[]{JSONObject.class});
        if (proxyResult.isSupported) {
            return (OrderMessage) proxyResult.result;
        }
        AppMethodBeat.i(14175);
        if (jsonObject == null) {
            AppMethodBeat.o(14175);
            return null;
        }
        OrderMessage result = new OrderMessage();
        // optString returns "" for a missing key and the string form of a non-string value; for
        // example, a numeric price of 99.5 is stored as "99.5".
        result.orderID = jsonObject.optString("orderId");
        result.orderTitle = jsonObject.optString("title");
        result.orderCurrency = jsonObject.optString("currency");
        result.orderPrice = jsonObject.optString("price");
        String useDate = jsonObject.optString("useDate");
        // For example, useDate "X" gives "使用日期 X", while an empty or missing useDate gives "",
        // which triggers the fallback below.
        result.orderDate = TextUtils.isEmpty(useDate) ? "" : "使用日期 " + useDate;
        // 如果使用时间不存在 再去取过期时间
        if (TextUtils.isEmpty(result.orderDate)) {
            // Reached only when useDate produced nothing; if expireDate is also empty, orderDate
            // stays "".
            String expireDate = jsonObject.optString("expireDate");
            result.orderDate = TextUtils.isEmpty(expireDate) ? "": "过期日期 " + expireDate;
        }
        // Reads the key spelled "discription", so a payload using "description" leaves this field
        // empty.
        result.orderDescription = jsonObject.optString("discription");
        result.orderProductNum = jsonObject.optString("productNum");
        result.orderProductImgUrl = jsonObject.optString("productUrl");
        result.orderStatus = jsonObject.optString("status"); // 订单状态
        result.orderBizTypeCN = jsonObject.optString("bizTypeCN");
        result.orderJumpUrl = jsonObject.optString("jumpUrl"); // 订单跳转URL
        // optJSONObject yields null when the key is absent or its value is not an object.
        result.jumpSession = jsonObject.optJSONObject("jumpSession"); // 跳转新Session时传递的参数

        AppMethodBeat.o(14175);
        return result;
    }
}
