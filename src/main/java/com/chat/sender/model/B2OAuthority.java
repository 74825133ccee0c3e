/*
 * Plain data holder pairing a name and a string map with a boolean authority flag.
 */
package com.chat.sender.model;

import java.util.Map;

public class B2OAuthority {
    public boolean authority;
    public Map<String, String> ext;
    public String name;
}
