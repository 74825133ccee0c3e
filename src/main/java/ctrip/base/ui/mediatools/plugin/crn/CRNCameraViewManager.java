/*
 * Exposes a native camera view to React Native as the component CRNCameraView. It forwards JS
 * props and commands to that view and returns camera results to JS as direct events.
 * createViewInstance builds each view and attaches four callbacks, which turn results into
 * WritableMaps and send them through sendRNEvent. Commands arrive in receiveCommand and pass to a
 * delegate built around this manager. The delegate reaches takePhoto, switchFlash, switchCamera,
 * viewAppear and viewDisappear, each of which parses its JSON argument where needed and calls the
 * view. The crnParamData prop becomes CTCameraParams, and onDropViewInstance releases the view.
 */
package ctrip.base.ui.mediatools.plugin.crn;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.CRNCameraViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNCameraViewManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.camera.CTCameraParams;
import ctrip.base.ui.mediatools.camera.CameraActionSupportModel;
import ctrip.base.ui.mediatools.camera.CameraFacing;
import ctrip.base.ui.mediatools.camera.CameraFlashMode;
import ctrip.base.ui.mediatools.camera.TakePhotoCallbackInfo;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraActionSupportCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraPositionChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnFlashStateChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.TakePhotoCallback;
import ctrip.base.ui.mediatools.plugin.HybridCameraUtil;
import ctrip.base.ui.mediatools.plugin.HybridParseUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The view manager is kept from shrinking by ProguardKeep and registered under NAME, which getName
 * also returns, so JS must use exactly this component name.
 */
