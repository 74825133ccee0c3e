/*
 * Message body with an action, a title and an Ext of string fields; each Body creates its own Ext.
 */
package com.chat.sender.model;

public class Body  {
public String action;
public String title;
public Ext ext = new Ext();

/**
 * Non-static inner class, so a separate Ext instance needs an enclosing Body.
 */
public class Ext{
    public String orgin;
    public String questionid;
    public String key;
    public String casevalue;
    public String UID;
    public String orderid;
    public String passthrough;
    public String relationGuid;
}
}
