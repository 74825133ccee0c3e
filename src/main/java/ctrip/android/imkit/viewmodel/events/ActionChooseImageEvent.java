/*
 * Holds the list of image strings passed to the constructor, unchanged.
 */
package ctrip.android.imkit.viewmodel.events;

import java.util.ArrayList;

public class ActionChooseImageEvent {
    public ActionChooseImageEvent(ArrayList<String> images) {
        this.images = images;
    }
    public ArrayList<String> images;
}
