package com.chat.sender;

public class EbkChatBaseResponse {
}
