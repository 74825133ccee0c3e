package ctrip.android.map;

/**
 * A marker placed on a map view: its pin and, optionally, the bubble (card) shown above it.
 */
public class CMapMarker {
    private final CtripMapMarkerModel markerModel;
    private final CtripMapMarkerModel bubbleModel;
    private boolean bubbleShown;

    public CMapMarker(CtripMapMarkerModel markerModel, CtripMapMarkerModel bubbleModel) {
        this.markerModel = markerModel;
        this.bubbleModel = bubbleModel;
    }

    public CtripMapMarkerModel getMarkerModel() {
        return markerModel;
    }

    public CtripMapMarkerModel getBubbleModel() {
        return bubbleModel;
    }

    /** Shows the bubble at once, without waiting for a tap on the pin. */
    public void showBubble() {
        bubbleShown = bubbleModel != null;
    }

    public boolean isBubbleShown() {
        return bubbleShown;
    }
}
