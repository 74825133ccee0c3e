/*
 * Adds a list of UserRole entries to the base response, null until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

/**
 * 获取当前登录用户的角色
 */

public class GetUserRolesResponseType extends EbkBaseResponse {

    public List<UserRole> userRoleList;
}
