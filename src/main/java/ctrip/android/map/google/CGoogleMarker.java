package ctrip.android.map.google;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CtripMapMarkerModel;

/** A marker on the Google map view: kept in the view's marker list while it is added. */
public class CGoogleMarker extends CMapMarker {

    private CGoogleMapView mMapView;

    public static class MarkerBuilder {
        private CGoogleMapView mapView;
        private CtripMapMarkerModel markerModel;
        private CMapMarkerCallback markerCallback;

        public MarkerBuilder setBindedMapView(CGoogleMapView mapView) {
            this.mapView = mapView;
            return this;
        }

        public MarkerBuilder setMapMarkerModel(CtripMapMarkerModel markerModel) {
            this.markerModel = markerModel;
            return this;
        }

        public MarkerBuilder setMarkerCallback(CMapMarkerCallback markerCallback) {
            this.markerCallback = markerCallback;
            return this;
        }

        /**
         * This builder has no unselected callback.
         */
        public CGoogleMarker build() {
            CGoogleMarker marker = new CGoogleMarker();
            marker.mMapView = mapView;
            marker.mParamsModel = markerModel;
            marker.mMarkerCallback = markerCallback;
            return marker;
        }
    }

    @Override
    public void add() {
        // Needs a view and a model, but no coordinate, since nothing is drawn. A second add() is
        // ignored.
        if (mAdded || mMapView == null || mParamsModel == null) {
            return;
        }
        // The view's contains check keeps the list unique even if this runs again.
        mMapView.onMarkerAdded(this);
        mAdded = true;
    }

    @Override
    public void remove() {
        hideBubble();
        // The view is told only for a marker that was added, so removing twice reports once.
        if (mAdded && mMapView != null) {
            mMapView.onMarkerRemoved(this);
        }
        mAdded = false;
    }

    @Override
    protected void redraw() {
        // the view draws no map, so there is no marker image to redraw
    }

    /** Takes the model again. */
    public void update(CtripMapMarkerModel markerModel) {
        // A null model is ignored. There is no redraw, as nothing is drawn.
        if (markerModel != null) {
            mParamsModel = markerModel;
        }
    }
}
