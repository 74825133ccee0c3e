/*
 * Starts the recognizer from its uninitialized state. init copies the SRConfig settings into the
 * process-wide CommonUtils values and returns early with an error if there is no context or no
 * network. It then trims old log and PCM cache files, starts the log trace manager and opens the
 * WebSocket connection. The outcome arrives through the connect callback, which moves to
 * INITIALIZED on success. Each failure path calls updateStateToCurrent and reports its error code
 * through the callback when one is given.
 */
package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.logtrace.LogTraceManager;
import com.ctrip.lib.speechrecognizer.logtrace.LogTraceUtils;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.FileComparator;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.ctrip.lib.speechrecognizer.ws.WebSocketManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UninitializedState extends BaseRecognizerState {

    public UninitializedState(SpeechRecognizerImpl recognizer){
        super(recognizer);
        mState = RecognizerState.UNINITIALIZED;
    }

    /**
     * clear Log files
     */
    private void clearLogIfNeed() {
        // Keeps only the four most recently modified entries in the log folder, creating the
        // folder first if it is missing.
        LogUtils.d("enter clearLogIfNeed method");
        String logFolderPath = CommonUtils.getLogFolder();
        if (StringUtils.isEmpty(logFolderPath)) {
            return;
        }
        File logFolder = new File(logFolderPath);
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        if (logFolder.exists() && logFolder.isDirectory()){
            List<File> files = Arrays.asList(logFolder.listFiles());
            if (files != null && files.size() > 3){
                // FileComparator orders newest first, so indices 0 to 3 survive. With 6 files, the
                // loop deletes indices 5 and 4, then breaks at index 3.
                Collections.sort(files,new FileComparator());
                for (int i = files.size() - 1; i >= 0; i --){
                    if (i > 3){
                        File file = files.get(i);
                        file.delete();
                    }else{
                        break;
                    }
                }
            }
        }
    }

    //clear PCM cache
    private void clearPCMCacheIfNeed() {
        // Applies the same pruning as clearLogIfNeed, but to the PCM cache folder, and keeps
        // eleven entries.
        LogUtils.d("enter clearPCMCacheIfNeed method");
        String pcmCachePath = CommonUtils.getPCMCacheFolder();
        if (StringUtils.isEmpty(pcmCachePath)) {
            return;
        }
        File pcmCacheFolder = new File(pcmCachePath);
        if (!pcmCacheFolder.exists()) {
            pcmCacheFolder.mkdirs();
        }
        if (pcmCacheFolder.exists() && pcmCacheFolder.isDirectory()){
            List<File> files = Arrays.asList(pcmCacheFolder.listFiles());
            if (files != null && files.size() > 10){
                // The list is again ordered newest first. With 14 files, indices 13, 12 and 11 are
                // deleted and the loop breaks at index 10, leaving 11 files.
                Collections.sort(files,new FileComparator());
                for (int i = files.size() -1; i >= 0; i --){
                    if(i > 10){
                        File file = files.get(i);
                        file.delete();
                    }else{
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void init(SRConfig config, final ResultCallBack callBack){
        synchronized (lock){
            LogUtils.i("enter init method; config = " + config);
            // InitializationState is entered before any check, so each early return below has to
            // call updateStateToCurrent to leave it.
            updateState(new InitializationState(mRecognizer));

            // These settings are stored globally before the context check, so they stay applied
            // even when init fails below.
            CommonUtils.setIsPrintLog(config.isEnablePrintLog());
            CommonUtils.setIsSaveLog(config.isEnableSaveLog());
            CommonUtils.setBizType(config.getBizType());
            CommonUtils.setUid(config.getUid());
            CommonUtils.setEnvironment(config.getEnvironment());
            CommonUtils.setAuth(config.getAuth());
            if (CommonUtils.getContext() == null){
                LogUtils.e("context is null;");
                updateStateToCurrent();
                LogTraceUtils.logInit(CommonUtils.getVERSION(),"Failed",ErrorCode.ERROR_CONTEXT_IS_NULL);
                if (callBack != null){
                    callBack.onResult(ErrorCode.ERROR_CONTEXT_IS_NULL,null,null);
                }
                return;
            }
            if (!CommonUtils.isNetworkAvailable()){
                //网络不通畅
                LogUtils.e("network is not available;");
                updateStateToCurrent();
                LogTraceUtils.logInit(CommonUtils.getVERSION(),"Failed",ErrorCode.ERROR_NETWORK_CONNECTION);
                if (callBack != null){
                    callBack.onResult(ErrorCode.ERROR_NETWORK_CONNECTION,null,null);
                }
                return;
            }
            // Pruning and trace setup happen only after both checks pass, so a failed check leaves
            // the log and cache folders untouched.
            clearLogIfNeed();
            clearPCMCacheIfNeed();
            LogTraceManager.getInstance().init();
            WebSocketManager.getInstance().connect(new ResultCallBack<Boolean>() {
                @Override
                public void onResult(ErrorCode errorCode, Boolean isConnected, String operationId) {
                    // Success needs both a SUCCESS code and a true isConnected. Any other outcome
                    // is reported as ERROR_NETWORK_CONNECTION, whatever code connect passed.
                    if (errorCode == ErrorCode.SUCCESS && isConnected){
                        updateState(createRecognizerState(RecognizerState.INITIALIZED));
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.SUCCESS, null, null);
                        }
                        // The success trace is logged only after the caller's callback has run.
                        LogTraceUtils.logInit(CommonUtils.getVERSION(),"Success",null);
                    }else{
                        updateStateToCurrent();
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.ERROR_NETWORK_CONNECTION, null, null);
                        }
                        LogTraceUtils.logInit(CommonUtils.getVERSION(),"Failed",ErrorCode.ERROR_NETWORK_CONNECTION);
                    }
                }
            },true);


        }
    }

}
