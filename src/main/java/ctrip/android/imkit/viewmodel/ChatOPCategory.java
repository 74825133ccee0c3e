/*
 * Maps a business-line code to the label, outlined background drawable and text color used to tag
 * an agent category. getCategoryByCode turns a code into a constant, and the getters expose that
 * constant's values. Empty or unrecognised codes fall back to UNKNOWN.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.Utils;

public enum ChatOPCategory {
    // 未知
    UNKNOWN("", R.string.imkit_op_category_default, R.drawable.chat_stroke_bg_25a5f1, 0xff25a5f1),
    // 酒店
    HOTEL("HTL", R.string.imkit_op_category_hotel, R.drawable.chat_stroke_bg_fc7a7a, 0xfffc7a7a),
    /**
     * Shares the hotel label, drawable and color with HOTEL, and only its code differs, so both
     * render identically.
     */
    HOTEL_INN("HTLI", R.string.imkit_op_category_hotel, R.drawable.chat_stroke_bg_fc7a7a, 0xfffc7a7a),
    // 国内机票
    FLIGHT("FLT", R.string.imkit_op_category_flight, R.drawable.chat_stroke_bg_25a5f1, 0xff25a5f1),
    // 国际机票
    FLIGHT_INT("FLIT", R.string.imkit_op_category_flight, R.drawable.chat_stroke_bg_25a5f1, 0xff25a5f1),
    // 用车
    CAR("CAR", R.string.imkit_op_category_car, R.drawable.chat_stroke_bg_25a5f1, 0xff25a5f1),
    // 火车
    TRAIN("TRAIN", R.string.imkit_op_category_train, R.drawable.chat_stroke_bg_25a5f1, 0xff25a5f1);

    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    private String code;
    private int resID;
    private int textColor;

    /**
     * The name is looked up through Utils.getStringRes once per constant, when the enum class is
     * first initialised, not on each getName call.
     */
    ChatOPCategory(String code, @StringRes int resIdName, @DrawableRes int resId, int color) {
        this.code = code;
        this.name = Utils.getStringRes(null, resIdName);
        this.resID = resId;
        this.textColor= color;
    }

    public static ChatOPCategory getCategoryByCode(String code) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 16706, new Class[]{String.class}, ChatOPCategory.class);
        if (proxy.isSupported) {
            return (ChatOPCategory) proxy.result;
        }
        // Matching is exact and case-sensitive, so "htl" returns UNKNOWN. The method compares
        // literals rather than each constant's code, so a new constant also needs its own branch
        // here.
        if (TextUtils.isEmpty(code)){
            return UNKNOWN;
        }
        if (code.equals("HTL")){
            return HOTEL;
        }
        if (code.equals("HTLI")){
            return HOTEL_INN;
        }
        if (code.equals("FLT")){
            return FLIGHT;
        }
        if (code.equals("FLIT")){
            return FLIGHT_INT;
        }
        if (code.equals("CAR")){
            return CAR;
        }

        if (code.equals("TRAIN")){
            return TRAIN;
        }

        return UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public int getResID() {
        return resID;
    }

    /**
     * An ARGB value with full alpha, such as 0xff25a5f1, rather than a color resource ID.
     */
    public int getTextColor() {
        return textColor;
    }
}
