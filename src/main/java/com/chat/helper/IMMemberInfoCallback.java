package com.chat.helper;

public interface IMMemberInfoCallback {
}
