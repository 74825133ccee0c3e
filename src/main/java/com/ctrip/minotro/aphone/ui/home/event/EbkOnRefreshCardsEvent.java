package com.ctrip.minotro.aphone.ui.home.event;

// 首页Cards刷新事件
public class EbkOnRefreshCardsEvent {
}
