/*
 * Plain data holder for one grid icon entry: its name, picture URLs, redirect targets, permission
 * strings and corner-mark data. Corner-mark data appears twice, as a nested CornerMark object and
 * as the flat type, value and display-mode fields. It has no behaviour, and callers read and write
 * the public fields directly.
 */
package com.Hotel.MinoTro.sender.model.entity;

import java.io.Serializable;

public class AppGridDto implements Serializable {
    public boolean hideGrid;
    public String key;
    public String name;                                    //图标名称，如酒店列表
    public String remark;
    public String resourceTitle;
    public CornerMark cornerMark;                        //图标角标内容
    public String cornerMarkAction;
    public String pictureURL;                           //图标URL
    public String pictureURL2;
    public String redirectURL;
    public String urlSchema;
    public String validateAction;
    public String userPerm;                               //用户权限
    public String hotelPerm;                              //酒店权限
    public int companyType;
    public int category;                                  //图标类型
    public String langType;                               //语言类型
    public String appVersion;                             //app版本
    public int cornerMarkType;                            //角标类型
    public int cornerMarkValue;                            //角标数字大小
    /**
     * Starts at 0 unless a caller or deserializer sets it.
     */
    public int displayMode = 0;   //角标显示类型

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * AppGridDto and must be created through one.
     */
    public class CornerMark {                                    //图标角标
        public String content;
        public boolean disappear;                           //是否需要消失
        public boolean updateFromServer;                    //是否需要通过接口更新角标
        public String styleType;
        public int direct;                                  //角标方向
        public int type;
        public String appVersion;
    }
}
