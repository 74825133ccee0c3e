package ctrip.business.crn.newmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.map.CtripMapMarkerModel;

/**
 * Work the CRN map queues until its map has loaded. Each executor carries its own collections
 * for the annotations it places: the marker models by identify, their bubble models, and the
 * models in order.
 */
public abstract class OnMapLoadedExecutor {
    /**
     * Linked maps keep insertion order, so markers are walked in the order added. Each executor
     * has its own collections.
     */
    protected final Map<String, CtripMapMarkerModel> markerMap = new LinkedHashMap<>();
    protected final Map<String, CtripMapMarkerModel> markerBubbleMap = new LinkedHashMap<>();
    protected final List<CtripMapMarkerModel> markerModelList = new ArrayList<>();

    public abstract void execute();
}
