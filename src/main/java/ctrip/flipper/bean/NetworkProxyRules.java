/*
 * Named group of proxy rules. The list is stored and returned as given, and stays null until
 * setRules is called.
 */
package ctrip.flipper.bean;

import java.util.List;

public class NetworkProxyRules {
    private String name;
    private List<NetworkProxyRule> rules;

    public List<NetworkProxyRule> getRules() {
        return rules;
    }

    public String getName() {
        return name;
    }

    public void setRules(List<NetworkProxyRule> rules) {
        this.rules = rules;
    }

    public void setName(String name) {
        this.name = name;
    }


}
