/*
 * Holds one map marker's settings as the raw strings and numbers a caller supplies, and turns them
 * into the map library's marker enums when they are read. Each enum getter switches on its stored
 * string, or on an int for display priority, and returns a fixed fallback for null, empty or
 * unmatched values, so none returns null. The identity is derived lazily from the coordinate and
 * type and then cached in its field. The two colour getters parse their stored colour strings
 * again on every call.
 */
package ctrip.android.crnmap.model;

import android.graphics.Color;
import android.text.TextUtils;

import ctrip.android.map.CtripMapMarkerModel.DotDirection;
import ctrip.android.map.CtripMapMarkerModel.LayerLevel;
import ctrip.android.map.CtripMapMarkerModel.MarkerCardType;
import ctrip.android.map.CtripMapMarkerModel.MarkerColorType;
import ctrip.android.map.CtripMapMarkerModel.MarkerIconStyle;
import ctrip.android.map.CtripMapMarkerModel.MarkerIconType;
import ctrip.android.map.CtripMapMarkerModel.MarkerOffsetDirection;
import ctrip.foundation.util.StringUtil;

public class Annotation {

    /**
     * Cached marker key. getIdentify fills it from the coordinate and type while it is empty, and
     * once filled it is kept even if the coordinate changes later.
     */
    private String identify;
    private String type;
    private String coordinateType;

    /**
     * 只有wordsAnnotation 情况生效，指定字体颜色
     */
    private String wordsAnnotaitonColor;

    /**
     * marker 的类型 poi hotel play scenic food shopping traffic minsu cityCenter currentPos targetPos start end
     */
    public String icontype;

    /**
     * marker 的卡片类型 detailImage gather blueOneLine grayOneLine normalOneLine white whiteWithButton
     * whiteWithOrangeButton titleButton wordsAnnotation compactOneLine split
     */
    public String cardstyle;

    /**
     * marker Icon color style : normal ;highlight ;white ;clicked ;grey
     */
    public String colorStyle;

    /**
     * Both start at -1, which the getters return until a setter runs; this class only stores and
     * returns them.
     */
    private int calloutOnIndex = -1;
    private int count = -1;

    private CenterOffset centerOffset;
    /**
     * Kept as strings. getOffsetDirection and getSelectedOffsetDirection map "up", "center" and
     * "down", and read anything else as UP.
     */
    private String offsetDirection;
    private String selectedOffsetDirection;
    /**
     * Public like icontype, cardstyle, colorStyle and iconstyle, so callers can assign it directly
     * without the setter; the getters read whatever is in the field at call time.
     */
    public String iconName;
    public String iconSelectedName;
    private Coordinate coordinate;
    private String title;
    private String price;
    private String subtitle;
    private String subtitle2;
    private String actionBtnTitle;
    private String buttonJumpUrl;
    private String btnTitle;
    private boolean hasAdded;     // 是否已经被添加到地图上
    private boolean dotVisible = true;      // 默认显示
    private boolean wordsMultiLine = false;

    /**
     * marker 尾部的小蓝点方向
     */
    private String dotDirection;

    /**
     * marker 详情图片链接
     */
    private String annImageFromUrl;
    private String ext;
    private String comment;     // 点评

    private String tags1Str;
    private String tags2Str;
    private String annImageTag;
    /**
     * Parsed by getAnnImageTagColor on each read, so an invalid value only fails at that point.
     */
    private String annImageTagColor;
    public String iconstyle;    //marker 样式 default,number

    /**
     * Independent of the "compactOneLine" card style: setting this flag does not change what
     * getCardstyle returns.
     */
    private boolean compactStyle;

    private float angle;

    private boolean isHighlightBule;

    private String extensions;

    /**
     * Raw int code read by getDisplayPriority; the field default 0 gives LayerLevel.DEFAULT.
     */
    private int displayPriority;

