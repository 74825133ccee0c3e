package com.chat.sender.model;

/**
 * Extra data of a chat entry's business data (read as JSON; nothing here reads its fields).
 */
public class EntryEntityBudataExt {
}
