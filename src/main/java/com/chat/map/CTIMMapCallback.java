package com.chat.map;

public interface CTIMMapCallback {
}
