/*
 * Holds a user role and a role type as strings, both stored exactly as passed, null included.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 切换角色EVENT
 * userRole：身份
 * roleType：角色类型
 * */
public class EbkChangeUserRoleEvent {
    public String userRole;
    public String roleType;

    public EbkChangeUserRoleEvent(String userRole, String roleType){
        this.userRole = userRole;
        this.roleType = roleType;
    }
}
