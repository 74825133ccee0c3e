/*
 * Holds process-wide SDK settings in static fields: the recording audio format, segment size,
 * logging switches, the Android Context, user and auth strings, business type, environment and UBT
 * mode. Other code reads them through the getters. The environment picks the WebSocket address and
 * the cache folders. The folder, network and SharedPreferences helpers need the Context, so
 * setContext must run before them. release resets the session values but leaves Context, UBT mode
 * and the audio settings as they are.
 */
package com.ctrip.lib.speechrecognizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ctrip.lib.speechrecognizer.logtrace.UBTModeType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class CommonUtils {

    private static final String VERSION = "v0.01";
    private static int audioInputChannel = AudioFormat.CHANNEL_IN_MONO;//单通道
    private static int audioOutputChannel = AudioFormat.CHANNEL_OUT_MONO;
    private static int audioSampleRate = 8000;//采样率8kHZ
    private static int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;//量化16位
    /**
     * One 4096-byte segment holds 2048 16-bit mono samples, which at 8000 Hz is 256 ms of audio.
     * AudioRecordCache reads this value in its constructor, so setSegmentBufferSize only affects
     * caches created after the call.
     */
    private static int segmentBufferSize = 1024 * 4;//音频切片大小是1024*4 = 4096

    private static boolean isPrintLog = false;
    private static boolean isSaveLog = false;

    private static Context context;

    private static String uid;
    private static String auth;
    private static String bizType;
    private static SDKEnvironment environment = SDKEnvironment.PRO;

    private static UBTModeType ubtModeType = UBTModeType.USEUBT_APP;

    public static int getAudioInputChannel() {
        return audioInputChannel;
    }

    public static int getAudioOutputChannel() {
        return audioOutputChannel;
    }

    public static int getAudioSampleRate() {
        return audioSampleRate;
    }

    public static int getAudioEncoding() {
        return audioEncoding;
    }

    public static int getSegmentBufferSize() {
        return segmentBufferSize;
    }

    public static boolean isPrintLog() {
        return isPrintLog;
    }

    public static boolean isSaveLog() {
        return isSaveLog;
    }

    public static void setSegmentBufferSize(int segmentBufferSize) {
        CommonUtils.segmentBufferSize = segmentBufferSize;
    }

    public static void setIsPrintLog(boolean isPrintLog) {
        CommonUtils.isPrintLog = isPrintLog;
    }

    public static void setIsSaveLog(boolean isSaveLog) {
        CommonUtils.isSaveLog = isSaveLog;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CommonUtils.context = context;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        CommonUtils.uid = uid;
    }

    public static String getAuth(){
        return auth;
    }

    public static void setAuth(String authInfo){
        CommonUtils.auth = authInfo;
    }

    public static String getBizType() {
        return bizType;
    }

    public static void setBizType(String bizType) {
        CommonUtils.bizType = bizType;
    }

    public static SDKEnvironment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(SDKEnvironment environment) {
        CommonUtils.environment = environment;
    }

    public static UBTModeType getUbtModeType() {
        return ubtModeType;
    }

    public static void setUbtModeType(UBTModeType ubtModeType) {
        CommonUtils.ubtModeType = ubtModeType;
    }

    public static void release(){
        setIsPrintLog(false);
        setIsSaveLog(false);
        setUid(null);
        setAuth(null);
        setBizType(null);
        // Restores the initial PRO environment, so after release getLogFolder returns null and PCM
        // files go to internal cache storage.
        environment = SDKEnvironment.PRO;
    }

    /**
     * 生成id
     * @return
     */
    public static String generateId(){
        // Each call returns a new random (version 4) UUID in its 36-character string form.
        return UUID.randomUUID().toString();
    }

    /**
     * md5 encoding
     * @param text
     * @return
     */
    public static String md5(String text){
        // Text that StringUtils.isEmpty rejects yields an empty string instead of a hash.
        if (StringUtils.isEmpty(text)){
            return "";
        }
        String result = "";
        try {
            MessageDigest complete = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] digest = complete.digest(text.getBytes());
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns the signed byte into 0–255; a value of 10 gives "a",
                // which is padded to "0a", so the 16 digest bytes always make 32 lowercase hex
                // characters.
                String hex = Integer.toHexString(digest[i] & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                result += hex;
            }
        } catch (NoSuchAlgorithmException e) {
            // Failure to obtain an MD5 digest is reported as an empty string, the same as for
            // empty input.
            return "";
        }
        return result;
    }

    /**
     * 获取SDK版本号
     * @return
     */
    public static String getVERSION() {
        return VERSION;
    }

    /**
     * 获取分析地址
     * @return
     */
    public static String getWSUrl(){
        // Every branch, including the fallback for any other environment, returns the same
        // WebSocket address.
        if (CommonUtils.environment == SDKEnvironment.FAT || CommonUtils.environment == SDKEnvironment.UAT){
            return "ws://asr.service.example/bdasr";
        }else if (CommonUtils.environment == SDKEnvironment.PRO){
            return "ws://asr.service.example/bdasr";
        }
        return "ws://asr.service.example/bdasr";
    }

    public static String getLogFolder(){
        String logFolderStr = null ;
        if(CommonUtils.environment == SDKEnvironment.FAT || CommonUtils.environment == SDKEnvironment.UAT ){
            // Only FAT and UAT get a log folder, on external cache storage; every other
            // environment gets null. getContext() must be non-null, and getExternalCacheDir()
            // returns null when external storage is unavailable, which would throw here.
            logFolderStr = CommonUtils.getContext().getExternalCacheDir().getAbsoluteFile() + "/speech_recognizer/log";
        }
        return logFolderStr;
    }

    public static String getPCMCacheFolder(){
        String cacheFolderStr = null ;
        if(CommonUtils.environment == SDKEnvironment.FAT || CommonUtils.environment == SDKEnvironment.UAT ){
            cacheFolderStr = CommonUtils.getContext().getExternalCacheDir().getAbsoluteFile() + "/speech_recognizer/audio";
        }else{
            // Every environment other than FAT and UAT, PRO included, keeps PCM files in internal
            // cache storage.
            cacheFolderStr = CommonUtils.getContext().getCacheDir().getAbsoluteFile() + "/speech_recognizer/audio";
        }
        return cacheFolderStr;
    }

    /**
     * 判断网络连接
     * @return
     */
    public static boolean isNetworkAvailable() {
        Context context = CommonUtils.getContext();
        if (context == null) {
            // With no Context the check cannot be made, so the network is assumed available.
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        NetworkInfo networkInfo = null;
        boolean available = true;
        try {
            networkInfo = connectivity.getActiveNetworkInfo();
        }catch (Exception e){
            LogUtils.e("isNetworkAvailable throw exceptionm, message = " + e.getMessage());
            networkInfo = null;
        }
        if (networkInfo == null || !networkInfo.isAvailable()) {
            available = false;
        }
        return available;
    }

    public static void saveSharedPreference(String key,String value){
        Context context = CommonUtils.context;
        if (context != null){
            SharedPreferences.Editor edit = context.getSharedPreferences("sr_config", Context.MODE_PRIVATE).edit();
            edit.putString(key,value);
            // commit() writes synchronously before returning; with no Context the value is dropped
            // without any signal.
            edit.commit();
        }
    }

    public static String getSharedPreference(String key){
        Context context = CommonUtils.context;
        String value = "";
        if (context != null){
            SharedPreferences shared = context.getSharedPreferences("sr_config", Context.MODE_PRIVATE);
             // A missing key and a null Context both yield "" rather than null.
             value = shared.getString(key, "");
        }
        return value;
    }


}
