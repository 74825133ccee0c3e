/*
 * A serializable pair of a button's label and a nullable integer type code.
 */
package com.ctrip.minotro.common.model;

import java.io.Serializable;

public class OrderButtonEntity implements Serializable {
    private static final long serialVersionUID = 5159050235286929671L;
    public String ButtonText;
    public Integer ButtonType;
}
