package com.chat.map;

public class IMLocationParams {
}