@ProguardKeep
@ReactModule(name = CRNCameraViewManager.NAME)
public class CRNCameraViewManager extends SimpleViewManager<CRNCameraView>
        implements CRNCameraViewManagerInterface<CRNCameraView> {

    public static final String NAME = "CRNCameraView";

    /**
     * Static hook passed to the PatchProxy.proxy calls in this class's own methods; each anonymous
     * callback declares its own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* 特定命令对应的commandId 可自行扩展 */
    private static final int COMMAND_TAKEPHOTO_ID = 0;
    /**
     * With COMMAND_TAKEPHOTO_ID these are ids 0 to 4; getCommandsMap pairs each with a command
     * name, so they must stay distinct.
     */
    private static final int COMMAND_SWITCHFLASH_ID = 1;
    private static final int COMMAND_SWITCHCAMERA_ID = 2;
    private static final int COMMAND_VIEWAPPEAR_ID = 3;
    private static final int COMMAND_VIEWDISAPPEAR_ID = 4;

    /* onxxxCallback事件常量 可自行扩展 */
    private static final String EVENT_ON_TAKE_PHOTO_CALLBACK = "onTakePhotoCallback";
    /**
     * Each event name is also its own registrationName in
     * getExportedCustomDirectEventTypeConstants, so JS receives it through a prop of the same
     * name.
     */
    private static final String EVENT_ON_CAMERA_ACTION_SUPPORT_CALLBACK = "onCameraActionSupportCallback";
    private static final String EVENT_ON_CAMERA_POSITION_CHANGED_CALLBACK = "onCameraPositionChangedCallback";
    private static final String EVENT_ON_FLASH_STATE_CHANGED_CALLBACK = "onFlashStateChangedCallback";

    /**
     * Generated delegate that takes this manager as its interface implementation; receiveCommand
     * routes every command through it.
     */
    private final ViewManagerDelegate<CRNCameraView> mDelegate;

    public CRNCameraViewManager() {
        mDelegate = new CRNCameraViewManagerDelegate<>(this);
    }

    /**
     * Sends one event for one view: the view id serves as the react tag and the surface id comes
     * from the view's context. If either check below fails, nothing is sent and no error is
     * raised.
     */
    private void sendRNEvent(CRNCameraView crnView, String eventName, WritableMap
            eventParams) {
        if (PatchProxy.proxy(new Object[]{crnView, eventName, eventParams}, this, changeQuickRedirect, false, 33667, new Class[]{CRNCameraView.class, String.class, WritableMap.class}).isSupported) {
            return;
        }
        ThemedReactContext themedReactContext;
        Context context = crnView.getContext();
        if (context instanceof ThemedReactContext) {
            themedReactContext = (ThemedReactContext) context;
        } else {
            // A view whose context is not a ThemedReactContext cannot be tied to a surface or
            // dispatcher, so the event is dropped.
            return;
        }
        int reactTag = crnView.getId();
        int surfaceId = UIManagerHelper.getSurfaceId(themedReactContext);
        OnCRNCallbackEvent event = new OnCRNCallbackEvent(surfaceId, reactTag, eventName,
                eventParams);
        EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(themedReactContext, reactTag);
        // With no dispatcher for this tag, the event is lost silently.
        if (eventDispatcher != null) eventDispatcher.dispatchEvent(event);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @NonNull
    @Override
    public CRNCameraView createViewInstance(@NonNull ThemedReactContext themedReactContext) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the body
        // below is skipped and the proxied result is returned instead; the same guard opens the
        // other methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{themedReactContext}, this, changeQuickRedirect, false, 33662, new Class[]{ThemedReactContext.class});
        if (proxyResult.isSupported) {
            return (CRNCameraView) proxyResult.result;
        }
        // Declared final so the four callbacks below capture this exact instance and address their
        // events to its react tag.
        final CRNCameraView crnView = new CRNCameraView(themedReactContext);
        crnView.setOnCameraActionSupportCallback(new OnCameraActionSupportCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCameraActionSupportResult(CameraActionSupportModel resultModel) {
                if (PatchProxy.proxy(new Object[]{resultModel}, this, changeQuickRedirect, false, 33683, new Class[]{CameraActionSupportModel.class}).isSupported) {
                    return;
                }
                // The result model is first turned into a JSONObject, then into a WritableMap,
                // because sendRNEvent only accepts WritableMap payloads.
                sendRNEvent(crnView, EVENT_ON_CAMERA_ACTION_SUPPORT_CALLBACK, ReactNativeJson.convertJsonToMap(HybridCameraUtil.convertJSONObject(resultModel)));
            }
        });
        crnView.setOnCameraPositionChangedCallback(new OnCameraPositionChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCameraPositionChanged(CameraFacing facing) {
                if (PatchProxy.proxy(new Object[]{facing}, this, changeQuickRedirect, false, 33684, new Class[]{CameraFacing.class}).isSupported) {
                    return;
                }
                // A null facing sends no event. The int goes under "position", the same key
                // switchCamera reads back from JS.
                if (facing != null) {
                    WritableMap dataMap = new WritableNativeMap();
                    dataMap.putInt("position", facing.getPosition());
                    sendRNEvent(crnView, EVENT_ON_CAMERA_POSITION_CHANGED_CALLBACK, dataMap);
                }
            }
        });
        crnView.setOnFlashStateChangedCallback(new OnFlashStateChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFlashStateChanged(CameraFlashMode flashMode) {
                if (PatchProxy.proxy(new Object[]{flashMode}, this, changeQuickRedirect, false, 33685, new Class[]{CameraFlashMode.class}).isSupported) {
                    return;
                }
                // A null mode sends no event. The int goes under "state", the same key switchFlash
                // reads from its JSON argument.
                if (flashMode != null) {
                    WritableMap dataMap = new WritableNativeMap();
                    dataMap.putInt("state", flashMode.getState());
                    sendRNEvent(crnView, EVENT_ON_FLASH_STATE_CHANGED_CALLBACK, dataMap);
                }
            }
        });
        crnView.setTakePhotoCallback(new TakePhotoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTakePictureResult(TakePhotoCallbackInfo callbackInfo) {
                if (PatchProxy.proxy(new Object[]{callbackInfo}, this, changeQuickRedirect, false, 33686, new Class[]{TakePhotoCallbackInfo.class}).isSupported) {
                    return;
                }
                // The photo result is converted through HybridCameraUtil and ReactNativeJson
                // before being sent as onTakePhotoCallback.
                sendRNEvent(crnView, EVENT_ON_TAKE_PHOTO_CALLBACK, ReactNativeJson.convertJsonToMap(HybridCameraUtil.toCameraTakePhotoResult(callbackInfo)));
            }
        });
        return crnView;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33663, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A fresh map is built on every call, so callers cannot change the table seen by later
        // calls.
        Map<String, Integer> commandMap = new HashMap<>();
        commandMap.put("takePhoto", COMMAND_TAKEPHOTO_ID);
        commandMap.put("switchFlash", COMMAND_SWITCHFLASH_ID);
        commandMap.put("switchCamera", COMMAND_SWITCHCAMERA_ID);
        commandMap.put("viewAppear", COMMAND_VIEWAPPEAR_ID);
        commandMap.put("viewDisappear", COMMAND_VIEWDISAPPEAR_ID);
        return commandMap;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33665, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Registers all four callbacks as direct events, each under a registrationName equal to
        // its event name.
        return MapBuilder.of(
                EVENT_ON_TAKE_PHOTO_CALLBACK, MapBuilder.of("registrationName", EVENT_ON_TAKE_PHOTO_CALLBACK),
                EVENT_ON_CAMERA_ACTION_SUPPORT_CALLBACK, MapBuilder.of("registrationName", EVENT_ON_CAMERA_ACTION_SUPPORT_CALLBACK),
                EVENT_ON_CAMERA_POSITION_CHANGED_CALLBACK, MapBuilder.of("registrationName", EVENT_ON_CAMERA_POSITION_CHANGED_CALLBACK),
                EVENT_ON_FLASH_STATE_CHANGED_CALLBACK, MapBuilder.of("registrationName", EVENT_ON_FLASH_STATE_CHANGED_CALLBACK));
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public void onDropViewInstance(@NonNull CRNCameraView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33666, new Class[]{CRNCameraView.class}).isSupported) {
            return;
        }
        // release() runs before the base class handles the drop.
        if (view != null) {
            view.release();
        }
        super.onDropViewInstance(view);
    }

    @Override
    public void receiveCommand(@NonNull CRNCameraView view, String commandName, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, commandName, args}, this, changeQuickRedirect, false, 33664, new Class[]{CRNCameraView.class, String.class, ReadableArray.class}).isSupported) {
            return;
        }
        // Dispatch by command name happens inside the delegate, which calls back into the
        // interface methods of this manager.
        mDelegate.receiveCommand(view, commandName, args);
    }

    @Override
    @ReactProp(name = "crnParamData")
    public void setCrnParamData(CRNCameraView view, @Nullable String crnParamData) {
        if (PatchProxy.proxy(new Object[]{view, crnParamData}, this, changeQuickRedirect, false, 33668, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        // The parsed params go to setParams as they are, with no null check here.
        CTCameraParams params = JSON.parseObject(crnParamData, CTCameraParams.class);
        view.setParams(params);
    }

    @Override
    public void switchCamera(CRNCameraView view, @Nullable String cameraJson) {
        if (PatchProxy.proxy(new Object[]{view, cameraJson}, this, changeQuickRedirect, false, 33671, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        // Example: cameraJson {"position":1} gives optInt 1 and then
        // CameraFacing.getCameraFacingBgPosition(1). If the JSON is unparsable or lacks
        // "position", cameraFacing stays null and null is passed to the view.
        JSONObject object = HybridParseUtil.convertJSONObject(cameraJson);
        CameraFacing cameraFacing = null;
        if (object != null && object.has("position")) {
            cameraFacing = CameraFacing.getCameraFacingBgPosition(object.optInt("position"));
        }
        view.switchCamera(cameraFacing);
    }

    @Override
    public void switchFlash(CRNCameraView view, @Nullable String flashStateJson) {
        if (PatchProxy.proxy(new Object[]{view, flashStateJson}, this, changeQuickRedirect, false, 33670, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        JSONObject object = HybridParseUtil.convertJSONObject(flashStateJson);
        CameraFlashMode cameraFlashMode = null;
        // Example: {"state":2} gives CameraFlashMode.getCameraFlashModeByState(2). With no "state"
        // key or unparsable text, null reaches view.switchFlash.
        if (object != null && object.has("state")) {
            cameraFlashMode = CameraFlashMode.getCameraFlashModeByState(object.optInt("state"));
        }
        view.switchFlash(cameraFlashMode);
    }

    @Override
    public void takePhoto(CRNCameraView view, @Nullable String takePhotoJson) {
        if (PatchProxy.proxy(new Object[]{view, takePhotoJson}, this, changeQuickRedirect, false, 33669, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        // The JSON argument is ignored. A result the view reports through the TakePhotoCallback
        // set in createViewInstance reaches JS as onTakePhotoCallback.
        view.takePhoto();
    }

    @Override
    public void viewAppear(CRNCameraView view, @Nullable String viewAppearJson) {
        if (PatchProxy.proxy(new Object[]{view, viewAppearJson}, this, changeQuickRedirect, false, 33672, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        // The JS argument is unused; appearing maps to the view's onResume.
        view.onResume();
    }

    @Override
    public void viewDisappear(CRNCameraView view, @Nullable String viewDisappearJson) {
        if (PatchProxy.proxy(new Object[]{view, viewDisappearJson}, this, changeQuickRedirect, false, 33673, new Class[]{CRNCameraView.class, String.class}).isSupported) {
            return;
        }
        // The JS argument is unused; disappearing maps to the view's onStop, not to release, which
        // only onDropViewInstance calls.
        view.onStop();
    }
}
