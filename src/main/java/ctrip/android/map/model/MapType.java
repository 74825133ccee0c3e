package ctrip.android.map.model;

/**
 * The map engines a map view can show, with the number the pages send for each ("mapType":
 * 0 is Baidu, 1 is Google).
 */
public enum MapType {
    BAIDU(0),
    GOOGLE(1),
    GAODE(2),
    TENCENT(3),
    KAKAO(4),
    NAVER(5),
    BEIJING(6);

    /**
     * The number pages send; for example, GOOGLE gives 1.
     */
    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
