/*
 * Detects screenshots by watching the internal and external MediaStore image tables and checking
 * the newest row's file path for screenshot keywords. startListening creates a HandlerThread and
 * two MediaContentObserver instances, registered through the privacy proxy. A change runs
 * queryLatestMedia on that thread, which reads the newest row and passes it to handleNewMedia.
 * That method requires the row to have been added within a second of now and its path to match a
 * keyword before it calls the listener, still on the handler thread. stopListening unregisters
 * both observers and quits the thread.
 */
package com.ctrip.minotro.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore.Images.Media;

public class ScreenShot {

    private static final String TAG = "ScreenShot";

    /**
     * Lazily created by getInstance and shared process-wide, so start and stop calls act on the
     * same observers and thread.
     */
    private static ScreenShot instance;

    // 读取媒体数据库时需要读取的列
    private static final String[] PROJECTION = {
            Media.DATA,
            Media.DATE_TAKEN,
            Media.DATE_ADDED,
    };

    // 截屏依据中的路径判断关键字
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * Set by startListening and used by both queryLatestMedia and stopListening; null until the
     * first start.
     */
    private ContentResolver resolver;

    private CallbackListener listener;
    // 内部存储器内容观察者
    private MediaContentObserver internalObserver;
    // 外部存储器内容观察者
    private MediaContentObserver externalObserver;

    private HandlerThread mHandlerThread;

    private ScreenShot(){

    }

    private boolean isScreenShotPath(String path) {
        if (path == null) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, e.g.
        // "/Pictures/Screenshots/Screenshot_1.png" becomes
        // "/pictures/screenshots/screenshot_1.png" and matches "screenshot".
        String lowerPath = path.toLowerCase();
        // 判断图片路径是否含有指定的关键字之一，如果有，则认为当前截屏了
        for (String keyWord : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    public interface  CallbackListener{
        void onScreenShot(String path);
    }

    public static ScreenShot getInstance(){
        if (instance == null) {
            synchronized (ScreenShot.class) {
                instance = new ScreenShot();
            }
        }

        return instance;
    }

    // 执行查询
    private void queryLatestMedia(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorting by date added descending puts the newest row first; only that row is read.
            cursor = ScreenShot$_boostWeave.queryContentResolver( resolver, contentUri, PROJECTION, null, null,
                    Media.DATE_ADDED + " desc");

            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                return;
            }

            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(Media.DATA);
            int dateAddedIndex = cursor.getColumnIndex(Media.DATE_ADDED);

            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateAdded = cursor.getLong(dateAddedIndex);

            // 处理获取到的第一行数据
            handleNewMedia(data, dateAdded);

        } catch (Exception e) {
            // Any exception from the query or the column reads is printed and dropped, so a failed
            // lookup simply produces no callback.
            e.printStackTrace();
        } finally {
            // Closing in finally also covers the early returns and exceptions; a null cursor from
            // the privacy proxy is skipped.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // 处理获取到的截屏图片
    private void handleNewMedia(String data, long dateAdded) {
        // 判断获取的媒体是否最近添加
        if (!isRecent(dateAdded)) {
            return;
        }

        // 路径不含关键字时，最多等待约 600 毫秒后再判断
        int checkCount = 0;
        // data is not reassigned inside the loop, so a path without a keyword loops six times
        // (checkCount 0, 100, … 500, stopping at 600) and blocks the handler thread about 600 ms,
        // while a matching path skips the loop.
        while (!isScreenShotPath(data) && checkCount <= 500 ) {
            checkCount = checkCount + 100 ;
            try {Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断图片路径是否含有指定的关键字之一，如果有，则认为当前截屏了
        if (isScreenShotPath(data)) {
            if (listener != null ) {
                // The callback runs on the HandlerThread, not on the main thread.
                listener.onScreenShot(data);
            }
        }
    }

    // 判断当前添加的媒体是否最近的间间内容
    private boolean isRecent(long dateAdded){
        // 如果时间领相差在 1 秒以内都认为是最新插入的内容
        return Math.abs(System.currentTimeMillis() / 1000 - dateAdded) <= 1 ;
    }

    /**
     * 开始监听
     */
    public void startListening(Context context, CallbackListener listener) {
        // Keeps the resolver from the given context and replaces any earlier listener. Every call
        // starts a new HandlerThread that stopListening quits.
        this.resolver = context.getContentResolver();
        this.listener = listener;

        // 创建内容监听器，起一个线程执行handler
        mHandlerThread  = new HandlerThread(TAG );
        mHandlerThread .start();
        Handler handler = new Handler(mHandlerThread.getLooper());
        // Both observers share one handler, so their onChange calls run one at a time on the same
        // thread.
        internalObserver = new MediaContentObserver(Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaContentObserver(Media.EXTERNAL_CONTENT_URI, handler);

        // 注册内容观察者
        ScreenShot$_boostWeave.registerContentObserverProxy(resolver, Media.INTERNAL_CONTENT_URI, false, internalObserver);
        ScreenShot$_boostWeave.registerContentObserverProxy(resolver, Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    /**
     * 停止监听
     */
    public void stopListening() {
        if (resolver != null ){
            // Unregisters the observers created by the latest startListening; quitting the thread
            // afterwards stops its looper from running further changes.
            resolver.unregisterContentObserver(internalObserver);
            resolver.unregisterContentObserver(externalObserver);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    /**
     * 内部类，继承 ContentObserver
     */
    public class MediaContentObserver extends ContentObserver {

        /**
         * The media table this observer's onChange queries again; fixed at construction.
         */
        private Uri uri;

        MediaContentObserver( Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        // 当监听到有新加入媒体文件时，会回调此方法
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // selfChange is ignored: every change triggers a fresh query of the newest row, on the
            // handler's thread.
            queryLatestMedia(uri);
        }
    }

}
