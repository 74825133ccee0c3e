/*
 * Pairs a business type with the list of B2O authorities for it.
 */
package com.chat.sender;

import com.chat.sender.model.B2OAuthority;

import java.util.List;

public class ServiceAuthority {

    public String bizType;

    public List<B2OAuthority> authorities;
}
