/*
 * Exposes video upload, upload cancellation, compression and compression cancellation to H5 pages
 * through four JavaScript-callable methods. Each method parses its command string with
 * H5URLCommand and reads bizType, channel and filePath from the command's arguments. It then
 * passes these, with a listener, to the VideoUploadTaskManager or VideoUploadEditorManager
 * singleton. The listeners send progress as JSON events through VideoUploadEventSentManager,
 * tagged with the same three values, and post final results through mHandler to callBackToH5 under
 * the command's callback tag. Every entry point and callback first offers the call to the Robust
 * PatchProxy hook and swallows exceptions by printing their stack trace.
 */
package ctrip.business.videoupload.plugin;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.plugin.H5URLCommand;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadTaskParam;
import ctrip.business.videoupload.manager.VideoUploadEditorManager;
import ctrip.business.videoupload.manager.VideoUploadEventSentManager;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadTaskManager;

import org.json.JSONObject;

public class H5VideoUploadPluginV2 extends H5Plugin {
    /**
     * Robust hot-patch slot read by PatchProxy.proxy; each anonymous listener and runnable below
     * declares its own slot of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String TAG = "VideoSplitUpload_a";

    /**
     * 添加上传任务
     *
     * @param url H5 调用命令
     */
    @JavascriptInterface
    public void addVideoUploadTask(String url) {
        // If an installed patch reports the call as handled through isSupported, the body below is
        // skipped; every method and callback in this class opens with the same guard.
        if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 42368, new Class[] { String.class }).isSupported) {
            return;
        }
        // Any failure, including a command string that cannot be parsed, is printed and dropped,
        // so the page gets no callback.
        try {
            final H5URLCommand command = new H5URLCommand(url);
            final JSONObject paramsJSON = command.getArgumentsDict();
            // With no argument object, nothing is scheduled and no event or callback is ever sent.
            if (paramsJSON != null) {
                // optString yields an empty string for a missing key, so a task is still added
                // with an empty bizType, channel or filePath, unlike the other entry points, which
                // abort.
                final String bizType = paramsJSON.optString("bizType");
                final String channel = paramsJSON.optString("channel");
                final String filePath = paramsJSON.optString("filePath");
                // A missing maxUploadSize becomes 0 through optLong.
                final long maxUploadSize = paramsJSON.optLong("maxUploadSize");
                final String auth = paramsJSON.optString("auth");
                final String originalFilename = paramsJSON.optString("originalFilename");
                // Only the exact value 1 turns the auth check on; for example 0, 2 or a missing
                // key all give false.
                final int withAuthCheck = paramsJSON.optInt("withAuthCheck", 0);
                VideoUploadTaskParam videoUploadTaskParam = new VideoUploadTaskParam.Builder().setMaxUploadSize(maxUploadSize).setAuth(auth).setOriginalFilename(originalFilename).setWithAuthCheck(withAuthCheck == 1).build();
                // bizType, channel and filePath are captured as finals so every event this
                // listener sends is tagged with the task that produced it; command is captured for
                // the final callback.
                VideoUploadTaskManager.getInstance().addVideoUploadTask(bizType, channel, filePath, videoUploadTaskParam, new VideoUploadManager.IVideoUploadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onUploadProgressChange(long progress, long total, boolean complete) {
                        // Primitive arguments are boxed for the patch hook, and the boolean is
                        // carried as a Byte of 1 or 0.
                        if (PatchProxy.proxy(new Object[]{
                                new Long(progress),
                                new Long(total),
                                new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 42372, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                            return;
                        }
                        try {
                            // 上传进度回调
                            JSONObject progressJSON = new JSONObject();
                            // Overall progress is in bytes; for example progress 5242880, total
                            // 20971520 and complete false give bytesWritten 5242880, contentLength
                            // 20971520 and complete "0".
                            progressJSON.put("bytesWritten", progress);
                            progressJSON.put("contentLength", total);
                            // complete is sent as the string "1" or "0", not a JSON boolean, and
                            // every progress event in this class uses the same encoding.
                            progressJSON.put("complete", complete ? "1" : "0");

                            // Progress goes out as a hybrid-channel event rather than through the
                            // command callback, so it can be reported repeatedly without touching
                            // the callback tag.
                            VideoUploadEventSentManager.sendVideoUploadProgressMessage("hybrid", "onVideoUploadProgressChange", progressJSON, bizType, channel, filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSingleBlockUploadProgressChange(int blockNumber, long progress, long total, boolean complete) {
                        if (PatchProxy.proxy(new Object[]{
                                new Integer(blockNumber),
                                new Long(progress),
                                new Long(total),
                                new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 42374, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                            return;
                        }

                        try {
                            // 分块上传进度回调
                            JSONObject progressJSON = new JSONObject();
                            // blockIndex lets the page tell blocks apart; bytesWritten and
                            // contentLength here are the single block's own progress and total,
                            // not the whole file's.
                            progressJSON.put("blockIndex", blockNumber);
                            progressJSON.put("bytesWritten", progress);
                            progressJSON.put("contentLength", total);
                            progressJSON.put("complete", complete ? "1" : "0");
                            VideoUploadEventSentManager.sendVideoUploadProgressMessage("hybrid", "onSingleBlockUploadProgressChange", progressJSON, bizType, channel, filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onVideoEditorProgressChange(float progress, boolean complete) {
                        if (PatchProxy.proxy(new Object[]{
                                new Float(progress),
                                new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 42373, new Class[]{float.class, boolean.class}).isSupported) {
                            return;
                        }
                        try {
                            JSONObject progressJSON = new JSONObject();
                            // progress is passed on as the raw float it arrives as; no scaling or
                            // rounding is applied.
                            progressJSON.put("progress", progress);
                            progressJSON.put("complete", complete ? "1" : "0");

                            // The event name matches the one used by compressVideo's editor
                            // progress, so a page listening for it receives both kinds, told apart
                            // only by bizType, channel and filePath.
                            VideoUploadEventSentManager.sendVideoUploadProgressMessage("hybrid", "onVideoEditorProgressChange", progressJSON, bizType, channel, filePath);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public <T> void onUploadStatusChange(final VideoFileUploadStatus videoFileUploadStatus, final T t) {
                        if (PatchProxy.proxy(new Object[]{videoFileUploadStatus, t}, this, changeQuickRedirect, false, 42375, new Class[]{VideoFileUploadStatus.class, Object.class}).isSupported) {
                            return;
                        }
                        try {
                            JSONObject resultJSON = new JSONObject();
                            // status and data are each left out when null, so the object sent may
                            // be empty.
                            if (videoFileUploadStatus != null) {
                                resultJSON.put("status", videoFileUploadStatus.message);
                            }
                            if (t != null) {
                                // fastjson serializes the payload into a string, so data holds
                                // JSON text rather than a nested object.
                                resultJSON.put("data", JSON.toJSONString(t));
                            }
                            // Only success and failure reach the H5 callback; every other status
                            // reaches the page only through the crn event below.
                            if ((videoFileUploadStatus == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS) || (videoFileUploadStatus == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED)) {
                                // The callback is queued on mHandler instead of being invoked
                                // inside the listener, and it uses the callback tag of the
                                // original command.
                                mHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42376, new Class[0]).isSupported) {
                                            return;
                                        }
                                        // resultJSON is the same object also passed to the crn
                                        // event below, since both refer to one instance built
                                        // before the post.
                                        callBackToH5(command.getCallbackTagName(), resultJSON);
                                    }
                                });
                            }
                            // Every status, terminal or not, is also broadcast on the crn channel,
                            // after the hybrid-style progress events above used the hybrid
                            // channel.
                            VideoUploadEventSentManager.sendVideoUploadProgressMessage("crn", "onVideoUploadStatusChange", resultJSON, bizType, channel, filePath);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 取消上传任务
     *
     * @param url H5 调用命令
     */
    @JavascriptInterface
    public void cancelCurrentVideoUpload(String url) {
        if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 42369, new Class[] { String.class }).isSupported) {
            return;
        }
        try {
            final H5URLCommand command = new H5URLCommand(url);
            JSONObject paramsJSON = command.getArgumentsDict();
            if (paramsJSON != null) {
                // getString throws when a key is missing; the exception lands in the outer catch,
                // so no cancel is attempted and the page gets no callback.
                final String bizType = paramsJSON.getString("bizType");
                final String channel = paramsJSON.getString("channel");
                final String filePath = paramsJSON.getString("filePath");
                // The cancel goes to the upload task manager, keyed by the same three values used
                // when the task was added.
                VideoUploadTaskManager.getInstance().cancelCurrentVideoUpload(bizType, channel, filePath, new VideoUploadManager.IVideoUploadCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancelResult(VideoUploadCancelResult videoUploadCancelResult, String msg) {
                        if (PatchProxy.proxy(new Object[]{videoUploadCancelResult, msg}, this, changeQuickRedirect, false, 42377, new Class[]{VideoUploadCancelResult.class, String.class}).isSupported) {
                            return;
                        }
                        try {
                            final JSONObject resultJSON = new JSONObject();
                            // result carries the cancel outcome's message; data carries the
                            // listener's text message and is left out when that is null or empty.
                            if (videoUploadCancelResult != null) {
                                resultJSON.put("result", videoUploadCancelResult.message);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                resultJSON.put("data", msg);
                            }
                            // Unlike upload status, every cancel result reaches the page through
                            // the callback tag, whatever its value.
                            mHandler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42378, new Class[0]).isSupported) {
                                        return;
                                    }
                                    callBackToH5(command.getCallbackTagName(), resultJSON);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 取消视频压缩
     *
     * @param url H5 调用命令
     */
    @JavascriptInterface
    public void cancelCurrentVideoCompress(String url) {
        if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 42371, new Class[] { String.class }).isSupported) {
            return;
        }
        try {
            final H5URLCommand command = new H5URLCommand(url);
            final JSONObject paramsJSON = command.getArgumentsDict();
            if (paramsJSON != null) {
                // Same required-key rule as cancelling an upload: a missing bizType, channel or
                // filePath stops the call quietly in the outer catch.
                final String bizType = paramsJSON.getString("bizType");
                final String channel = paramsJSON.getString("channel");
                final String filePath = paramsJSON.getString("filePath");
                // This cancel goes to the editor manager, not the upload task manager, so it
                // targets a compression identified by the same three keys.
                VideoUploadEditorManager.getInstance().cancelEditor(bizType, channel, filePath, new VideoUploadEditorManager.IVideoEditorCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancelResult(VideoEditorCancelResult result, String msg) {
                        if (PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 42383, new Class[]{VideoEditorCancelResult.class, String.class}).isSupported) {
                            return;
                        }
                        try {
                            final JSONObject resultJSON = new JSONObject();
                            if (result != null) {
                                // Null result and empty msg are handled as in upload cancellation,
                                // so resultJSON may be empty.
                                resultJSON.put("result", result.message);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                resultJSON.put("data", msg);
                            }
                            mHandler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42384, new Class[0]).isSupported) {
                                        return;
                                    }
                                    callBackToH5(command.getCallbackTagName(), resultJSON);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 压缩视频
     *
     * @param url H5 调用命令
     */
    @JavascriptInterface
    public void compressVideo(String url) {
        if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 42370, new Class[] { String.class }).isSupported) {
            return;
        }
        try {
            final H5URLCommand command = new H5URLCommand(url);
            final JSONObject paramsJSON = command.getArgumentsDict();
            if (paramsJSON != null) {
                // All three keys are required here too; a missing one aborts before compression is
                // requested.
                final String bizType = paramsJSON.getString("bizType");
                final String channel = paramsJSON.getString("channel");
                final String filePath = paramsJSON.getString("filePath");
                // Compression reports its start and progress as hybrid events and its final result
                // through the command callback.
                VideoUploadEditorManager.getInstance().compressVideo(bizType, channel, filePath, new VideoUploadEditorManager.IVideoEditorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onEditorStart() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42380, new Class[0]).isSupported) {
                            return;
                        }
                        // onVideoEditorStart carries an empty JSON object; the event name alone
                        // signals the start.
                        JSONObject progressJSON = new JSONObject();
                        VideoUploadEventSentManager.sendVideoUploadProgressMessage("hybrid", "onVideoEditorStart", progressJSON, bizType, channel, filePath);
                    }

                    @Override
                    public void onEditorProgress(float progress, boolean complete) {
                        if (PatchProxy.proxy(new Object[]{
                                new Float(progress),
                                new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 42379, new Class[]{float.class, boolean.class}).isSupported) {
                            return;
                        }
                        try {
                            JSONObject progressJSON = new JSONObject();
                            progressJSON.put("progress", progress);
                            progressJSON.put("complete", complete ? "1" : "0");

                            // Uses the same event name as the editor progress callback of an
                            // upload task, with the same progress and complete fields.
                            VideoUploadEventSentManager.sendVideoUploadProgressMessage("hybrid", "onVideoEditorProgressChange", progressJSON, bizType, channel, filePath);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public <T> void onEditorResult(VideoEditorResult result, T t) {
                        if (PatchProxy.proxy(new Object[]{result, t}, this, changeQuickRedirect, false, 42381, new Class[]{VideoEditorResult.class, Object.class}).isSupported) {
                            return;
                        }
                        try {
                            final JSONObject resultJSON = new JSONObject();
                            // result message and serialized data follow the same null rules as the
                            // upload status callback, so either field may be absent.
                            if (result != null) {
                                resultJSON.put("result", result.message);
                            }
                            if (t != null) {
                                resultJSON.put("data", JSON.toJSONString(t));
                            }
                            // Each call of onEditorResult posts one callback to the page through
                            // mHandler, whatever the result value is.
                            mHandler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42382, new Class[0]).isSupported) {
                                        return;
                                    }
                                    callBackToH5(command.getCallbackTagName(), resultJSON);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception exp) {
            // Errors raised while parsing the command or asking the editor manager to compress are
            // printed only, and the page receives nothing.
            exp.printStackTrace();
        }
    }
}