    /**
     * Returns the stored identity, or builds it by joining longitude, latitude and type with no
     * separator and stores the result. Example: longitude 121.5, latitude 31.2 and type "hotel"
     * give "121.531.2hotel", and a null type appends "null". Without a coordinate the identity is
     * set to empty, so the next call tries again.
     */
    public String getIdentify() {
        if (StringUtil.isEmpty(identify)) {
            if (coordinate != null) {
                identify = String.valueOf(coordinate.getLongitude()) + String.valueOf(coordinate.getLatitude()) + type;
            } else {
                identify = "";
            }
        }
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setWordsAnnotaitonColor(String wordsAnnotaitonColor) {
        this.wordsAnnotaitonColor = wordsAnnotaitonColor;
    }

    /**
     * Expects "left", "right", "up" or "down"; any other string is stored but read back as NONE by
     * getDotDirection.
     */
    public void setDotDirection(String dotDirection) {
        this.dotDirection = dotDirection;
    }

    private boolean makeButtonClickable;

    public boolean isMakeButtonClickable() {
        return makeButtonClickable;
    }

    public void setMakeButtonClickable(boolean makeButtonClickable) {
        this.makeButtonClickable = makeButtonClickable;
    }

    /**
     * Maps the raw icontype string to a MarkerIconType by exact, case-sensitive match, so "Hotel"
     * or an unlisted value such as "bus" falls through to DEFAULT, as do null and empty. The
     * emptiness check comes first because a switch on a null String throws NullPointerException.
     * Keys must match exactly as written in the cases, for example "commericalArea" and
     * "rental_car_center", and several of them are not in the field's Javadoc list.
     */
    public MarkerIconType getIcontype() {
        if (!TextUtils.isEmpty(icontype)) {
            switch (icontype) {
                case "poi":
                    return MarkerIconType.POI;
                case "hotel":
                    return MarkerIconType.HOTEL;
                case "play":
                    return MarkerIconType.PLAY;
                case "scenic":
                    return MarkerIconType.SCENIC;
                case "food":
                    return MarkerIconType.FOOD;
                case "shopping":
                    return MarkerIconType.SHOPPING;
                case "traffic":
                    return MarkerIconType.TRAFFIC;
                case "minsu":
                    return MarkerIconType.MINSU;
                case "cityCenter":
                    return MarkerIconType.CITY_CENTER;
                case "currentPos":
                    return MarkerIconType.CURRENT_POS;
                case "targetPos":
                    return MarkerIconType.TARGET_POS;
                case "start":
                    return MarkerIconType.START_POS;
                case "end":
                    return MarkerIconType.DEST_POS;
                case "currentHotel":
                    return MarkerIconType.CURRENTHOTEL;
                case "airPort":
                    return MarkerIconType.AIRPORT;
                case "trainStation":
                    return MarkerIconType.TRAINSTATION;
                case "commericalArea":
                    return MarkerIconType.COMMERICALAREA;
                case "metro":
                    return MarkerIconType.METRO;
                case "landmark":
                    return MarkerIconType.LANDMARK;
                case "nearbyHotel":
                    return MarkerIconType.NEARBYHOTEL;
                case "bluePoing":
                    return MarkerIconType.BLUEPOING;
                case "customNumber":
                    return MarkerIconType.CUSTOMNUMBER;
                case "custom":
                    return MarkerIconType.CUSTOM;
                case "rental_car_center":
                    return MarkerIconType.RENTALCAR_CENTER;
                case "rental_car_store":
                    return MarkerIconType.RENTALCAR_STORE;
                case "default":
                    return MarkerIconType.DEFAULT;
            }
        }
        return MarkerIconType.DEFAULT;
    }

    /**
     * Stores the string unchecked; only getIcontype interprets it, falling back to DEFAULT.
     */
    public void setIcontype(String icontype) {
        this.icontype = icontype;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    /**
     * Same pattern for colorStyle: each recognised name maps to one constant, and null, empty or
     * unknown values give NORMAL.
     */
    public MarkerColorType getColorStyle() {
        if (!TextUtils.isEmpty(colorStyle)) {
            switch (colorStyle) {
                case "normal":
                    return MarkerColorType.NORMAL;
                case "highlight":
                    return MarkerColorType.HIGHLIGHT;
                case "white":
                    return MarkerColorType.WHITE;
                case "clicked":
                    return MarkerColorType.CLICKED;
                case "grey":
                    return MarkerColorType.GREY;
            }
        }
        return MarkerColorType.NORMAL;
    }

    public CenterOffset getCenterOffset() {
        return centerOffset;
    }

    public void setOffsetDirection(String offsetDirection) {
        this.offsetDirection = offsetDirection;
    }

    public void setSelectedOffsetDirection(String selectedOffsetDirection) {
        this.selectedOffsetDirection = selectedOffsetDirection;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The explicit default branch and the trailing return both yield UP, so unknown strings behave
     * like null or empty ones; for example "left" gives UP.
     */
    public MarkerOffsetDirection getOffsetDirection() {
        if (!TextUtils.isEmpty(offsetDirection)) {
            switch (offsetDirection) {
                case "up":
                    return MarkerOffsetDirection.UP;
                case "center":
                    return MarkerOffsetDirection.CENTER;
                case "down":
                    return MarkerOffsetDirection.DOWN;
                default:
                    return MarkerOffsetDirection.UP;
            }
        }
        return MarkerOffsetDirection.UP;
    }

    /**
     * Same mapping as getOffsetDirection, but it reads selectedOffsetDirection, which is set on
     * its own. An unset value therefore gives UP even when offsetDirection is "down".
     */
    public MarkerOffsetDirection getSelectedOffsetDirection() {
        if (!TextUtils.isEmpty(selectedOffsetDirection)) {
            switch (selectedOffsetDirection) {
                case "up":
                    return MarkerOffsetDirection.UP;
                case "center":
                    return MarkerOffsetDirection.CENTER;
                case "down":
                    return MarkerOffsetDirection.DOWN;
                default:
                    return MarkerOffsetDirection.UP;
            }
        }
        return MarkerOffsetDirection.UP;
    }

    public void setCenterOffset(CenterOffset centerOffset) {
        this.centerOffset = centerOffset;
    }

    /**
     * Only "default" and "number" are recognised; anything else gives DEFAULT.
     */
    public MarkerIconStyle getIconstyle() {
        if (!TextUtils.isEmpty(iconstyle)) {
            switch (iconstyle) {
                case "default":
                    return MarkerIconStyle.DEFAULT;
                case "number":
                    return MarkerIconStyle.NUMBER;
            }
        }
        return MarkerIconStyle.DEFAULT;
    }

    public void setIconstyle(String iconstyle) {
        this.iconstyle = iconstyle;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconSelectedName() {
        return iconSelectedName;
    }

    public void setIconSelectedName(String iconSelectedName) {
        this.iconSelectedName = iconSelectedName;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActionBtnTitle() {
        return actionBtnTitle;
    }

    public void setActionBtnTitle(String actionBtnTitle) {
        this.actionBtnTitle = actionBtnTitle;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(final String btnTitle) {
        this.btnTitle = btnTitle;
    }

    /**
     * Maps cardstyle to MarkerCardType, and some keys differ from the constant names: "gather"
     * gives GATHERING, "titleButton" gives TITLE_WITH_BLUE_BUTTON and "wordsAnnotation" gives
     * WORDS. Null, empty or unknown strings give DEFAULT.
     */
    public MarkerCardType getCardstyle() {
        if (!TextUtils.isEmpty(cardstyle)) {
            switch (cardstyle) {
                case "default":
                    return MarkerCardType.DEFAULT;
                case "gather":
                    return MarkerCardType.GATHERING;
                case "blueOneLine":
                    return MarkerCardType.BLUE_ONE_LINE;
                case "grayOneLine":
                    return MarkerCardType.GRAY_ONE_LINE;
                case "normalOneLine":
                    return MarkerCardType.NORMAL_ONE_LINE;
                case "white":
                    return MarkerCardType.WHITE;
                case "whiteWithButton":
                    return MarkerCardType.WHITE_WITH_BUTTON;
                case "whiteWithOrangeButton":
                    return MarkerCardType.WHITE_WITH_ORANGE_BUTTON;
                case "titleButton":
                    return MarkerCardType.TITLE_WITH_BLUE_BUTTON;
                case "wordsAnnotation":
                    return MarkerCardType.WORDS;
                case "detailImage":
                    return MarkerCardType.DETAIL_IMAGE;
                case "compactOneLine":
                    return MarkerCardType.COMPACTONELINE;
                case "split":
                    return MarkerCardType.SPLIT;
            }
        }
        return MarkerCardType.DEFAULT;
    }

    public void setCardstyle(String cardstyle) {
        this.cardstyle = cardstyle;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    public void setButtonJumpUrl(String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public int getCalloutOnIndex() {
        return calloutOnIndex;
    }

    public void setCalloutOnIndex(int calloutOnIndex) {
        this.calloutOnIndex = calloutOnIndex;
    }

    /**
     * Only reports the flag last passed to setHasAdded; no code in this class sets it.
     */
    public boolean hasAdded() {
        return hasAdded;
    }

    public void setHasAdded(boolean hasAdded) {
        this.hasAdded = hasAdded;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Parses the colour on every call with Color.parseColor, which accepts forms such as "#RRGGBB"
     * and "#AARRGGBB" and throws IllegalArgumentException on a string it cannot parse. For example
     * "#FF0000" gives opaque red. With no colour set it returns Color.BLACK.
     */
    public int getWordsColor() {
        if (!StringUtil.isEmpty(wordsAnnotaitonColor)) {
            return Color.parseColor(wordsAnnotaitonColor);
        }
        return Color.BLACK;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
    }

    public boolean isWordsMultiLine() {
        return wordsMultiLine;
    }

    public void setWordsMultiLine(boolean wordsMultiLine) {
        this.wordsMultiLine = wordsMultiLine;
    }

    /**
     * Null, empty or unknown values give NONE. This is separate from dotVisible, which defaults to
     * true even when the direction is NONE.
     */
    public DotDirection getDotDirection() {
        if (!StringUtil.isEmpty(dotDirection)) {
            switch (dotDirection) {
                case "left":
                    return DotDirection.LEFT;
                case "right":
                    return DotDirection.RIGHT;
                case "up":
                    return DotDirection.UP;
                case "down":
                    return DotDirection.DOWN;
            }
        }
        return DotDirection.NONE;
    }

    public String getAnnImageFromUrl() {
        return annImageFromUrl;
    }

    public void setAnnImageFromUrl(String annImageFromUrl) {
        this.annImageFromUrl = annImageFromUrl;
    }

    public String getAnnImageTag() {
        return annImageTag;
    }

    public void setAnnImageTag(String annImageTag) {
        this.annImageTag = annImageTag;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTags1Str() {
        return tags1Str;
    }

    public void setTags1Str(String tags1Str) {
        this.tags1Str = tags1Str;
    }

    public String getTags2Str() {
        return tags2Str;
    }

    public void setTags2Str(String tags2Str) {
        this.tags2Str = tags2Str;
    }

    /**
     * Same parsing as getWordsColor but with Color.WHITE as the fallback, so an unset tag colour
     * reads as white and an unparseable one throws.
     */
    public int getAnnImageTagColor() {
        return StringUtil.isEmpty(annImageTagColor) ? Color.WHITE : Color.parseColor(annImageTagColor);
    }

    public void setAnnImageTagColor(String annImageTagColor) {
        this.annImageTagColor = annImageTagColor;
    }


    public boolean isCompactStyle() {
        return compactStyle;
    }

    public void setCompactStyle(boolean compactStyle) {
        this.compactStyle = compactStyle;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public boolean isHighlightBule() {
        return isHighlightBule;
    }

    public void setHighlightBule(boolean highlightBule) {
        isHighlightBule = highlightBule;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    /**
     * Maps 0 to DEFAULT, 1 to LOW, 2 to HIGH and 3 to TOP; any other value, such as -1 or 4, also
     * gives DEFAULT.
     */
    public LayerLevel getDisplayPriority() {
        switch (displayPriority) {
            case 0:
                return LayerLevel.DEFAULT;
            case 1:
                return LayerLevel.LOW;
            case 2:
                return LayerLevel.HIGH;
            case 3:
                return LayerLevel.TOP;
        }
        return LayerLevel.DEFAULT;
    }

    /**
     * Stores the raw int without a range check; out-of-range values are only folded to DEFAULT
     * when read.
     */
    public void setDisplayPriority(int displayPriority) {
        this.displayPriority = displayPriority;
    }
}
