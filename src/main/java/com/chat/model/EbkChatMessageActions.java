package com.chat.model;

public class EbkChatMessageActions {
}
