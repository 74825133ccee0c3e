package com.chat.map;

public class LocChooseActivity {
}
