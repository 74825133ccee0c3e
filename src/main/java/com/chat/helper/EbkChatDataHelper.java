package com.chat.helper;

public class EbkChatDataHelper {
}
