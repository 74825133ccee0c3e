/*
 * Plain data holder for one network proxy rule: a label, a numeric type, a match pattern, a delay,
 * a status code and a target. Each field has a getter and a setter, and no value is checked when
 * set.
 */
package ctrip.flipper.bean;

public class NetworkProxyRule {
    private String label;
    /**
     * Unset ints stay 0 and unset strings stay null, as Java field defaults.
     */
    private int type;
    private String pattern;
    private int delay;
    private int statusCode;
    private String target;

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getPattern() {
        return pattern;
    }

    public int getDelay() {
        return delay;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTarget() {
        return target;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
