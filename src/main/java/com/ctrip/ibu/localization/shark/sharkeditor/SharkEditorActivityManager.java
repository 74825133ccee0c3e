/*
 * Keeps per-activity Shark editor state in one shared registry, keyed by Activity instance and
 * filled from lifecycle events passed in as strings. When the floating button is open, each new
 * activity gets a SharkEditViewHandler for its content root. setSharkEditorEnable adds or removes
 * a full-screen transparent view that sends touches to that handler. Entries stay in the map until
 * the activity's destroyed event removes them.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class SharkEditorActivityManager {
    /**
     * Holds strong references to activities until "onActivityDestroyed" arrives for them.
     */
    protected HashMap<Activity, ActivitySharkEditorInfo> map;
    private final static SharkEditorActivityManager instance = new SharkEditorActivityManager();

    public static class ActivitySharkEditorInfo {
        boolean hasOpenSharkEditor = false;
        SharkEditViewHandler sharkEditViewHandler = null;
        /**
         * Transparent overlay used only while editing is enabled; null until the first enable.
         */
        TransParentView transParentView = null;

        protected ActivitySharkEditorInfo() {

        }
    }

    public static class TransParentView extends View{
        private SharkEditViewHandler sharkEditViewHandler = null;

        public TransParentView(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // While editing is enabled and a handler is set, every touch goes to the handler and
            // is consumed, so views underneath get none; otherwise normal dispatch applies.
            if (SharkEditor.INSTANCE.getEnable() && sharkEditViewHandler != null) {
                sharkEditViewHandler.onTouch(event);
                return true;
            }
            return super.dispatchTouchEvent(event);
        }

        public void setSharkEditViewHandler(SharkEditViewHandler sharkEditViewHandler) {
            this.sharkEditViewHandler = sharkEditViewHandler;
        }
    }

    protected ActivitySharkEditorInfo getActivitySharkEditorInfo(Activity activity) {
        return map.get(activity);
    }

    protected boolean getHasOpenSharkEditor(Activity activity) {
        ActivitySharkEditorInfo activitySharkEditorInfo = map.get(activity);
        if (activitySharkEditorInfo != null) {
            return activitySharkEditorInfo.hasOpenSharkEditor;
        }
        return false;
    }

    protected SharkEditViewHandler getSharkEditViewHandler(Activity activity) {
        ActivitySharkEditorInfo activitySharkEditorInfo = map.get(activity);
        if (activitySharkEditorInfo != null) {
            return activitySharkEditorInfo.sharkEditViewHandler;
        }
        return null;
    }

    public SharkEditorActivityManager() {
        map = new HashMap<>();
    }

    protected void handleSharkEditorStatus(String event, Activity activity) {
        switch (event) {
            case "onActivityCreated":
                // Handlers are only built for activities created while the floating button is
                // open.
                if (SharkEditor.INSTANCE.getFloatViewOpen()) {
                    ActivitySharkEditorInfo activitySharkEditorInfo = map.get(activity);
                    if (activitySharkEditorInfo == null) {
                        activitySharkEditorInfo = new ActivitySharkEditorInfo();
                        SharkEditViewHandler sharkEditViewHandler = new SharkEditViewHandler(activity, (ViewGroup) activity.findViewById(android.R.id.content));
                        activitySharkEditorInfo.hasOpenSharkEditor = true;
                        activitySharkEditorInfo.sharkEditViewHandler = sharkEditViewHandler;
                        map.put(activity, activitySharkEditorInfo);
                    }
                }
                break;
            case "onActivityResumed":
              if (SharkEditor.INSTANCE.getFloatViewOpen()) {
                  // An activity created before the button was opened has no handler, so it is
                  // recreated to run the created event again with the flag set.
                  if (!getHasOpenSharkEditor(activity)){
                      activity.recreate();
                  }
                  SharkEditFloatingWindow.getInstance().showFloatingWindow();
              }
                break;
            case "onActivityDestroyed":
                // Falls through to default, which only breaks.
                map.remove(activity);
            default:
                break;
        }
    }

    public void setSharkEditorEnable(Activity activity, boolean enable) {
        ActivitySharkEditorInfo activitySharkEditorInfo = map.get(activity);
        if (enable) {
            if (activitySharkEditorInfo != null) {
                // If the overlay is already attached, it is detached and reused so it is not added
                // twice; if it exists but is detached, a new one is built.
                if (activitySharkEditorInfo.transParentView != null && activitySharkEditorInfo.transParentView.getParent() != null
                        && activitySharkEditorInfo.transParentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) activitySharkEditorInfo.transParentView.getParent()).removeView(activitySharkEditorInfo.transParentView);
                } else {
                    activitySharkEditorInfo.transParentView = new TransParentView(activity);
                }
                activitySharkEditorInfo.transParentView.setSharkEditViewHandler(activitySharkEditorInfo.sharkEditViewHandler);
                activitySharkEditorInfo.sharkEditViewHandler.getRootView().addView(activitySharkEditorInfo.transParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Brings the overlay to the top so it sits above all content views and receives
                // touches first.
                activitySharkEditorInfo.transParentView.bringToFront();
            }
        } else {
            if (activitySharkEditorInfo != null && activitySharkEditorInfo.transParentView != null) {
                // Removes the overlay only from the root it was added to, and clears its handler
                // so it stops capturing touches.
                if (activitySharkEditorInfo.transParentView.getParent() == activitySharkEditorInfo.sharkEditViewHandler.getRootView()) {
                    activitySharkEditorInfo.sharkEditViewHandler.getRootView().removeView(activitySharkEditorInfo.transParentView);
                    activitySharkEditorInfo.transParentView.setSharkEditViewHandler(null);
                }
            }
        }
    }

    public static SharkEditorActivityManager getInstance() {
        return instance;
    }
}
