package com.chat.widget;

public class EbkAvatarImageView {
}
