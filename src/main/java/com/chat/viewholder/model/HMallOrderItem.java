package com.chat.viewholder.model;

public class HMallOrderItem {
}
