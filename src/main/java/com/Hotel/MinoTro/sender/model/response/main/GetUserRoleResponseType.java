package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetUserRoleResponseType extends EbkBaseResponse {
    /**
     * 就当成枚举来用
     * APP运营、
     * 总经理 (GM)、
     * 持卡人 (印象),(销售负责人)
     * 前台接待 (前台),(主管) (负责人)
     * 预定经理
     * sale
     * counter 前台
     * 报名经理
     */
    public String role;
    public String name;
}
