package ctrip.android.map;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tool bar of a map view: a "my location" button (tied to the map's CMapLocation) and a
 * refresh button, each shown or hidden by the page.
 */
public class CtripMapToolBarView extends LinearLayout {
    private final TextView locationButton;
    private final TextView refreshButton;
    private CMapLocation mapLocation;

    public CtripMapToolBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        locationButton = new TextView(context);
        locationButton.setText("定位");
        locationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapLocation != null) {
                    mapLocation.moveToCurrentLocation();
                }
            }
        });
        refreshButton = new TextView(context);
        refreshButton.setText("刷新");
        addView(locationButton);
        addView(refreshButton);
    }

    public void setLocationVisibility(boolean visible) {
        locationButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLocationButton(CMapLocation mapLocation) {
        this.mapLocation = mapLocation;
    }

    public void setRefreshVisibility(boolean visible) {
        refreshButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
