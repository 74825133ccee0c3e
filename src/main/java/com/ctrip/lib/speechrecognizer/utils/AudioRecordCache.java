/*
 * Buffers recorded audio bytes in a fixed-capacity array: push appends at the end, pop takes from
 * the front, and each call tells the listener once at least one segment's worth of bytes is
 * stored. Both lock on the class object, so every instance shares one lock and the listener
 * callback runs while that lock is held.
 */
package com.ctrip.lib.speechrecognizer.utils;

import com.ctrip.lib.speechrecognizer.listener.OnCacheSgementFullListener;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecordCache{

    private byte[] bytes;
    private int maxSize = 20 * 1024;
    /**
     * Both constructors replace this with CommonUtils.getSegmentBufferSize(), read only once, so
     * later changes to that setting do not reach a cache that already exists.
     */
    private int notifySize = 1024 * 4;

    private AtomicInteger bytesActualLength;
    private OnCacheSgementFullListener listener;

    public AudioRecordCache(){
        bytes = new byte[maxSize];
        notifySize = CommonUtils.getSegmentBufferSize();
        bytesActualLength = new AtomicInteger(0);
    }

    public AudioRecordCache(int maxSize){
        this.maxSize = maxSize;
        bytes = new byte[maxSize];
        notifySize = CommonUtils.getSegmentBufferSize();
        bytesActualLength = new AtomicInteger(0);

    }

    private void checkAndNotify(){
        LogUtils.d("checkAndNotify = " +bytesActualLength.get());
        if (listener != null && bytesActualLength.get() >= notifySize){
            listener.onSgementFull();
            LogUtils.d("checkAndNotify over onFull = " +bytesActualLength.get());
        }
    }

    public void setRecordCacheListener(OnCacheSgementFullListener listener){
        this.listener = listener;
    }

    public int getBytesActualLength(){
        return bytesActualLength.get();
    }

    /**
     * Returns size bytes if that many are stored, otherwise all stored bytes, otherwise null.
     * Example: with 6000 bytes stored, pop(4096) returns the first 4096 and moves the other 1904
     * to the front of a new array.
     */
    public byte[] pop(int size){
        synchronized (AudioRecordCache.class){
            LogUtils.d("enter pop method, data size = " + size);
            byte[] arrays;
            int maxLength = bytesActualLength.get();

            if (maxLength >= size){
                arrays = new byte[size];
                System.arraycopy(bytes,0,arrays,0,size);
                byte[] remaining = new byte[maxSize];
                System.arraycopy(bytes,size,remaining,0,maxLength - size);
                bytesActualLength.set(maxLength - size);
                bytes = remaining;
                checkAndNotify();
                return arrays;
            }
            if (maxLength > 0){
                arrays = new byte[maxLength];
                System.arraycopy(bytes,0,arrays,0,arrays.length);
                bytesActualLength.set(0);
                bytes = null;
                bytes = new byte[maxSize];
                checkAndNotify();
                return arrays;
            }
            return null;
        }
    }

    public void  push(byte[] data){
        synchronized (AudioRecordCache.class){
            LogUtils.d("enter push method, data size = " + data.length);
            // data must fit in maxSize minus bytesActualLength, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(data,0,bytes,bytesActualLength.get(),data.length);
            bytesActualLength.set(bytesActualLength.get() + data.length );
            checkAndNotify();
        }
    }
}
