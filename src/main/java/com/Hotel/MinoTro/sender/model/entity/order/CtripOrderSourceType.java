/*
 * Models five order source channels, each carrying an int code equal to its declaration position,
 * and converts between codes, three-letter names and display text. findByValue reads int codes,
 * getCtripOrderSourceType reads names, and getTypeDesc turns a constant into a localized label
 * from the app's string resources. The name and label methods first offer the call to the Robust
 * patch in changeQuickRedirect.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 携程订源方式
 */
public enum  CtripOrderSourceType {

    /// <summary>
    /// E网下单
    /// </summary>
    EBK(0),
    /// <summary>
    /// 外线传真
    /// </summary>
    CON(1),
    /// <summary>
    /// 邮件
    /// </summary>
    EML(2),
    /// <summary>
    /// 短信
    /// </summary>
    SMS(3),
    /// <summary>
    /// 传真
    /// </summary>
    FAX(4);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the wire code, 0 to 4, and findByValue is its inverse, so a new constant needs a
     * matching case there.
     */
    private final int value;

    CtripOrderSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CtripOrderSourceType findByValue(int value) {
        switch(value) {
            case 0:
                return EBK;
            case 1:
                return CON;
            case 2:
                return EML;
            case 3:
                return SMS;
            case 4:
                return FAX;
            default:
                // Codes outside 0 to 4 yield null rather than an exception.
                return null;
        }
    }

    public static CtripOrderSourceType getCtripOrderSourceType(String orderSource) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {orderSource},null, changeQuickRedirect,true,1383,new Class[]{String.class},CtripOrderSourceType.class);
        if(proxyResult.isSupported)
           return (CtripOrderSourceType)proxyResult.result;
        //------------
        CtripOrderSourceType ctripOrderSourceType = null;
        // Matching is exact and case-sensitive. "FAX" gives FAX, while "fax" or any unlisted text
        // leaves the result null. A null orderSource throws NullPointerException, because Java
        // string switches reject null.
        switch (orderSource){
            case "CON":
                ctripOrderSourceType = CON;
                break;
            case "EBK":
                ctripOrderSourceType = EBK;
                break;
            case "EML":
                ctripOrderSourceType = EML;
                break;
            case "FAX":
                ctripOrderSourceType = FAX;
                break;
            case "SMS":
                ctripOrderSourceType = SMS;
                break;
        }
        return ctripOrderSourceType;
    }

    public static String getTypeDesc(CtripOrderSourceType orderSourceType, boolean isShort){
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {orderSourceType,new Byte(isShort?(byte)1:(byte)0)},null, changeQuickRedirect,true,1384,new Class[]{CtripOrderSourceType.class,boolean.class},String.class);
        // The patch receives isShort packed as Byte 1 or 0. When it supports the call, its string
        // is returned as is.
        if(proxyResult.isSupported)
           return (String)proxyResult.result;
        //------------
        if (orderSourceType == null) {
            // A null type yields a null label before any resource is looked up.
            return null;
        }

        String typeDesc = null;
        switch (orderSourceType) {
            case EBK:
                // Each case picks the short resource when isShort is true and the full one
                // otherwise, resolved against the application context. For example, SMS with
                // isShort true reads order_CtripSourceType_SMS_S.
                typeDesc = ResourceUtils.getString(EbkApplicationImpl.getContext(), isShort ? R.string.order_CtripSourceType_Ebk_S : R.string.order_CtripSourceType_Ebk);
                break;
            case CON:
                typeDesc = ResourceUtils.getString(EbkApplicationImpl.getContext(), isShort ? R.string.order_CtripSourceType_Con_S : R.string.order_CtripSourceType_Con);
                break;
            case EML:
                typeDesc = ResourceUtils.getString(EbkApplicationImpl.getContext(), isShort ? R.string.order_CtripSourceType_Email_S : R.string.order_CtripSourceType_Email);
                break;
            case SMS:
                typeDesc = ResourceUtils.getString(EbkApplicationImpl.getContext(), isShort ? R.string.order_CtripSourceType_SMS_S : R.string.order_CtripSourceType_SMS);
                break;
            case FAX:
                typeDesc = ResourceUtils.getString(EbkApplicationImpl.getContext(), isShort ? R.string.order_CtripSourceType_Fax_S : R.string.order_CtripSourceType_Fax);
                break;
        }

        return typeDesc;
    }
}
