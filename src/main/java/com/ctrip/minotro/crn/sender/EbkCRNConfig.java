/*
 * Supplies default string fields that createCRNCommonParams adds to the base URL as query
 * parameters; each public field can be changed per launch.
 */
package com.ctrip.minotro.crn.sender;

import java.io.Serializable;

public class EbkCRNConfig implements Serializable {
    private static final long serialVersionUID = 414185839767555379L;
    public String platform = "android";
    public String dev = "false";
    public String CRNModuleName = "";
    public String CRNType = "1";
    public String isHideNavBar = "YES";
    public String inavbarhidden = "1";
}
