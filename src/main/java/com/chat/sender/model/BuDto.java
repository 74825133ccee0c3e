package com.chat.sender.model;

/**
 * The business unit a chat is started for, by its business type.
 */
public class BuDto {

    /**
     * An int, so it reads 0 when never set.
     */
    public int bizType;
}
