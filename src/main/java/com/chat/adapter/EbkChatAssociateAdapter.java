package com.chat.adapter;

public class EbkChatAssociateAdapter {
}
