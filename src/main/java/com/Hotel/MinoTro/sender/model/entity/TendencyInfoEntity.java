/*
 * Carries one piece of hotel information with a title, a link, text and styling strings, and turns
 * the styling into an HTML snippet. isShowNew and isShowStyle convert the string flags to
 * booleans, and getContentHtml uses isShowStyle together with color and font to wrap contents in a
 * font tag.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 入住酒店的专享信息
 */
public class TendencyInfoEntity implements Serializable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -9126087459805481294L;

    /**
     * 是否显示new
     */
    @Expose
    public String isShowNew;

    /**
     * Tendency ID
     */
    @Expose
    public int tid;

    /**
     * 标题
     */
    @Expose
    public String title;

    @Expose
    public String url;

    /**
     * 字体样式
     */
    @Expose
    public String font;

    /**
     * 一句话简介
     */
    @Expose
    public String contents;

    /**
     * 创建时间
     */
    @Expose
    public String createDate;

    /**
     * 是否显示style样式
     */
    @Expose
    public String isShowStyle;

    /**
     * 字体颜色
     */
    @Expose
    public String color;


    /**
     * 是否显示new
     */
    public boolean isShowNew()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]
            {}, this, changeQuickRedirect, false, 1384, new Class[]
            {});
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2313);
        // Case-sensitive: only "T" gives true, so "t" or null give false, unlike the
        // case-insensitive bed flags in HotelRoomTypesEntity.
        boolean showNew = "T".equals(isShowNew);
        AppMethodBeat.o(2313);
        return showNew;
    }



    /**
     * 是否显示style样式
     */
    public boolean isShowStyle()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]
            {}, this, changeQuickRedirect, false, 1385, new Class[]
            {});
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(2317);
        // Defaults to true: only exactly "F" turns styling off, so null, empty or "f" keep it on.
        boolean showStyle = !"F".equals(isShowStyle);
        AppMethodBeat.o(2317);
        return showStyle;
    }

    /**
     * 获取入住酒店内容HTML
     */
    public String getContentHtml()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]
            {}, this, changeQuickRedirect, false, 1386, new Class[]
            {});
        if (result.isSupported)
        {
            return (String) result.result;
        }

        AppMethodBeat.i(2320);

        StringBuilder stringBuilder = new StringBuilder();
        // The font wrapper is used only when contents has non-whitespace text and styling is on;
        // otherwise contents is appended unwrapped.
        if (!StringUtils.isNullOrWhiteSpace(contents) && isShowStyle())
        {
            // Example: color "red", font "font-weight: bold;" and contents "Hi" give <font
            // color="red" style="font-size: 16pt; font-weight: bold;">Hi</font>. With no color,
            // the tag starts "<font  style" with two spaces.
            stringBuilder.append("<font ");

            if (!StringUtils.isNullOrWhiteSpace(color))
            {
                stringBuilder.append("color=").append("\"").append(color).append("\"");
            }

            // The 16pt size is always written first, so any font-size given in font comes later in
            // the same style attribute and, under normal CSS rules, takes precedence.
            stringBuilder.append(" style=\"font-size: 16pt; ");

            if (!StringUtils.isNullOrWhiteSpace(font))
            {
                stringBuilder.append(font);
            }
            stringBuilder.append("\">");
            stringBuilder.append(contents);
            stringBuilder.append("</font>");
        }
        else
        {
            stringBuilder.append(contents);
        }
        String html = stringBuilder.toString();
        AppMethodBeat.o(2320);
        return html;
    }


}
