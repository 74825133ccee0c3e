package ctrip.android.map;

/**
 * A marker on a map, whatever engine draws it: the model it shows, its bubble (a second marker
 * shown above it when it is selected), and the identify the CRN page gave it.
 */
public abstract class CMapMarker {

    /**
     * A random UUID per instance, so a new object gets a new key even for the same model.
     */
    private final String mMarkerKey = java.util.UUID.randomUUID().toString();

    public CtripMapMarkerModel mParamsModel;
    /** True for a marker that is another marker's bubble. */
    public boolean isBubble;
    /** The key the CRN page knows this marker by. */
    public String identifyForCRN;
    /** True for a marker that stays when the page clears the others. */
    public boolean persisted;
    /** The marker drawn in this one's place while it shows its bubble, if any. */
    public CMapMarker mCMapMarkerShadow;
    protected CMapMarker mBubble;
    protected CMapMarkerCallback mMarkerCallback;
    protected CMapMarkerUnSelectedCallback mUnSelectedCallback;
    protected boolean mAdded;
    protected boolean mBubbleShown;

    /** A key of its own that tells this marker from every other one. */
    public String getMarkerKey() {
        return mMarkerKey;
    }

    public CtripMapMarkerModel getParamsModel() {
        return mParamsModel;
    }

    public void setParamsModel(CtripMapMarkerModel paramsModel) {
        mParamsModel = paramsModel;
    }

    public CMapMarker getBubble() {
        return mBubble;
    }

    public void setBubble(CMapMarker bubble) {
        mBubble = bubble;
    }

    public boolean isAdded() {
        return mAdded;
    }

    /** Whether a change of selection redraws the marker (the model's setting). */
    public boolean updateViewWhileSelected() {
        // A marker without a model counts as redrawing on selection.
        return mParamsModel == null || mParamsModel.updateViewWhileSelected;
    }

    /** Marks the marker selected or not, redraws it, and tells the unselect callback. */
    public void updateSelectedStatus(boolean selected) {
        // Without a model, selection is not tracked and no callback runs.
        if (mParamsModel == null) {
            return;
        }
        boolean wasSelected = mParamsModel.isSelected;
        mParamsModel.isSelected = selected;
        // Only a marker already on the map is redrawn here.
        if (mAdded) {
            redraw();
        }
        // Fires only on a change from selected to unselected, and after the redraw.
        if (wasSelected && !selected && mUnSelectedCallback != null) {
            mUnSelectedCallback.unSelected(this);
        }
    }

    /** Shows the bubble marker above this one. */
    public void showBubble() {
        // The shown flag keeps a repeated call from adding the bubble twice. hideBubble removes it
        // only while it is shown.
        if (mBubble != null && !mBubbleShown) {
            mBubble.add();
            mBubbleShown = true;
        }
    }

    /** Removes the bubble marker from the map. */
    public void hideBubble() {
        if (mBubble != null && mBubbleShown) {
            mBubble.remove();
            mBubbleShown = false;
        }
    }

    /** Puts the marker on its map. */
    public abstract void add();

    /** Takes the marker (and its bubble) off its map. */
    public abstract void remove();

    /** Draws the marker again from its model. */
    protected abstract void redraw();
}
