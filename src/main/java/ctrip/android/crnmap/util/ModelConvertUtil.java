/*
 * Converts map markers between the shared CtripMapMarkerModel form and the Annotation form, in
 * both directions. getAnnotationFromMarkerModel turns each enum field of the model into a fixed
 * string. It also fills in coordinate, offset and display values, and builds an identify key from
 * the position and the marker kind. getMarkerModelFromAnnotation goes the other way by assigning
 * the annotation's getter results to the model's public fields one by one, defaulting only the
 * offsets and the button title. The two methods share no state, and the reverse direction copies
 * fields such as icon names, tags and image data that the forward direction leaves out.
 */
package ctrip.android.crnmap.util;

import androidx.annotation.NonNull;

import ctrip.android.crnmap.model.Annotation;
import ctrip.android.crnmap.model.CenterOffset;
import ctrip.android.crnmap.model.Coordinate;
import ctrip.android.map.CtripMapMarkerModel;

/**
 * map通用marker存储格式与标注marker存储格式转换类
 */
public class ModelConvertUtil {
    /**
     * 从CtripMapMarkerModel对象到Annotation对象的转换
     */
    public static Annotation getAnnotationFromMarkerModel(CtripMapMarkerModel model) {
        // A null model gives a null annotation rather than an empty one, so callers must check the
        // result.
        if (model == null) {
            return null;
        }

        Annotation annotation = new Annotation();
        annotation.setTitle(model.mTitle);
        annotation.setSubtitle(model.mSubTitle);
        annotation.setSubtitle2(model.mSubTitle2);
        // Only CARD and ICON set a type; any other value leaves the type as Annotation constructs
        // it. Every enum field switched on in this method must be non-null, since a Java switch on
        // a null enum throws NullPointerException.
        switch (model.mType) {
            case CARD:
                annotation.setType("card");
                break;
            case ICON:
                annotation.setType("icon");
                break;
        }
        // Every style other than NUMBER collapses to "default".
        switch (model.mIconStyle) {
            case NUMBER:
                annotation.setIconstyle("number");
                break;
            default:
                annotation.setIconstyle("default");
                break;
        }
        // The strings do not always follow the enum names: DEST_POS becomes "end", START_POS
        // becomes "start", and the rental car values use snake case, so the receiving side must
        // match these exact spellings. Unlisted icon types fall back to "default".
        switch (model.mIconType) {
            case POI:
                annotation.setIcontype("poi");
                break;
            case PLAY:
                annotation.setIcontype("play");
                break;
            case FOOD:
                annotation.setIcontype("food");
                break;
            case HOTEL:
                annotation.setIcontype("hotel");
                break;
            case METRO:
                annotation.setIcontype("metro");
                break;
            case MINSU:
                annotation.setIcontype("minsu");
                break;
            case SCENIC:
                annotation.setIcontype("scenic");
                break;
            case AIRPORT:
                annotation.setIcontype("airPort");
                break;
            case TRAFFIC:
                annotation.setIcontype("traffic");
                break;
            case DEST_POS:
                annotation.setIcontype("end");
                break;
            case TARGET_POS:
                annotation.setIcontype("targetPos");
                break;
            case LANDMARK:
                annotation.setIcontype("landmark");
                break;
            case SHOPPING:
                annotation.setIcontype("shopping");
                break;
            case BLUEPOING:
                annotation.setIcontype("bluePoing");
                break;
            case START_POS:
                annotation.setIcontype("start");
                break;
            case CITY_CENTER:
                annotation.setIcontype("cityCenter");
                break;
            case CURRENT_POS:
                annotation.setIcontype("currentPos");
                break;
            case NEARBYHOTEL:
                annotation.setIcontype("nearByHotel");
                break;
            case CURRENTHOTEL:
                annotation.setIcontype("currentHotel");
                break;
            case TRAINSTATION:
                annotation.setIcontype("trainStation");
                break;
            case COMMERICALAREA:
                annotation.setIcontype("commericalArea");
                break;
            case CUSTOMNUMBER:
                annotation.setIcontype("customNumber");
                break;
            case RENTALCAR_CENTER:
                annotation.setIcontype("rental_car_center");
                break;
            case RENTALCAR_STORE:
                annotation.setIcontype("rental_car_store");
                break;
            case CUSTOM:
                annotation.setIcontype("custom");
                break;
            default:
                annotation.setIcontype("default");
                break;
        }

        // TITLE_WITH_BLUE_BUTTON maps to "titleButton" rather than a name built from the enum;
        // unlisted card types become "default".
        switch (model.mCardType) {
            case WHITE:
                annotation.setCardstyle("white");
                break;
            case GATHERING:
                annotation.setCardstyle("gathering");
                break;
            case BLUE_ONE_LINE:
                annotation.setCardstyle("blueOneLine");
                break;
            case DESTINATION:
                annotation.setCardstyle("destination");
                break;
            case GRAY_ONE_LINE:
                annotation.setCardstyle("grayOneLine");
                break;
            case NORMAL_ONE_LINE:
                annotation.setCardstyle("normalOneLine");
                break;
            case WHITE_WITH_BUTTON:
                annotation.setCardstyle("whiteWithButton");
                break;
            case WHITE_WITH_ORANGE_BUTTON:
                annotation.setCardstyle("whiteWithOrangeButton");
                break;
            case TITLE_WITH_BLUE_BUTTON:
                annotation.setCardstyle("titleButton");
                break;
            case COMPACTONELINE:
                annotation.setCardstyle("compactOneLine");
                break;
            case SPLIT:
                annotation.setCardstyle("split");
                break;
            default:
                annotation.setCardstyle("default");
                break;
        }

        // Unlisted colour types fall back to "normal", the same string that NORMAL produces.
        switch (model.mMakerColorType) {
            case NORMAL:
                annotation.setColorStyle("normal");
                break;
            case HIGHLIGHT:
                annotation.setColorStyle("highlight");
                break;
            case WHITE:
                annotation.setColorStyle("white");
                break;
            case CLICKED:
                annotation.setColorStyle("clicked");
                break;
            case GREY:
                annotation.setColorStyle("grey");
                break;
            default:
                annotation.setColorStyle("normal");
                break;
        }

        // A Coordinate is always attached, even when the model has none. In that case its
        // latitude, longitude and type keep whatever values Coordinate starts with, and the
        // annotation's coordinate type is not set.
        Coordinate coordinate = new Coordinate();
        if (model.mCoordinate != null) {
            coordinate.setLatitude(model.mCoordinate.getLatitude());
            coordinate.setLongitude(model.mCoordinate.getLongitude());
            // Any coordinate type other than BD09 or WGS84 is treated as gcj02. The same string is
            // written to both the coordinate and the annotation so the two stay in step.
            switch (model.mCoordinate.getCoordinateType()) {
                case BD09:
                    coordinate.setType("bd09");
                    annotation.setCoordinateType("bd09");
                    break;
                case WGS84:
                    coordinate.setType("wgs84");
                    annotation.setCoordinateType("wgs84");
                    break;
                default:
                    coordinate.setType("gcj02");
                    annotation.setCoordinateType("gcj02");
                    break;
            }
        }
        annotation.setCoordinate(coordinate);

        annotation.setBtnTitle(model.mActionBtnTitle);

        annotation.setCenterOffset(new CenterOffset(model.xOffset, model.yOffset));
        // For both the normal and the selected state, the offset direction defaults to "up" for
        // anything other than CENTER or DOWN.
        switch (model.offsetDirection) {
            case CENTER:
                annotation.setOffsetDirection("center");
                break;
            case DOWN:
                annotation.setOffsetDirection("down");
                break;
            default:
                annotation.setOffsetDirection("up");
                break;
        }
        switch (model.selectedOffsetDirection){
            case CENTER:
                annotation.setSelectedOffsetDirection("center");
                break;
            case DOWN:
                annotation.setSelectedOffsetDirection("down");
                break;
            default:
                annotation.setSelectedOffsetDirection("up");
                break;
        }
        // The dot direction has no "up" fallback: any value outside the four directions becomes
        // "none".
        switch (model.dotDirection) {
            case UP:
                annotation.setDotDirection("up");
                break;
            case DOWN:
                annotation.setDotDirection("down");
                break;
            case LEFT:
                annotation.setDotDirection("left");
                break;
            case RIGHT:
                annotation.setDotDirection("right");
                break;
            default:
                annotation.setDotDirection("none");
                break;
        }
        // Layer levels map to the numeric priorities 0 to 3 in the order DEFAULT, LOW, HIGH, TOP.
        // Any other level leaves the priority at the Annotation's initial value.
        switch (model.mLayerLevel) {
            case DEFAULT:
                annotation.setDisplayPriority(0);
                break;
            case LOW:
                annotation.setDisplayPriority(1);
                break;
            case HIGH:
                annotation.setDisplayPriority(2);
                break;
            case TOP:
                annotation.setDisplayPriority(3);
                break;
        }
        // Integer.toHexString prints the ARGB colour without leading zeros, so an 8-digit result
        // carries an alpha byte, which is dropped to leave an RGB string: 0xFF336699 gives
        // "ff336699" and then "#336699". A shorter result is used whole, so 0x00336699 also gives
        // "#336699".
        annotation.setWordsAnnotaitonColor(("#" + (Integer.toHexString(model.wordsColor).length() == 8 ? Integer.toHexString(model.wordsColor).substring(2) : Integer.toHexString(model.wordsColor))));

        // The identify key joins the string forms of longitude and latitude and the marker kind,
        // with no separator. A longitude of 121.5, a latitude of 31.2 and an ICON marker give
        // "121.531.2icon". Unlike setType above, every non-CARD type yields "icon" here, and a
        // model without a coordinate uses the Coordinate's initial values.
        annotation.setIdentify(String.valueOf(annotation.getCoordinate().getLongitude()) +
                String.valueOf(annotation.getCoordinate().getLatitude()) +
                ((model.mType == CtripMapMarkerModel.MarkerType.CARD) ? "card" : "icon"));
        // The remaining flags, the angle and the price are copied straight across with no
        // conversion.
        annotation.setCompactStyle(model.compactStyle);
        annotation.setMakeButtonClickable(model.isActionButtonClickable);
        annotation.setAngle(model.angle);
        annotation.setHighlightBule(model.isHighlightBlue);
        annotation.setPrice(model.mPrice);

        return annotation;
    }

