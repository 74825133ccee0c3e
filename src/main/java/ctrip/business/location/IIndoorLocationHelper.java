package ctrip.business.location;

import ctrip.android.map.CtripMapLatLng;

/**
 * An indoor positioning service: it starts locating, reports the building, floor and position
 * it finds (or why it found none) to a listener, and stops.
 */
public interface IIndoorLocationHelper {

    /**
     * listener may be null: IndoorLocationEngine.launch passes its own listener through unchanged,
     * so implementations must cope with none.
     */
    void start(IndoorLocationListener listener);

    void stop();

    interface IndoorLocationListener {
        void onIndoorLocationReceived(IndoorLocationResult locationResult);

        void onIndoorLocationFailed(IndoorLocationFailedType type);
    }

    enum IndoorLocationFailedType {
        /**
         * This is also what IndoorLocationEngine reports when no helper is registered.
         */
        NOT_SUPPORTED("indoor location is not supported"),
        NO_PERMISSION("no location permission"),
        NOT_IN_BUILDING("not in a building with an indoor map"),
        TIMEOUT("indoor location timed out");

        /**
         * A fixed English reason, the same for every use of the constant.
         */
        private final String msg;

        IndoorLocationFailedType(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Immutable: every field is final and set only in the constructor.
     */
    class IndoorLocationResult {
        private final CtripMapLatLng coordinate;
        private final String buildingID;
        private final String buildingName;
        private final String floor;

        public IndoorLocationResult(CtripMapLatLng coordinate, String buildingID, String buildingName, String floor) {
            this.coordinate = coordinate;
            this.buildingID = buildingID;
            this.buildingName = buildingName;
            this.floor = floor;
        }

        public CtripMapLatLng getCoordinate() {
            return coordinate;
        }

        public String getBuildingID() {
            return buildingID;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getFloor() {
            return floor;
        }
    }
}
