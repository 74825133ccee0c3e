/*
 * Serializable request header that carries a client identifier and a decimal version, with no
 * behaviour of its own.
 */
package com.chat.sender.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class RequestHeadType implements Serializable {
    private static final long serialVersionUID = 5573094006737319405L;
    public String clientUniqueId;
    public BigDecimal version;
}
