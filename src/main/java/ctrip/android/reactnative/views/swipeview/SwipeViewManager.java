/*
 * Manages CRNSwipeoutView rows backed by SwipeLayout: the first React child becomes the right-edge
 * action view, sized to the maxRightSpacing width, and the second becomes the row content. The
 * open prop is recorded per layout and applied after a 100 ms delay, both when it is set and again
 * once the content child arrives. A listener created for each layout turns start-open, open, close
 * and hand-release callbacks into onSwipeBegin, onOpenStatusChange and onSwipeEnd events. When
 * autoClose is on and a row opens, an empty view filling the activity content frame catches the
 * next touch and closes the row unless that touch lands on the action view. The mask and its
 * container live in manager fields shared by every row, and a tag on the container marks that a
 * mask is present.
 */
package ctrip.android.reactnative.views.swipeview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.CRNSwipeoutViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNSwipeoutViewManagerInterface;

import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.R;
import ctrip.android.reactnative.events.OnOpenStatusChangeEvent;
import ctrip.android.reactnative.events.OnSwipeBeginEvent;
import ctrip.android.reactnative.events.OnSwipeEndEvent;
import ctrip.foundation.util.DeviceUtil;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class SwipeViewManager extends ViewGroupManager<SwipeLayout> implements CRNSwipeoutViewManagerInterface<SwipeLayout> {
    ViewManagerDelegate<SwipeLayout> mDelegate;
    /**
     * view is the mask currently placed in group, the activity content frame found by addMaskView;
     * the mask's touch handler and onDropViewInstance both remove it.
     */
    View view;
    ViewGroup group;
    // One manager serves every row, so the open prop is kept per row until its children are added.
    private final Map<SwipeLayout, Boolean> initOpenStatus = new WeakHashMap<>();


    public SwipeViewManager() {
        mDelegate = new CRNSwipeoutViewManagerDelegate<>(this);
    }

    @Override
    public String getName() {
        return "CRNSwipeoutView";
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native top-prefixed event names to the onOpenStatusChange, onSwipeEnd and
        // onSwipeBegin JS props.
        return MapBuilder.of(
                "topOpenStatusChange", MapBuilder.of("registrationName", "onOpenStatusChange"),
                "topSwipeEnd", MapBuilder.of("registrationName", "onSwipeEnd"),
                "topSwipeBegin", MapBuilder.of("registrationName", "onSwipeBegin"));
    }

    @ReactProp(name = "maxRightSpacing")
    public void setMaxRightSpacing(SwipeLayout view, double maxRightSpacing) {
        // addRightView reads this stored value when the action child is added, so the width in
        // effect at that moment is the one the action view gets.
        view.setMaxRightLenght(DeviceUtil.getPixelFromDip((float) maxRightSpacing));

    }

    @ReactProp(name = "open")
    public void setOpen(SwipeLayout view, boolean isOpen) {
        // The value is recorded so that addView can apply it again once the content child exists,
        // and doOpen also schedules it right away for a row that already has its children.
        initOpenStatus.put(view, isOpen);
        doOpen(view, isOpen);

    }

    @ReactProp(name = "autoClose")
    public void setAutoClose(SwipeLayout view, boolean autoClose) {
        view.setAutoClose(autoClose);
    }

    @Override
    public void addView(SwipeLayout parent, View child, int index) {
        // Only indices 0 and 1 are handled, so any further child is never attached to the layout.
        if (index == 0) {//右侧
            addRightView(parent, child);
        } else if (index == 1) {//中间部分
            addContentView(parent, child);
            // A layout with no recorded entry is treated as closed, because
            // Boolean.TRUE.equals(null) is false.
            doOpen(parent, Boolean.TRUE.equals(initOpenStatus.get(parent)));
        }
    }

    private void addRightView(SwipeLayout parent, View child) {
        parent.addView(child, 0);
        // Width comes from maxRightLenght and height matches the parent; the view is then
        // registered as the drag target for the right edge.
        child.setLayoutParams(new FrameLayout.LayoutParams((int) parent.getMaxRightLenght(), ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addDrag(SwipeLayout.DragEdge.Right, child);
    }

    private void addContentView(SwipeLayout parent, View child) {
        parent.addView(child, 1);
    }

    @Override
    public SwipeLayout createViewInstance(ThemedReactContext context) {
        SwipeLayout swipeLayout = new SwipeLayout(context);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

            // Set by onStartOpen and cleared on the next hand release, so onSwipeEnd is sent only
            // for gestures that began opening the row.
            boolean isNowOpen = false;

            @Override
            public void onStartOpen(SwipeLayout layout) {
                isNowOpen = true;
                int viewId = swipeLayout.getId();
                ThemedReactContext reactContext = context;
                EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewId);
                OnSwipeBeginEvent onSwipeBeginEvent = new OnSwipeBeginEvent(UIManagerHelper.getSurfaceId(reactContext), viewId);
                // requireNonNull throws a NullPointerException if no dispatcher is found for this
                // layout's react tag.
                Objects.requireNonNull(eventDispatcher).dispatchEvent(onSwipeBeginEvent);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                int viewId = swipeLayout.getId();
                ThemedReactContext reactContext = context;
                EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewId);
                OnOpenStatusChangeEvent onOpenStatusChangeEvent = new OnOpenStatusChangeEvent(UIManagerHelper.getSurfaceId(reactContext), swipeLayout.getId(), true);
                Objects.requireNonNull(eventDispatcher).dispatchEvent(onOpenStatusChangeEvent);
                // The mask is added only after the open event has been dispatched, and any
                // exception while adding it is printed and swallowed.
                try {
                    addMaskView(layout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                int viewId = swipeLayout.getId();
                ThemedReactContext reactContext = context;
                EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewId);
                OnOpenStatusChangeEvent onOpenStatusChangeEvent = new OnOpenStatusChangeEvent(UIManagerHelper.getSurfaceId(reactContext), swipeLayout.getId(), false);
                Objects.requireNonNull(eventDispatcher).dispatchEvent(onOpenStatusChangeEvent);

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftEdge, int topEdge) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                // For example, a drag that opens the row triggers onStartOpen, and the release
                // then sends onSwipeEnd and resets the flag; a release that follows no start-open
                // sends nothing.
                if (isNowOpen) {
                    int viewId = swipeLayout.getId();

                    ThemedReactContext reactContext = context;
                    EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewId);
                    OnSwipeEndEvent onSwipeEndEvent = new OnSwipeEndEvent(UIManagerHelper.getSurfaceId(reactContext), swipeLayout.getId());
                    Objects.requireNonNull(eventDispatcher).dispatchEvent(onSwipeEndEvent);

                    isNowOpen = false;
                }
            }
        });

        return swipeLayout;
    }

    @Override
    public void onDropViewInstance(@NonNull SwipeLayout view) {
        super.onDropViewInstance(view);
        // The shared mask is removed only while the container still carries the tag, then the tag
        // and the field are cleared; group itself stays referenced.
        if (group != null && this.view != null && group.getTag(R.id.rnRootContainer) != null) {
            group.removeView(this.view);
            group.setTag(R.id.rnRootContainer, null);
            this.view = null;
        }
    }

    private void addMaskView(SwipeLayout swipeLayout) {
        // The mask is added only when both children are attached and autoClose is set.
        if (swipeLayout.getChildCount() == 2 && swipeLayout.isAutoClose()) {
            Activity activty = findActivityContext(swipeLayout);
            if (null == activty) {
                return;
            }
            group = (ViewGroup) activty.getWindow().findViewById(android.R.id.content);
            // The tag blocks a second mask while one is present, including one added by another
            // row.
            if (group.getTag(R.id.rnRootContainer) == null) {
                view = new View(swipeLayout.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Child 0 is the action view, whose on-screen bounds decide whether the
                        // touch closes the row.
                        View child = swipeLayout.getChildAt(0);
                        if (child == null) return true;
                        RectF rectF = calcViewScreenLocation(child);
                        // For example, with the action view at (900,300)-(1080,420), a touch at
                        // (100,350) closes the row and is consumed; a touch at (950,350) removes
                        // the mask, passes the event to the action view and returns false.
                        if (!rectF.contains((int) event.getRawX(), (int) event.getRawY())) {
                            doOpen(swipeLayout, false);
                            group.removeView(view);
                            group.setTag(R.id.rnRootContainer, null);
                            return true;
                        } else {
                            group.removeView(view);
                            group.setTag(R.id.rnRootContainer, null);
                            child.onTouchEvent(event);
                            return false;
                        }
                    }
                });
                // Added last, so it is drawn above the other children of the content frame and
                // receives touches before them.
                group.addView(view, group.getChildCount());
                group.setTag(R.id.rnRootContainer, view);
            }
        }

    }

    private Activity findActivityContext(SwipeLayout swipeLayout) {
        // Lookup order is the layout's own context, then the current activity of the
        // ThemedReactContext, then a walk down its base contexts, then the CRNConfig context
        // config.
        if (swipeLayout.getContext() instanceof Activity) {
            return (Activity) swipeLayout.getContext();
        }
        Activity tryGetAct =
                swipeLayout.getContext() instanceof ThemedReactContext
                        ? ((ThemedReactContext) swipeLayout.getContext()).getCurrentActivity()
                        : null;

        if (null == tryGetAct && swipeLayout.getContext() instanceof ThemedReactContext) {
            try {
                ThemedReactContext ctx = (ThemedReactContext) swipeLayout.getContext();
                // Each step casts the next base context to ThemedReactContext, and any exception
                // during the walk is caught, leaving tryGetAct null so the next fallback runs.
                while (!(ctx.getBaseContext() instanceof Activity))
                    ctx = (ThemedReactContext) ctx.getBaseContext();

                if (ctx.getBaseContext() instanceof Activity)
                    tryGetAct = (Activity) ctx.getBaseContext();
            } catch (Exception e) {

            }
        }

        if (null == tryGetAct) {
            try {
                // A failed cast or lookup is swallowed and null is returned, in which case
                // addMaskView adds no mask.
                tryGetAct = (Activity) CRNConfig.getContextConfig().getCurrentActivity();
            } catch (Exception e) {

            }
        }
        return tryGetAct;
    }

    /**
     * 计算所给View所在屏幕的位置
     *
     * @param view 待计算View
     * @return RectF
     */
    public static RectF calcViewScreenLocation(View view) {
        // A null view gives a null rectangle, which is why onTouch checks the child before calling
        // this.
        if (view == null)
            return null;
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For example, a screen location of (40,200) and a size of 300x100 give the rectangle
        // (40,200,340,300).
        return new RectF(location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }


    private void doOpen(SwipeLayout parent, boolean isOpen) {
        // Each call posts its own runnable to run after 100 ms and opens or closes with animation,
        // so setOpen followed by addView schedules two runs for the same row.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpen) parent.open(true);
                else parent.close(true);
            }
        }, 100);
    }

    @Nullable
    @Override
    public ViewManagerDelegate<SwipeLayout> getDelegate() {
        return mDelegate;
    }
}
