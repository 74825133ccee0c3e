package com.chat.sender.model;

public class BuDto {
}
