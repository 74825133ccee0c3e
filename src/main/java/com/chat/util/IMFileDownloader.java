package com.chat.util;

public class IMFileDownloader {
}
