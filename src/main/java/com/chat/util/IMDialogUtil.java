package com.chat.util;

public class IMDialogUtil {
}
