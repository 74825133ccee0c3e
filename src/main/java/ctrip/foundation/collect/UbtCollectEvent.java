package ctrip.foundation.collect;

import android.graphics.Rect;

import java.util.Map;
import java.util.UUID;

/**
 * One user-interaction event collected for behaviour replay and monitoring: what was done
 * (click, scroll, view, input...), on which element (test id or xPath, bounds, text), and when.
 */
public class UbtCollectEvent {

    /**
     * getValue gives the reported string; the enum names are not used for it.
     */
    public enum CollectEventType {
        CLICK("click"), PRE_CLICK("preClick"), CLOSE("close"), SCROLL("scroll"), INPUT_TEXT("inputText"),
        PAGE_VIEW("pageView"), PAGE_DISAPPEAR("pageDisappear"), ELEMENT_VIEW("elementView"),
        ELEMENT_DISAPPEAR("elementDisappear");

        private final String value;

        CollectEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How the element is identified. */
    public enum IDType {
        /**
         * NO_ID is reported as "xPath": the element is then found by its xPath.
         */
        TEST_ID("testID"), NO_ID("xPath");

        private final String value;

        IDType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ScrollDirection {
        VERTICAL("vertical"), HORIZONTAL("horizontal");

        private final String value;

        ScrollDirection(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Unit of the scroll and offset values. */
    public enum Unit {
        PX, DP
    }

    public enum EventSource {
        NATIVE, CRN
    }

    /**
     * "-1" when the view has no id name.
     */
    private final String testID;
    /**
     * Fixed when the object is built, not when it is emitted: a click event built ahead keeps its
     * earlier time.
     */
    private final String token = UUID.randomUUID().toString();
    private final long eventCreateTime = System.currentTimeMillis();
    /**
     * genCollectEvent switches this to NO_ID when testID is "-1".
     */
    private IDType idType = IDType.TEST_ID;
    private CollectEventType collectEventType;
    private String type;
    private String xPath;
    private String text;
    /**
     * Stays null when no part of the view is visible on screen.
     */
    private Rect bound;
    private boolean isPrivate;
    private int scrollX;
    private int scrollY;
    private int offsetX;
    private int offsetY;
    /**
     * Default unit; genCollectEvent never changes it.
     */
    private Unit unit = Unit.PX;
    private ScrollDirection scrollDirection;
    private String scrollableParentTestID;
    private ScrollDirection scrollableParentScrollDirection;
    private Map<String, String> customData;
    /**
     * Public as well as behind getter and setter; both reach the same field.
     */
    public EventSource eventSource = EventSource.NATIVE;
    /** Set when the event carries refer data for the next page. */
    public boolean referEvent;

    public UbtCollectEvent(String testID) {
        this.testID = testID;
    }

    public String getTestID() {
        return testID;
    }

    public String getToken() {
        return token;
    }

    public long getEventCreateTime() {
        return eventCreateTime;
    }

    public IDType getIdType() {
        return idType;
    }

    public void setIdType(IDType idType) {
        this.idType = idType;
    }

    public CollectEventType getCollectEventType() {
        return collectEventType;
    }

    public void setCollectEventType(CollectEventType collectEventType) {
        this.collectEventType = collectEventType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getxPath() {
        return xPath;
    }

    public void setxPath(String xPath) {
        this.xPath = xPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Rect getBound() {
        return bound;
    }

    public void setBound(Rect bound) {
        this.bound = bound;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public void setScrollDirection(ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public String getScrollableParentTestID() {
        return scrollableParentTestID;
    }

    public ScrollDirection getScrollableParentScrollDirection() {
        return scrollableParentScrollDirection;
    }

    /**
     * Package-private: only code of this package sets the nearest scrollable ancestor.
     */
    void setScrollableParent(String testID, ScrollDirection direction) {
        this.scrollableParentTestID = testID;
        this.scrollableParentScrollDirection = direction;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    public EventSource getEventSource() {
        return eventSource;
    }

    public void setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
    }
}
