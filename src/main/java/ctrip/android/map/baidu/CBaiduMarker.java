package ctrip.android.map.baidu;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapCardMarkerView;
import ctrip.android.map.CtripMapIconMarkerView;
import ctrip.android.map.CtripMapMarkerModel;

/**
 * A marker on the Baidu map: an SDK Marker whose icon is the card or icon view drawn from the
 * marker's model. Clicks on it reach the marker callback through the map view.
 */
public class CBaiduMarker extends CMapMarker {

    private CBaiduMapView mMapView;
    private Marker mMarker;
    private CMapMarker mStaticBubble;

    public static class MarkerBuilder {
        private CBaiduMapView mapView;
        private CtripMapMarkerModel markerModel;
        private CMapMarkerCallback markerCallback;
        private CMapMarkerUnSelectedCallback unSelectedCallback;

        public MarkerBuilder setBindedMapView(CBaiduMapView mapView) {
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

        public MarkerBuilder setUnSelectedCallback(CMapMarkerUnSelectedCallback unSelectedCallback) {
            this.unSelectedCallback = unSelectedCallback;
            return this;
        }

        public CBaiduMarker build() {
            CBaiduMarker marker = new CBaiduMarker();
            marker.mMapView = mapView;
            marker.mParamsModel = markerModel;
            marker.mMarkerCallback = markerCallback;
            marker.mUnSelectedCallback = unSelectedCallback;
            return marker;
        }

        /** The same marker as build(); the CRN map builds its markers with this one. */
        public CBaiduMarker buildV2() {
            return build();
        }
    }

    public Marker getMarker() {
        return mMarker;
    }

    CMapMarkerCallback getMarkerCallback() {
        return mMarkerCallback;
    }

    private View createMarkerView() {
        // A view given on the model is used as it is. Otherwise each call builds a new view from
        // the model: ICON gets the icon view, and every other type gets the card view.
        if (mParamsModel.markerView != null) {
            return mParamsModel.markerView;
        }
        if (mParamsModel.mType == CtripMapMarkerModel.MarkerType.ICON) {
            CtripMapIconMarkerView iconView = new CtripMapIconMarkerView(mMapView.getContext());
            iconView.createOrUpdateMarker(mParamsModel);
            return iconView;
        }
        CtripMapCardMarkerView cardView = new CtripMapCardMarkerView(mMapView.getContext());
        cardView.createOrUpdateMarker(mParamsModel);
        return cardView;
    }

    @Override
    public void add() {
        // Does nothing when already added, or when the view, model or coordinate is missing, so a
        // second add() never puts a second overlay on the map.
        if (mAdded || mMapView == null || mParamsModel == null || mParamsModel.mCoordinate == null) {
            return;
        }
        LatLng position = mParamsModel.mCoordinate.convertBD02LatLng();
        // The z-index puts bubbles (2) above selected markers (1) and those above the rest (0).
        // redraw() uses the same rule, so keep the two equal.
        MarkerOptions options = new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView()))
                .zIndex(isBubble ? 2 : (mParamsModel.isSelected ? 1 : 0));
        // mAdded is set only once the overlay exists, and the view is told after that, so it
        // always sees an added marker.
        mMarker = (Marker) mMapView.getBaiduMap().addOverlay(options);
        mAdded = true;
        mMapView.onMarkerAdded(this);
    }

    @Override
    public void remove() {
        hideBubble();
        if (mStaticBubble != null) {
            mStaticBubble.remove();
            mStaticBubble = null;
        }
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        // The view is told only for a marker that was added, so a second remove(), or removing a
        // marker that was never added, reports nothing.
        if (mAdded && mMapView != null) {
            mMapView.onMarkerRemoved(this);
        }
        mAdded = false;
    }

    @Override
    protected void redraw() {
        // Does nothing before add() or after remove(), because mMarker is null then.
        if (mMarker != null && mParamsModel != null) {
            mMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView()));
            mMarker.setZIndex(isBubble ? 2 : (mParamsModel.isSelected ? 1 : 0));
        }
    }

    /** Shows the model again (text, colours, position). */
    public void update(CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            return;
        }
        mParamsModel = markerModel;
        // A model without a coordinate keeps the marker at its old position.
        if (mMarker != null && markerModel.mCoordinate != null) {
            mMarker.setPosition(markerModel.mCoordinate.convertBD02LatLng());
        }
        redraw();
    }

    /** Shows a separate, fixed bubble marker over this one (the CRN map's bubbles). */
    public void showBubbleForCRNMap(CMapMarker bubbleMarker) {
        // Any previous fixed bubble is removed first. Passing null just removes the current one.
        if (mStaticBubble != null) {
            mStaticBubble.remove();
        }
        mStaticBubble = bubbleMarker;
        if (bubbleMarker != null) {
            bubbleMarker.add();
        }
    }

    @Override
    public void hideBubble() {
        // The base bubble is hidden first, then the fixed bubble is removed and forgotten.
        super.hideBubble();
        if (mStaticBubble != null) {
            mStaticBubble.remove();
            mStaticBubble = null;
        }
    }
}