    /**
     * 从Annotation对象到CtripMapMarkerModel对象的转换
     */
    public static CtripMapMarkerModel getMarkerModelFromAnnotation(@NonNull Annotation annotation) {
        // The annotation must be non-null, as it is dereferenced without a check. Most fields are
        // assigned directly from the getters, so whatever the annotation holds, null included,
        // lands in the model unchanged.
        CtripMapMarkerModel model = new CtripMapMarkerModel();

        // Only the exact string "icon" gives ICON; null or any other type, including "card", gives
        // CARD.
        model.mType = "icon".equals(annotation.getType()) ? CtripMapMarkerModel.MarkerType.ICON : CtripMapMarkerModel.MarkerType.CARD;
        model.mCardType = annotation.getCardstyle();
        model.mIconType = annotation.getIcontype();
        model.mIconStyle = annotation.getIconstyle();
        model.mMakerColorType = annotation.getColorStyle();
        model.mIconName = annotation.getIconName();
        model.mIconSelectedName = annotation.getIconSelectedName();
        model.mTitle = annotation.getTitle();
        model.mSubTitle = annotation.getSubtitle();
        model.mSubTitle2 = annotation.getSubtitle2();
        model.mCount = annotation.getCount();
        // A missing centre offset means no shift, so both offsets become 0.
        model.xOffset = annotation.getCenterOffset() != null ? annotation.getCenterOffset().getX() : 0;
        model.yOffset = annotation.getCenterOffset() != null ? annotation.getCenterOffset().getY() : 0;
        model.offsetDirection = annotation.getOffsetDirection();
        model.selectedOffsetDirection = annotation.getSelectedOffsetDirection();
        model.dotDirection = annotation.getDotDirection();
        model.wordsColor = annotation.getWordsColor();
        model.imageUrl = annotation.getAnnImageFromUrl();
        model.imageTag = annotation.getAnnImageTag();
        model.mExtraInfo = annotation.getExt();
        model.comments = annotation.getComment();
        model.tag1 = annotation.getTags1Str();
        model.tag2 = annotation.getTags2Str();
        // The button title prefers btnTitle and falls back to actionBtnTitle only when btnTitle is
        // null, so an empty btnTitle still wins.
        model.mActionBtnTitle = annotation.getBtnTitle() != null ? annotation.getBtnTitle() : annotation.getActionBtnTitle();
        model.dotVisible = annotation.isDotVisible();
        model.wordsMultiline = annotation.isWordsMultiLine();
        model.imageTagColor = annotation.getAnnImageTagColor();
        model.compactStyle = annotation.isCompactStyle();
        model.isActionButtonClickable = annotation.isMakeButtonClickable();
        model.angle = annotation.getAngle();
        model.isHighlightBlue = annotation.isHighlightBule();
        // The display priority is assigned directly to the layer level here, whereas the forward
        // method turns levels into the numbers 0 to 3.
        model.mLayerLevel = annotation.getDisplayPriority();
        model.mPrice = annotation.getPrice();

        return model;
    }


}
