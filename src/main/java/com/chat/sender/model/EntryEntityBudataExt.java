package com.chat.sender.model;

public class EntryEntityBudataExt {
}
