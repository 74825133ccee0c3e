package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 首页角色权限事件
 * */
public class EbkHomeRolePermissionEvent {
}
