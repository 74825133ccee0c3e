/*
 * Exposes native video work to React Native: starting a video upload, compressing a video, and
 * cancelling either one. Each bridge method turns the JS map into a VideoUploadParam, takes
 * bizType, channel and filePath from it, and passes them to a singleton manager together with an
 * anonymous listener. The listeners build JSONObjects from manager callbacks. Final results go
 * back through the JS Callback via CRNPluginManager.gotoCallback, while intermediate progress is
 * broadcast as named "crn" events tagged with the same three keys, so JS can tell which task an
 * event belongs to. Each bridge operation and listener method first asks the Robust PatchProxy
 * whether a patch handles the call, and returns early if it does.
 */
package ctrip.business.videoupload.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.facebook.fbreact.specs.NativeVideoSplitUploadSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadParam;
import ctrip.business.videoupload.bean.VideoUploadTaskParam;
import ctrip.business.videoupload.manager.VideoUploadEditorManager;
import ctrip.business.videoupload.manager.VideoUploadEventSentManager;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadTaskManager;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONObject;

/**
 * The module is registered under NAME, so the string JS uses to look it up must match both this
 * annotation and getName.
 */
@ReactModule(name = NativeVideoSplitUploadModule.NAME)
public class NativeVideoSplitUploadModule extends NativeVideoSplitUploadSpec {
    public static final String NAME = "VideoSplitUpload";
    /**
     * Slot used by the Robust patch framework; each method passes it to PatchProxy.proxy, and the
     * method's own body is skipped only when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context is passed straight to the generated spec base class, which owns it.
     */
    public NativeVideoSplitUploadModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        // Returns the same constant as the annotation so the two registrations cannot drift apart.
        return NAME;
    }

    @Override
    public void addVideoUploadTask(ReadableMap data, final Callback callback) {
        // When a patch handles this call, nothing below runs and the callback is not touched here.
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 42385, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // A null map takes the else branch and answers with the failed map (code -1); a non-null
        // map is converted first.
        if (data != null) {

            // convertToPOJO maps the JS keys onto VideoUploadParam fields; if the result is null
            // the method returns without invoking the callback, so JS gets no reply.
            VideoUploadParam params = ReactNativeJson.convertToPOJO(data, VideoUploadParam.class);
            if (null == params) {
                return;
            }
            // These are final because the anonymous listener captures them, and every event it
            // sends is tagged with this triple.
            final String bizType = params.getBizType();
            final String channel = params.getChannel();
            final String filePath = params.getFilePath();


            long maxUploadSize = params.getMaxUploadSize();
            String auth = params.getAuth();
            String originalFilename = params.getOriginalFilename();
            // The flag is an int from JS and is true only when it equals exactly 1, so 0, 2 or an
            // absent value (0) all turn the auth check off.
            int withAuthCheck = params.getWithAuthCheck();


            VideoUploadTaskParam uploadParam = new VideoUploadTaskParam.Builder().
                    setMaxUploadSize(maxUploadSize).
                    setAuth(auth).
                    setWithAuthCheck(withAuthCheck==1).
                    setOriginalFilename(originalFilename)
                    .build();

            // The listener outlives this call: the manager invokes it later, and it keeps the
            // captured callback so the final status can still be returned to JS.
            VideoUploadTaskManager.getInstance().addVideoUploadTask(bizType, channel, filePath,
                    uploadParam, new VideoUploadManager.IVideoUploadListener() {
                        // Separate patch slot for the anonymous listener class, used the same way
                        // as the module's own slot.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public <T> void onUploadStatusChange(VideoFileUploadStatus status, T data) {
                            if (PatchProxy.proxy(new Object[]{status, data}, this, changeQuickRedirect, false, 42392, new Class[]{VideoFileUploadStatus.class, Object.class}).isSupported) {
                                return;
                            }
                            try {
                                JSONObject param = new JSONObject();
                                // A null status leaves out the "status" key rather than writing a
                                // null value.
                                if (status != null) {
                                    param.put("status", status.message);
                                }
                                if (data != null) {
                                    // The payload is serialised with fastjson into a JSON string,
                                    // so JS receives "data" as text and must parse it itself.
                                    param.put("data", JSON.toJSONString(data));
                                }


                                // Only SUCCESS and FAILED reach the callback. Both use
                                // buildSuccessMap because the bridge call itself worked; the
                                // upload outcome is carried in "status". Every other status is
                                // reported through the event below only.
                                if (status == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS ||
                                        status == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED) {
                                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(),
                                            ReactNativeJson.convertJsonToMap(param));
                                }
                                // Every status, the final ones included, is also broadcast as an
                                // event, so event listeners see the whole sequence.
                                VideoUploadEventSentManager.sendVideoUploadProgressMessage(
                                        "crn", "onVideoUploadStatusChange", param, bizType, channel, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadProgressChange(long current, long total, boolean complete) {
                            if (PatchProxy.proxy(new Object[]{new Long(current), new Long(total), new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42389, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                                return;
                            }
                            try {
                                JSONObject param = new JSONObject();
                                // Raw byte counts are sent, and JS derives the percentage; for
                                // example, current 5242880 and total 20971520 give 25%.
                                param.put("bytesWritten", current);
                                param.put("contentLength", total);
                                // The completion flag is sent as the string "1" or "0", not as a
                                // boolean, so JS has to compare it as a string.
                                param.put("complete", complete ? "1" : "0");

                                VideoUploadEventSentManager.sendVideoUploadProgressMessage(
                                        "crn", "onVideoUploadProgressChange", param, bizType, channel, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSingleBlockUploadProgressChange(int blockIndex, long current, long total, boolean complete) {
                            if (PatchProxy.proxy(new Object[]{new Integer(blockIndex), new Long(current), new Long(total), new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42391, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                                return;
                            }
                            try {
                                JSONObject param = new JSONObject();
                                // Carries the same fields as the overall progress event, plus
                                // blockIndex, so JS can follow each block on its own.
                                param.put("blockIndex", blockIndex);
                                param.put("bytesWritten", current);
                                param.put("contentLength", total);
                                param.put("complete", complete ? "1" : "0");

                                VideoUploadEventSentManager.sendVideoUploadProgressMessage(
                                        "crn", "onSingleBlockUploadProgressChange", param, bizType, channel, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onVideoEditorProgressChange(float current, boolean complete) {
                            if (PatchProxy.proxy(new Object[]{new Float(current), new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42390, new Class[]{Float.TYPE, Boolean.TYPE}).isSupported) {
                                return;
                            }
                            try {
                                JSONObject param = new JSONObject();
                                // The float is forwarded as given; no range is enforced here.
                                param.put("progress", current);
                                param.put("complete", complete ? "1" : "0");

                                // Uses the same event name as the compressVideo listener, so a JS
                                // subscriber to onVideoEditorProgressChange receives editor
                                // progress from both paths.
                                VideoUploadEventSentManager.sendVideoUploadProgressMessage(
                                        "crn", "onVideoEditorProgressChange", param, bizType, channel, filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // The null check keeps a missing callback from throwing; the reply uses code -1 with a
            // fixed message.
            if (callback != null) {
                callback.invoke(CRNPluginManager.buildFailedMap(-1, "Params Cant be Null!"));
            }
        }
    }

    @Override
    public void cancelCurrentVideoUpload(ReadableMap data, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 42386, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        if (data != null) {

            VideoUploadParam params = ReactNativeJson.convertToPOJO(data, VideoUploadParam.class);
            if (null == params) {
                return;
            }
            String bizType = params.getBizType();
            String channel = params.getChannel();
            String filePath = params.getFilePath();
            VideoUploadTaskManager.getInstance().cancelCurrentVideoUpload(bizType, channel, filePath, new VideoUploadManager.IVideoUploadCancelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancelResult(VideoUploadCancelResult result, String data) {
                    if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 42393, new Class[]{VideoUploadCancelResult.class, String.class}).isSupported) {
                        return;
                    }
                    try {
                        JSONObject param = new JSONObject();
                        if (result != null) {
                            param.put("result", result.message);
                        }
                        // isEmpty covers both null and "", so an empty string leaves out the
                        // "data" key entirely.
                        if (!TextUtils.isEmpty(data)) {
                            param.put("data", data);
                        }
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(),
                                ReactNativeJson.convertJsonToMap(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.invoke(CRNPluginManager.buildFailedMap(-1, "Params Cant be Null!"));
            }
        }
    }

    @Override
    public void cancelCurrentVideoCompress(ReadableMap data, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 42388, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        if (data != null) {

            VideoUploadParam params = ReactNativeJson.convertToPOJO(data, VideoUploadParam.class);
            if (null == params) {
                return;
            }
            String bizType = params.getBizType();
            String channel = params.getChannel();
            String filePath = params.getFilePath();
            // Cancels through the editor manager's listener type, whose result enum differs from
            // the upload cancel result.
            VideoUploadEditorManager.getInstance().cancelEditor(bizType, channel, filePath, new VideoUploadEditorManager.IVideoEditorCancelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancelResult(VideoEditorCancelResult result, String data) {
                    if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 42397, new Class[]{VideoEditorCancelResult.class, String.class}).isSupported) {
                        return;
                    }
                    try {
                        JSONObject param = new JSONObject();
                        if (result != null) {
                            // The result is sent as its message text, so JS compares strings
                            // rather than enum names.
                            param.put("result", result.message);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            param.put("data", data);
                        }
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(),
                                ReactNativeJson.convertJsonToMap(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.invoke(CRNPluginManager.buildFailedMap(-1, "Params Cant be Null!"));
            }
        }
    }

    @Override
    public void compressVideo(ReadableMap data, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 42387, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        if (data != null) {

            VideoUploadParam params = ReactNativeJson.convertToPOJO(data, VideoUploadParam.class);
            if (null == params) {
                return;
            }
            final String bizType = params.getBizType();
            final String channel = params.getChannel();
            final String filePath = params.getFilePath();
            // The three keys are final because all three listener methods capture them to tag
            // events.
            VideoUploadEditorManager.getInstance().compressVideo(bizType, channel, filePath, new VideoUploadEditorManager.IVideoEditorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEditorStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42395, new Class[0]).isSupported) {
                        return;
                    }
                    VideoUploadEventSentManager.sendVideoUploadProgressMessage("crn", "onVideoEditorStart", new JSONObject(),
                            bizType, channel, filePath);
                }

                @Override
                public void onEditorProgress(float current, boolean complete) {
                    if (PatchProxy.proxy(new Object[]{new Float(current), new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42394, new Class[]{Float.TYPE, Boolean.TYPE}).isSupported) {
                        return;
                    }
                    try {
                        JSONObject param = new JSONObject();
                        // Unlike the upload path, this progress comes straight from the
                        // compression listener, but it is sent under the same event name and with
                        // the same fields.
                        param.put("progress", current);
                        param.put("complete", complete ? "1" : "0");
                        VideoUploadEventSentManager.sendVideoUploadProgressMessage("crn", "onVideoEditorProgressChange", param,
                                bizType, channel, filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public <T> void onEditorResult(VideoEditorResult result, T data) {
                    if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 42396, new Class[]{VideoEditorResult.class, Object.class}).isSupported) {
                        return;
                    }
                    try {
                        JSONObject param = new JSONObject();
                        if (result != null) {
                            param.put("result", result.message);
                        }
                        if (data != null) {
                            // Like the upload status, the payload becomes a fastjson string under
                            // "data" that JS has to parse.
                            param.put("data", JSON.toJSONString(data));
                        }

                        // The success map marks that the bridge call worked; the compression
                        // outcome is in "result".
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(),
                                ReactNativeJson.convertJsonToMap(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Same null-input reply as the other bridge methods: code -1 with a fixed message.
            if (callback != null) {
                callback.invoke(CRNPluginManager.buildFailedMap(-1, "Params Cant be Null!"));
            }
        }
    }
}
