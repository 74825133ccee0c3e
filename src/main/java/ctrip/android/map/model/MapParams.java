/*
 * Holds the parameters for a map view as a plain bean: a list of annotations, an initial zoom
 * level, a list of action item strings and a navigation setting. Each nested Annotation carries a
 * Coordinate and raw string codes for card type, icon style and icon type. Its getters turn those
 * codes into CtripMapMarkerModel enum values, and each getter falls back to that enum's DEFAULT
 * for a null, empty or unrecognised code. Before mapping, each of those translating getters lets a
 * hot patch registered on changeQuickRedirect supply the result instead.
 */
package ctrip.android.map.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CtripMapMarkerModel;
import ctrip.foundation.ProguardKeep;

import java.util.List;

@ProguardKeep
public class MapParams {
    /**
     * Hot-patch hook used by PatchProxy; this outer class's own accessors never consult it, only
     * the nested Annotation getters consult their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Annotation> annotationlist;
    /**
     * Starts at -1, so getInitZoomLevel returns -1 until setInitZoomLevel is called.
     */
    private int initZoomLevel = -1;
    private List<String> mapActionItem;
    private Navigate navigate;

    /**
     * A latitude/longitude pair plus a free-form type string, stored as given with no range
     * checking or validation.
     */
    public static class Coordinate {
        public static ChangeQuickRedirect changeQuickRedirect;
        private double latitude;
        private double longitude;
        private String type;

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public String getType() {
            return this.type;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One marker's data. The three code strings are stored raw by their setters and only
     * interpreted when the matching getter is called, so a later set changes what the next get
     * returns.
     */
    public static class Annotation {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String buttonJumpUrl;
        /**
         * Starts at -1 and is returned unchanged by getCalloutOnIndex until set.
         */
        private int calloutOnIndex = -1;
        private String cardtype;
        private Coordinate coordinate;
        /**
         * Plain flag, false until setHasAdded(true); read through hasAdded() rather than a
         * get-prefixed accessor.
         */
        private boolean hasAdded;
        private String iconstyle;
        private String icontype;
        private String subtitle;
        private String title;
        private String type;

        public String getButtonJumpUrl() {
            return this.buttonJumpUrl;
        }

        public int getCalloutOnIndex() {
            return this.calloutOnIndex;
        }

        /**
         * Maps the cardtype string to a MarkerCardType by exact, case-sensitive match. For
         * example, "grayOneLine" gives index 3 and so GRAY_ONE_LINE, while "GrayOneLine", null or
         * "" give DEFAULT.
         */
        public CtripMapMarkerModel.MarkerCardType getCardtype() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25951, new Class[0], CtripMapMarkerModel.MarkerCardType.class);
            // A hot patch that handles this call supplies the result, and the mapping below is
            // skipped.
            if (proxy.isSupported) {
                return (CtripMapMarkerModel.MarkerCardType) proxy.result;
            }
            // The emptiness check also guards the string switch, which would throw
            // NullPointerException on a null cardtype.
            if (!TextUtils.isEmpty(this.cardtype)) {
                String cardType = this.cardtype;
                // 65535 matches none of the index checks below, so an unlisted string falls
                // through to DEFAULT.
                char index = 65535;
                switch (cardType) {
                    case "blueOneLine":
                        index = 0;
                        break;
                    case "white":
                        index = 1;
                        break;
                    case "whiteWithOrangeButton":
                        index = 2;
                        break;
                    case "grayOneLine":
                        index = 3;
                        break;
                    case "normalOneLine":
                        index = 4;
                        break;
                    case "whiteWithButton":
                        index = 5;
                        break;
                }
                // The index is translated in a second step, so adding a card type needs both a
                // case above and a branch here with the same index.
                if (index == 0) {
                    return CtripMapMarkerModel.MarkerCardType.BLUE_ONE_LINE;
                }
                if (index == 1) {
                    return CtripMapMarkerModel.MarkerCardType.WHITE;
                }
                if (index == 2) {
                    return CtripMapMarkerModel.MarkerCardType.WHITE_WITH_ORANGE_BUTTON;
                }
                if (index == 3) {
                    return CtripMapMarkerModel.MarkerCardType.GRAY_ONE_LINE;
                }
                if (index == 4) {
                    return CtripMapMarkerModel.MarkerCardType.NORMAL_ONE_LINE;
                }
                if (index == 5) {
                    return CtripMapMarkerModel.MarkerCardType.WHITE_WITH_BUTTON;
                }
            }
            return CtripMapMarkerModel.MarkerCardType.DEFAULT;
        }

