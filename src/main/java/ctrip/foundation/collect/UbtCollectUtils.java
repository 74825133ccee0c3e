package ctrip.foundation.collect;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Builds interaction events from views (element id or xPath, bounds, text) and hands them to
 * UbtCollectManager.
 */
public class UbtCollectUtils {

    private static final String TAG = "UbtCollect";
    private static final String NO_TEST_ID = "-1";

    /** Events built ahead for a click that is reported later (e.g. with refer data). */
    private static final Map<View, UbtCollectEvent> asyncClickEvents = new WeakHashMap<>();

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** The view's id name (its test id), or "-1" when it has none. */
    private static String testIdOf(View view) {
        // A view without id, or whose id has no resolvable name, gets "-1".
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        return NO_TEST_ID;
    }

    /** "/Root[0]/Parent[i]/View[j]": class names with the index among the parent's children. */
    private static String xPathOf(View view) {
        // A TextView at index 1 in a LinearLayout under a FrameLayout root gives
        // "/FrameLayout[0]/LinearLayout[0]/TextView[1]"; the root is [0] because its parent is not
        // a ViewGroup.
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = 0;
            if (parent instanceof ViewGroup) {
                index = ((ViewGroup) parent).indexOfChild(current);
            }
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + index + "]");
            current = parent instanceof View ? (View) parent : null;
        }
        return path.toString();
    }

    /** The event for the view, or null without a view or type. */
    public static UbtCollectEvent genCollectEvent(View view, Map<String, String> customData,
                                                  UbtCollectEvent.CollectEventType type, boolean isPrivate) {
        if (view == null || type == null) {
            return null;
        }
        String testId = testIdOf(view);
        UbtCollectEvent event = new UbtCollectEvent(testId);
        event.setIdType(NO_TEST_ID.equals(testId) ? UbtCollectEvent.IDType.NO_ID : UbtCollectEvent.IDType.TEST_ID);
        event.setCollectEventType(type);
        event.setType(type.getValue());
        event.setxPath(xPathOf(view));
        Rect bound = new Rect();
        // Bounds are set only when some part of the view is visible on screen.
        if (view.getGlobalVisibleRect(bound)) {
            event.setBound(bound);
        }
        // Private views never report their text.
        if (view instanceof TextView && !isPrivate) {
            CharSequence text = ((TextView) view).getText();
            event.setText(text == null ? null : text.toString());
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View p = (View) parent;
            // Both directions are tested; when an ancestor scrolls both ways it counts as
            // vertical.
            boolean vertical = p.canScrollVertically(1) || p.canScrollVertically(-1);
            boolean horizontal = p.canScrollHorizontally(1) || p.canScrollHorizontally(-1);
            if (vertical || horizontal) {
                event.setScrollableParent(testIdOf(p),
                        vertical ? UbtCollectEvent.ScrollDirection.VERTICAL : UbtCollectEvent.ScrollDirection.HORIZONTAL);
                // Only the nearest scrollable ancestor is recorded.
                break;
            }
            parent = p.getParent();
        }
        event.setPrivate(isPrivate);
        event.setCustomData(customData);
        event.setEventSource(UbtCollectEvent.EventSource.NATIVE);
        return event;
    }

    /** Keeps an event built ahead, to be reported by the next click collection of the view. */
    public static void markAsyncClick(View view, UbtCollectEvent event) {
        if (view != null && event != null) {
            synchronized (asyncClickEvents) {
                asyncClickEvents.put(view, event);
            }
        }
    }

    public static void collectClick(View view) {
        UbtCollectEvent event = takeOrBuildClick(view, false, null);
        // A null view yields a null event, which emitEvent ignores.
        UbtCollectManager.getInstance().emitEvent(event);
    }

    /** Reports a click (the event built ahead for the view when there is one) off the main thread. */
    public static void collectClickWithAsync(View view, boolean isPrivate, Map<String, String> customData) {
        // Built on the calling thread because it reads the view; only the dispatch moves off it.
        final UbtCollectEvent event = takeOrBuildClick(view, isPrivate, customData);
        if (event == null) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                UbtCollectManager.getInstance().emitEvent(event);
            }
        });
    }

    public static void collectPreClick(View view) {
        // Emitted on the calling thread, unlike the async click.
        UbtCollectManager.getInstance().emitEvent(genCollectEvent(view, null, UbtCollectEvent.CollectEventType.PRE_CLICK, false));
    }

    private static UbtCollectEvent takeOrBuildClick(View view, boolean isPrivate, Map<String, String> customData) {
        if (view == null) {
            return null;
        }
        UbtCollectEvent marked;
        synchronized (asyncClickEvents) {
            // Removed, so an event built ahead is reported once only.
            marked = asyncClickEvents.remove(view);
        }
        // An event built ahead keeps its own privacy and custom data; the arguments then go
        // unused.
        return marked != null ? marked : genCollectEvent(view, customData, UbtCollectEvent.CollectEventType.CLICK, isPrivate);
    }
}
