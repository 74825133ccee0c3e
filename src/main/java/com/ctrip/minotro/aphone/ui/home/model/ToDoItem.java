/*
 * Entry in the home to-do list that holds an order, a comment or a notification; nothing here
 * limits how many of the three are set.
 */
package com.ctrip.minotro.aphone.ui.home.model;

import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;
import com.Hotel.MinoTro.sender.model.entity.im.NotifyEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;

/**
 * @功能简述: 首页待办实体
 */
public class ToDoItem {
    public OrderListEntity order;
    public CommentDetailModel comment;
    public NotifyEntity notify;
}
