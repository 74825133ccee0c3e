/*
 * Exposes CRNMapPopupView to React Native under the name "CRNMapPopupView". Props set skip-mid,
 * initial position and anchor. The setThreeHeight and popToPosition commands set the collapsed
 * height and move the panel. Panel state changes come back as the direct events
 * onTopButtonClickAtPosition and onDidScrollToPosition, sent to the id of the view that raised
 * them. Children go into the card's content container, and a custom shadow node fixes the layout
 * height at three quarters of the screen.
 */
package ctrip.android.crnmap;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRNMapPopupViewManager extends ViewGroupManager<CRNMapPopupView> implements CRNMapPopupView.OnSlidingPanelArrowClickedListener{

    //CRN ReactClassName
    private static final String CRN_CLASS_NAME = "CRNMapPopupView";

    private static final String EVENT_TOP_CLICKED = "onTopButtonClickAtPosition";   //顶部按钮点击
    private static final String EVENT_MIDDLE_CLICKED = "onDidScrollToPosition";   //中位按钮点击

    /**
     * Ids must match getCommandsMap, which JS uses to look commands up, and the switch in
     * receiveCommand.
     */
    private static final int METHOD_SET_THREE_HEIGHT = 1;   //设置三段式高度

    private static final int METHOD_POP_TO_POSITION = 2;   //设置显示状态


    /**
     * These fields live on the manager, not on each view. A second view created by the same
     * manager replaces mMapPopupView; each view's events are still sent to its own id.
     */
    private boolean skipMid; //是否跳过中位显示
    private  float midHeight; //中位锚点高度
    /**
     * Last height from setThreeHeight, before rounding.
     */
    private  float bottomHeight; //底部高度
    private  float topHeight;// 顶部高度
    /**
     * Copy of the anchor prop; the view's own 0..1 check decides whether it takes effect.
     */
    private  float anchorPoint = 0.5f;//中位高度位置

    //自定义View
    private CRNMapPopupView mMapPopupView;//卡片Card外容器
    private ThemedReactContext mContext;    //上下文

    /**
     * true sets the anchor to 1, removing the middle stop; false changes nothing, and a later
     * anchor prop replaces it.
     */
    @ReactProp(name = "skipMid")
    public void setSkipMid(CRNMapPopupView mapPopupView,boolean skipMid) {
        if (mapPopupView != null) {
            this.skipMid = skipMid;
            if (skipMid) {
                mapPopupView.setPanelAnchorPoint(1);//初始化状态为全展示
            }
        }
    }

    /**
     * JS must use the prop name with this exact spelling; any value other than 1 or 2 falls
     * through default into case 0 and collapses.
     */
    @ReactProp(name = "initialPostion")
    public void setInitialPosition(CRNMapPopupView mapPopupView, int mapPosition) {
        //0,1,2三位,默认0为collapsed，1为anchored 2为expanded
        if (mapPopupView != null) {
            switch (mapPosition) {
                default:
                case 0:
                    mapPopupView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    break;
                case 1:
                    mapPopupView.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                    break;
                case 2:
                    mapPopupView.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    break;
            }
        }
    }

    /**
     * Values outside 0..1 are stored here but ignored by setPanelAnchorPoint.
     */
    @ReactProp(name = "anchor")
    public void setAnchor(CRNMapPopupView mapPopupView, float anchor) {
        if (mapPopupView != null) {
            this.anchorPoint = anchor;
            mapPopupView.setPanelAnchorPoint(anchorPoint);
        }
    }


    @Override
    protected CRNMapPopupView createViewInstance(ThemedReactContext reactContext) {
        mContext = reactContext;
        // The one-slot array lets the anonymous listener reach the view built in the same
        // expression; it is filled before any callback can reach the listener.
        final CRNMapPopupView[] viewHolder = new CRNMapPopupView[1];
        mMapPopupView = new CRNMapPopupView(mContext, new CRNMapPopupView.OnSlidingPanelArrowClickedListener() {
            @Override
            public void onTopButtonClickAtPosition() {
                pushTopClicked(viewHolder[0]);
            }

            @Override
            public void onDidScrollToPosition(int position) {
                pushMiddleScrolled(viewHolder[0], position);
            }
        });
        viewHolder[0] = mMapPopupView;
        return mMapPopupView;
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return PopupViewShadowNode.class;
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new PopupViewShadowNode();
    }

    @Override
    public void addView(CRNMapPopupView parent, View child, int index) {
        // Children go into the card's content container rather than straight into the FrameLayout.
        parent.addToPanelContentView(child,index); // 将添加的自定义view，在parent里定义的容器中添加
    }

    @Override
    public void addViews(CRNMapPopupView parent, List<View> viewList) {
        super.addViews(parent, viewList);
    }

    //顶部按钮点击时触发的回调
    @Override
    public void onTopButtonClickAtPosition() {
        // Uses mMapPopupView, the most recently created view; views built by createViewInstance
        // report through their own listener instead.
        pushTopClicked(mMapPopupView);
    }

    private void pushTopClicked(View view) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("top","onTopClicked");
        pushEvent(view,EVENT_TOP_CLICKED,writableMap);
    }

    //中间按钮点击时触发的回调
    @Override
    public void onDidScrollToPosition(int position) {
        pushMiddleScrolled(mMapPopupView, position);
    }

    private void pushMiddleScrolled(View view, int position) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("middle","onMiddleClicked");
        writableMap.putInt("position",position);
        pushEvent(view,EVENT_MIDDLE_CLICKED,writableMap);
    }

    //getExportedCustomDirectEventTypeConstants()  这个方法作用是用来注册js事件名和原生事件
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Registration names equal the event names, so JS handles them with props of those names.
        return MapBuilder.of(
                EVENT_TOP_CLICKED,
                MapBuilder.of("registrationName", EVENT_TOP_CLICKED),
                EVENT_MIDDLE_CLICKED,
                MapBuilder.of("registrationName", EVENT_MIDDLE_CLICKED)
        );
    }

    //JS事件传递
    private void pushEvent(View view,String eventName, WritableMap params) {
        // No context until a view has been created; a null view drops the event.
        if (mContext == null || view == null) {
            return;
        }
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, params);
    }


    //根据传来的命令执行方法
    @Override
    public void receiveCommand(CRNMapPopupView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case METHOD_SET_THREE_HEIGHT: //设置三段式高度
                if (null != args) {
                    // Only the first argument is read; it is rounded, e.g. 180.6 gives 181, and 0
                    // or below is ignored by setPanelHeight.
                    bottomHeight = (float)(args.getDouble(0));
                    root.setPanelHeight(Math.round(bottomHeight));  // 设置最小显示高度
                }
                break;
            case METHOD_POP_TO_POSITION: //修改展示位置
                if (null != args) {
                    // Same mapping as initialPostion: 0 or unknown collapses, 1 anchors, 2
                    // expands; the events report these states with reversed numbers.
                    int mapPosition = args.getInt(0);
                    //0,1,2三位,默认0为collapsed，1为anchored 2为expanded
                    if(root != null) {
                        switch (mapPosition) {
                            default:
                            case 0:
                                root.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                break;
                            case 1:
                                root.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                                break;
                            case 2:
                                root.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                break;
                        }
                    }
                }
                break;
        }
    }

    //getCommandsMap() 这个方法作用是用来注册一些只有通过命令式调用的方法
    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandMap = new HashMap<>();
        commandMap.put("setThreeHeight",METHOD_SET_THREE_HEIGHT);
        commandMap.put("popToPosition",METHOD_POP_TO_POSITION);
        return commandMap;
    }

    @Override
    public String getName() {
        return CRN_CLASS_NAME;
    }

    //用来测量并确定视图的尺寸
    class PopupViewShadowNode extends LayoutShadowNode {

        /**
         * 设置视图高度
         * @param heightSpec
         */
        @Override
        public void setHeight(Dynamic heightSpec) {
            // Ignores the requested height; e.g. a screen height of 2400 gives 2400*3/4 = 1800.
            setStyleHeight(DeviceUtil.getScreenHeight()*3/4);
        }

    }
}
