/*
 * Serializable pair of flags that say whether each of two order channels is shown.
 */
package com.ctrip.minotro.common.model;

import java.io.Serializable;

public class GetOrderChannelResultData implements Serializable {

    private static final long serialVersionUID = -6806429628127569722L;
    public boolean IsShowElong;
    public boolean IsShowQunar;
}
