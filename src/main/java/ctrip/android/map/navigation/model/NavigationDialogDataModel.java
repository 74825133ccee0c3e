package ctrip.android.map.navigation.model;

import com.ctrip.minotro.crn.plugin.navigation.widget.NavigationMapItemModel;

import java.util.List;

/** What the map chooser dialog shows: the rows of the map list and whether the disclaimer line goes under it. */
public class NavigationDialogDataModel {
    /**
     * Public, unchecked fields: mapList is null until it is assigned.
     */
    public List<NavigationMapItemModel> mapList;
    public boolean showDisclaimers;
}
