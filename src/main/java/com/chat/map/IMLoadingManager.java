package com.chat.map;

public class IMLoadingManager {
}
