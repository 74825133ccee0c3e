package com.chat.widget.pullextend;

public class ExpendPoint {
}
