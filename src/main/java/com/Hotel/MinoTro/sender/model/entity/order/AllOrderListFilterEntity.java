/*
 * Keeps order-list filter choices as indices into resource string arrays and turns them into the
 * status, type, date-type and date-range strings. Every getter first checks useTemporaryPlan and,
 * if it is set, returns the matching tmp* field unchanged. Otherwise it derives the value from the
 * indices and yields an empty string for an unset (-1) or out-of-range index. Neither clean nor
 * clear touches the tmp* fields or the flag.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.time.DateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Date;

public class AllOrderListFilterEntity implements Serializable {
    /**
     * Static hook handed to PatchProxy.proxy in the two date getters; when the proxy reports
     * isSupported, its result replaces the method body. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5180894916670930547L;

    /**
     * Format shared by both date getters: a four-digit year, then month and day, joined by
     * hyphens.
     */
    private String pattern = "yyyy-MM-dd";
    private String[] orderStatusArr;
    private String[] orderTypeArr;

    /**
     * Every index starts at -1, meaning nothing is chosen, and the getters map -1 to an empty
     * string.
     */
    public int mAllOrderTypeLimitIndex = -1;                //订单筛选类别
    public int mOrderDateClassificationIndex = -1;          //按时间筛选的分类
    public int mOrderDateIndex = -1;                        //按时间筛选
    public int mOrderDateChildIndex = -1;                   //按时间筛选 分类的返回结果
    public int mFromStatusIndex = -1;                        //订单状态
    public int mFromTypeIndex = -1;                         //订单类别

    public String [] orderDateTypeArr;                        //时间筛选类别数据源
    public String tmpFormStatus;												//暂存订单状态
    public String tmpFormType;							//暂存订单类别
    public String tmpDateType;													//暂存时间筛选类别
    public String tmpStartDate;													//暂存开始日期
    public String tmpEndDate;                                               //暂存结束日期
    /**
     * When true, every getter returns its tmp* field as is, even when that field is null, and
     * ignores the indices.
     */
    public boolean useTemporaryPlan;     //是否开启暂时方案，true,从暂存变量中取结果，false,从真实变量获取结果


    /**
     * Loads the three code arrays once. The indices are only meaningful against these arrays,
     * whose order sets what each index selects.
     */
    public AllOrderListFilterEntity(Context context) {
        orderStatusArr = context.getResources().getStringArray(R.array.order_status_array_code);
        orderTypeArr = context.getResources().getStringArray(R.array.order_type_array_code);
        orderDateTypeArr = context.getResources().getStringArray(R.array.order_date_type_code);
    }

    /**
     * 清除筛选条件
     */
    public void clean(){
        // Resets all six indices, so every non-temporary getter returns an empty string
        // afterwards.
        mAllOrderTypeLimitIndex = -1;
        mOrderDateClassificationIndex = -1;
        mOrderDateIndex = -1;
        mOrderDateChildIndex = -1;
        mFromStatusIndex = -1;
        mFromTypeIndex = -1;
    }

    /**
     * 在筛选页清除选择变量
     */
    public void clear() {
        // Resets only the three date indices, keeping the status and type choices and
        // mAllOrderTypeLimitIndex.
        mOrderDateClassificationIndex = -1;          //按时间筛选的分类
        mOrderDateIndex = -1;                        //按时间筛选
        mOrderDateChildIndex = -1;
    }

    /**
     * 结束日期
     *
     * @return 默认为空
     */
    public String getEndDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2466, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }else {
            if(useTemporaryPlan){
                return tmpEndDate;
            }else {
                // Any chosen range ends today, so both date indices must be set; otherwise the end
                // date is empty.
                if(mOrderDateIndex != -1 && mOrderDateChildIndex != -1 ){
                    return DateUtils.format( new Date(),pattern);
                }else {
                    return "";
                }
            }
        }
    }

    /**
     * 开始日期
     *
     * @return 默认为空
     */
    public String getStartDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2465, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }else {
            if (useTemporaryPlan){
                return tmpStartDate;
            }else {
                if (mOrderDateIndex == -1 || mOrderDateChildIndex == -1){
                    return "";
                }else {
                    // Offsets are one less than the day count in each label: child 1 of group 0
                    // passes -2 for three days, and child 1 of group 1 passes -89 for ninety.
                    // Child 0 of group 0 reuses getEndDate, which returns today because both
                    // indices are set. Any child index above those listed falls into the last
                    // branch of its group.
                    if (mOrderDateIndex == 0 ){
                        if(mOrderDateChildIndex == 0){             //今天
                            return getEndDate();
                        }else if(mOrderDateChildIndex == 1){       //近3天
                            return DateUtils.beforeTodayDay(-2, pattern);
                        }else {                                    //近7天
                            return DateUtils.beforeTodayDay(-6, pattern);
                        }
                    }else if(mOrderDateIndex == 1){
                        if(mOrderDateChildIndex == 0){             //近30天
                            return DateUtils.beforeTodayDay(-29, pattern);
                        }else {                                    //近90天
                            return DateUtils.beforeTodayDay(-89, pattern);
                        }
                    }else {
                        // A group index other than 0 or 1 yields no start date, even though
                        // getEndDate still returns today.
                        return "";
                    }
                }
            }
        }
    }

    /**
     * Takes the status code from orderStatusArr at mFromStatusIndex. For example, index 2 with
     * five codes returns the third code, while -1 or 5 returns an empty string.
     */
    public String getFormStatus() {                                //订单状态
        if (useTemporaryPlan){
            return tmpFormStatus;
        }else {
            if (orderStatusArr == null) {
                return "";
            } else {
                if (mFromStatusIndex < orderStatusArr.length && mFromStatusIndex >= 0) {
                    return orderStatusArr[mFromStatusIndex];
                } else {
                    return "";
                }
            }
        }
    }

    public String getFormType() {                                        //订单类别
        if(useTemporaryPlan){
            return tmpFormType;
        }else {
            if (orderTypeArr == null) {
                return "";
            } else {
                if (mFromTypeIndex < orderTypeArr.length && mFromTypeIndex >= 0) {
                    return orderTypeArr[mFromTypeIndex];
                } else {
                    return "";
                }
            }
        }
    }


    /**
     * Same lookup as getFormType, but against orderDateTypeArr with mOrderDateClassificationIndex,
     * which clear resets.
     */
    public String getDateType() {
        if (useTemporaryPlan){
            return tmpDateType;
        }else {
            if (orderDateTypeArr == null) {
                return "";
            } else {
                if (mOrderDateClassificationIndex < orderDateTypeArr.length && mOrderDateClassificationIndex >= 0) {
                    return orderDateTypeArr[mOrderDateClassificationIndex];  //订单时间筛选条件
                } else {
                    return "";
                }
            }
        }
    }
}
