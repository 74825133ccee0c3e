package ctrip.android.location;

/**
 * Location results shared by the location clients.
 */
public class CTLocation {

    /** Why a location request failed. */
    public enum CTLocationFailType {
        /**
         * The order matters: the logged failCode is ordinal + 1. Inserting a type shifts the codes
         * of all later ones.
         */
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeAuthorizationNotStart,
        CTLocationFailTypeTimeout,
        CTLocationFailTypeCoordinate,
        CTLocationFailTypeCtripCity,
        CTLocationFailTypeKeyError,
        CTLocationFailTypeManualTypeNotAllow,
        CTLocationFailTypeCacheExpire,
        CTLocationFailTypeGeoAddress,
        CTLocationFailTypePrivacyRestrictedMode
    }
}
