package com.chat.sender.model;

import java.util.Map;

public class ItemDto {

    /**
     * 商品标题
     */
    public String title;

    /**
     * 商品描述
     */
    public String desc;

    /**
     * 价格
     */
    public String price;

    /**
     * 币种, e.g. USD. 如果该值为空，默认使用CNY。
     */
    public String currency;

    /**
     * 业务类型
     */
    public String biz;

    /**
     * 内容类型
     */
    public String ctype;

    /**
     * 服务器下发的卡片数据id
     */
    public String cid;

    /**
     * 服务器下发的业务透传信息
     */
    public Map<String, String> ext;

    /**
     * An explicit no-arg constructor is kept for reflection-based deserialization.
     */
    public ItemDto() {
    }
}
