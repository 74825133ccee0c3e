package common.android.sender.retrofit2.lang;

/**
 * <p>规范化日历类，使数据采用RetGMTCalendar
 */
public @interface GsonGmtCalendar {

    /**
     * 反序列化
     */
    boolean deserialize() default true;

    /**
     * 序列化
     */
    boolean serialize() default true;
}
