/*
 * Defines five priority levels with values 0 to 4 as constants, and compareTo in
 * CTNetworkControlWrapper puts higher values first. The executor's health scan counts waiting
 * tasks at HIGH or above.
 */
package ctrip.android.httpv2.control;

/**
 * 请求管控的优先级
 */

public class RequestControlPriority {
    //优先级（根据业务而定）不一样的任务 设置优先级，不一样的数值

    //请求方，在请求时，可以传入自定义的优先级。
    //管控方，可以配置加权的优先级。

    private final int value;
    private final String name;

    //超级高
    public static final RequestControlPriority VERY_HIGH
            = new RequestControlPriority(4, "veryHigh");

    //很高
    public static final RequestControlPriority HIGH
            = new RequestControlPriority(3, "high");

    //正常
    public static final RequestControlPriority NORMAL
            = new RequestControlPriority(2, "normal");

    //低
    public static final RequestControlPriority LOW
            = new RequestControlPriority(1, "low");

    //超级低
    public static final RequestControlPriority VERY_LOW =
            new RequestControlPriority(0, "veryLow");

    /**
     * A private constructor, so the five constants declared here are the only instances.
     */
    private RequestControlPriority(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The only number used for ordering and for the HIGH comparison.
     */
    public int getValue() {
        return value;
    }
}