        public Coordinate getCoordinate() {
            return this.coordinate;
        }

        /**
         * Recognises only "number" (NUMBER) and "default" (DEFAULT). Every other value, including
         * null or empty, also yields DEFAULT, so only "number" changes the result.
         */
        public CtripMapMarkerModel.MarkerIconStyle getIconstyle() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25950, new Class[0], CtripMapMarkerModel.MarkerIconStyle.class);
            if (proxy.isSupported) {
                return (CtripMapMarkerModel.MarkerIconStyle) proxy.result;
            }
            if (!TextUtils.isEmpty(this.iconstyle)) {
                String iconStyle = this.iconstyle;
                char index = 65535;
                // The hash comparison picks a single candidate string and equals then confirms it,
                // so a different string sharing that hash code stays unmatched.
                int hashCode = iconStyle.hashCode();
                if (hashCode != -1034364087) {
                    if (hashCode == 1544803905 && iconStyle.equals("default")) {
                        index = 1;
                    }
                } else if (iconStyle.equals("number")) {
                    index = 0;
                }
                if (index == 0) {
                    return CtripMapMarkerModel.MarkerIconStyle.NUMBER;
                }
                if (index == 1) {
                    return CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
                }
            }
            return CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
        }

        /**
         * Translates the icontype string to MarkerIconType through a two-step table of 22 entries,
         * for example "metro" gives index 16 and then METRO. Matching is exact and case-sensitive.
         */
        public CtripMapMarkerModel.MarkerIconType getIcontype() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25949, new Class[0], CtripMapMarkerModel.MarkerIconType.class);
            if (proxy.isSupported) {
                return (CtripMapMarkerModel.MarkerIconType) proxy.result;
            }
            if (!TextUtils.isEmpty(this.icontype)) {
                String iconType = this.icontype;
                // When no case matches, the index stays 65535. The second switch has no case for
                // it, so control falls to the DEFAULT return after the block.
                char index = 65535;
                switch (iconType) {
                    case "commericalArea":
                        index = 0;
                        break;
                    case "landMark":
                        index = 1;
                        break;
                    case "desPos":
                        index = 2;
                        break;
                    case "currentPos":
                        index = 3;
                        break;
                    case "trainStation":
                        index = 4;
                        break;
                    case "traffic":
                        index = 5;
                        break;
                    case "airport":
                        index = 6;
                        break;
                    case "scenic":
                        index = 7;
                        break;
                    case "cityCenter":
                        index = 8;
                        break;
                    case "nearbyHotel":
                        index = 9;
                        break;
                    case "hotel_red":
                        index = 10;
                        break;
                    case "poi":
                        index = 11;
                        break;
                    case "food":
                        index = 12;
                        break;
                    case "play":
                        index = 13;
                        break;
                    case "covid":
                        index = 14;
                        break;
                    case "hotel":
                        index = 15;
                        break;
                    case "metro":
                        index = 16;
                        break;
                    case "minsu":
                        index = 17;
                        break;
                    case "startPos":
                        index = 18;
                        break;
                    case "currentHotel":
                        index = 19;
                        break;
                    case "default":
                        index = 20;
                        break;
                    case "bluePoing":
                        index = 21;
                        break;
                }
                // Keys in the first switch are matched exactly as spelled, so "bluePoing" and
                // "commericalArea" must arrive in exactly that form to be recognised.
                switch (index) {
                    case 0:
                        return CtripMapMarkerModel.MarkerIconType.COMMERICALAREA;
                    case 1:
                        return CtripMapMarkerModel.MarkerIconType.LANDMARK;
                    case 2:
                        return CtripMapMarkerModel.MarkerIconType.DEST_POS;
                    case 3:
                        return CtripMapMarkerModel.MarkerIconType.CURRENT_POS;
                    case 4:
                        return CtripMapMarkerModel.MarkerIconType.TRAINSTATION;
                    case 5:
                        return CtripMapMarkerModel.MarkerIconType.TRAFFIC;
                    case 6:
                        return CtripMapMarkerModel.MarkerIconType.AIRPORT;
                    case 7:
                        return CtripMapMarkerModel.MarkerIconType.SCENIC;
                    case 8:
                        return CtripMapMarkerModel.MarkerIconType.CITY_CENTER;
                    case 9:
                        return CtripMapMarkerModel.MarkerIconType.NEARBYHOTEL;
                    case 10:
                        return CtripMapMarkerModel.MarkerIconType.HOTEL_RED;
                    case 11:
                        return CtripMapMarkerModel.MarkerIconType.POI;
                    case 12:
                        return CtripMapMarkerModel.MarkerIconType.FOOD;
                    case 13:
                        return CtripMapMarkerModel.MarkerIconType.PLAY;
                    case 14:
                        return CtripMapMarkerModel.MarkerIconType.COVID;
                    case 15:
                        return CtripMapMarkerModel.MarkerIconType.HOTEL;
                    case 16:
                        return CtripMapMarkerModel.MarkerIconType.METRO;
                    case 17:
                        return CtripMapMarkerModel.MarkerIconType.MINSU;
                    case 18:
                        return CtripMapMarkerModel.MarkerIconType.START_POS;
                    case 19:
                        return CtripMapMarkerModel.MarkerIconType.CURRENTHOTEL;
                    case 20:
                        // The literal "default" maps here explicitly, giving the same result as an
                        // unknown string.
                        return CtripMapMarkerModel.MarkerIconType.DEFAULT;
                    case 21:
                        return CtripMapMarkerModel.MarkerIconType.BLUEPOING;
                }
            }
            return CtripMapMarkerModel.MarkerIconType.DEFAULT;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public boolean hasAdded() {
            return this.hasAdded;
        }

        public void setButtonJumpUrl(String buttonJumpUrl) {
            this.buttonJumpUrl = buttonJumpUrl;
        }

        public void setCalloutOnIndex(int calloutOnIndex) {
            this.calloutOnIndex = calloutOnIndex;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public void setHasAdded(boolean hasAdded) {
            this.hasAdded = hasAdded;
        }

        public void setIconstyle(String iconstyle) {
            this.iconstyle = iconstyle;
        }

        public void setIcontype(String icontype) {
            this.icontype = icontype;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Two raw strings for navigation, stored and returned unchanged without any interpretation.
     */
    public static class Navigate {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mode;
        private String show;

        public String getMode() {
            return this.mode;
        }

        public String getShow() {
            return this.show;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object; it is null until set.
     */
    public List<Annotation> getAnnotationlist() {
        return this.annotationlist;
    }

    public int getInitZoomLevel() {
        return this.initZoomLevel;
    }

    public List<String> getMapActionItem() {
        return this.mapActionItem;
    }

    public Navigate getNavigate() {
        return this.navigate;
    }

    public void setAnnotationlist(List<Annotation> annotationlist) {
        this.annotationlist = annotationlist;
    }

    /**
     * No range check: any int is kept, including -1, the initial value.
     */
    public void setInitZoomLevel(int initZoomLevel) {
        this.initZoomLevel = initZoomLevel;
    }

    public void setMapActionItem(List<String> mapActionItem) {
        this.mapActionItem = mapActionItem;
    }

    public void setNavigate(Navigate navigate) {
        this.navigate = navigate;
    }
}
