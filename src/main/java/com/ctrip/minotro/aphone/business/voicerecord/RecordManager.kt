/*
 * Records microphone PCM through AudioRecord and hands it to a VoiceListener in numbered chunks,
 * with a decibel estimate for each read. start bumps the session counter, tears down the previous
 * recorder and pools, checks RECORD_AUDIO, then startRecording builds and starts the recorder on
 * the request pool and queues an AudioRecordRunnable on the one-thread send pool. That runnable
 * reads in a loop and feeds processAudioData, which gathers bytes into the shared buffer and
 * flushes them by size or time. When the loop ends it flushes the remainder and calls
 * stopRecording. All state lives in this object's fields, and the session counter keeps a stale
 * runnable from touching a newer recording.
 */
package com.ctrip.minotro.aphone.business.voicerecord

import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder.AudioSource
import com.android.app.permission.PermissionUtils
import com.android.app.permission.PermissionsDispatcher
import ctrip.foundation.util.LogUtil
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.log10
import okio.ByteString

object RecordManager {
    const val ERROR_UNKNOWN = -1
    private const val ERROR_BUSY = -10
    private const val ERROR_RECORDING = -13
    private const val PERMISSION_REQUEST_CODE = 143
    const val TAG = "RecordManager"

    /*
* 音频配置默认值
* */
    private var audioRecord: AudioRecord? = null
    /**
     * When true, processAudioData drops incoming reads and skips flushing.
     */
    private var paused = false
    private var listener: VoiceListener? = null

    //线程池
    private var requestExecutor: Executor? = null
    private var sendExecutor: Executor? = null

    /**
     * Measured from the moment the capture runnable starts, not from AudioRecord.startRecording.
     */
    private const val MAX_RECORD_DURATION_MS = 30 * 1000//最大录音时长
    private var listenRequested = false//是否请求录音
    private var bufferLength = 0
    /**
     * Reset to 0 when each capture run starts and incremented before each onData, so the first
     * chunk is 1.
     */
    private var sequenceIndex = 0 // 分块序号，从1开始递增
    private var lastFlushTime = 0L // 上次发送时间，用于强制刷新
    private var sampleRate = 16000 // 16kHz
    private val audioSource = AudioSource.VOICE_COMMUNICATION
    private const val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private var audioFormat = AudioFormat.ENCODING_PCM_16BIT
    private var minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)

    //录音状态
    private val isRecording = AtomicBoolean(false)
    private val isCancelled = AtomicBoolean(false)
    /**
     * Incremented by every start; each AudioRecordRunnable keeps the value from when it was built
     * and stops quietly once the two differ.
     */
    private val sessionId = AtomicInteger(0)
    /**
     * Flush threshold in bytes. At 16 kHz, 16-bit mono (32000 bytes/s), 5120 bytes is 160 ms, the
     * same as maxChunkIntervalMs.
     */
    private var sendBufferSize = 5120
    private val maxChunkIntervalMs = 160 // 最大分块间隔160ms
    /**
     * Reallocated at the start of each capture run, so a new sendBufferSize from configure applies
     * to the next recording.
     */
    private var buffer = ByteArray(sendBufferSize)
    private val cacheList: MutableList<CacheData> = Collections.synchronizedList(LinkedList())

    /**
     * A non-positive rate falls back to 16000. encodePCM "8" selects 8-bit, any other non-null
     * value 16-bit, and null keeps the current format. A non-positive sendBufferSize keeps the old
     * one. minBufferSize is recomputed because it sizes both the recorder and each read.
     */
    fun configure(sampleRate: Int, encodePCM: String?, sendBufferSize: Int) {
        RecordManager.sampleRate = if (sampleRate <= 0) 16000 else sampleRate
        if (null != encodePCM) {
            audioFormat = when (encodePCM) {
                "8" -> AudioFormat.ENCODING_PCM_8BIT
                "16" -> AudioFormat.ENCODING_PCM_16BIT
                else -> AudioFormat.ENCODING_PCM_16BIT
            }
        }
        if (sendBufferSize > 0) {
            RecordManager.sendBufferSize = sendBufferSize
        }
        minBufferSize = AudioRecord.getMinBufferSize(RecordManager.sampleRate, channelConfig, audioFormat)
    }

    /**
     * 释放语音识别，推荐在界面销毁的时候调用
     */
    fun release() {
        LogUtil.d(TAG,"release ")
        // shutdownNow interrupts any running task. The pools are set to null so the getters build
        // fresh ones next time. Any exception is only printed.
        try {
            cacheList.clear()
            releaseAudioRecord()
            requestExecutor?.let {
                (it as ThreadPoolExecutor).shutdownNow()
                requestExecutor = null
            }
            sendExecutor?.let {
                (it as ThreadPoolExecutor).shutdownNow()
                sendExecutor = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
* 清空缓存并启动录音
* */
    fun resetAndStartRecording() {
        cacheList.clear()
        startRecording()
    }

    /**
     * 开始录音，监听回调会在子线程调用
     *
     * @param context 上下文
     * @param listener  监听，监听回调会在子线程调用
     */
    fun start(context: Context?, listener: VoiceListener?) {

        // Incremented before release so a capture loop that is still running sees the mismatch and
        // skips its final flush, stop and error callbacks.
        sessionId.incrementAndGet()
        //释放上次录音资源
        release()
        this.listener = listener
        paused = false
        //检查权限
        val miss = missingPermissions(context)
        // missingPermissions returns null when the permission is granted. Otherwise the list holds
        // only RECORD_AUDIO, so onError always fires with that name and recording is not started.
        if (miss != null) {
            if (miss.isNotEmpty()) {//有没有权限
                requestPermissions(context, miss)
                //如果只是缺少一个权限，直接回调
                if (miss.size == 1) {
                    listener?.onError(ERROR_UNKNOWN, miss[0])
                }
                return
            }
        }
        // Gate checked by startRecording.
        listenRequested = true
        //开始录音
        resetAndStartRecording()
    }


    fun stopListening() {
        LogUtil.d(TAG,"stopListening")

        // Does not stop the recorder itself; the capture loop sees the flag on its next pass,
        // flushes what is buffered and then calls stopRecording.
        isRecording.set(false)

    }

    fun destroy() {
        // Cancelling first makes processAudioData drop the remaining data, so no trailing chunk is
        // sent before release.
        cancelRecognizer()
        release()
    }

    fun cancelRecognizer() {
        LogUtil.d(TAG,"cancelRecognizer ")
        isCancelled.set(true)
        stopListening()
    }

    //提供释放
    @Synchronized
    private fun releaseAudioRecord() {
        // Synchronized on the object. Also clears isRecording, so a capture loop still running
        // exits on its next check.
        try {
            if (audioRecord != null) {
                audioRecord?.release()
                audioRecord = null
            }
            isRecording.set(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
 * 处理音频数据(采集线程)
 * */
    private fun processAudioData(buffer: ByteArray, size: Int, volume: Int) {
        // Runs on the send thread. Because of the cancelled check, the final -1 flush is skipped
        // after cancelRecognizer.
        if (paused || isCancelled.get())
            return
        val currentTime = System.currentTimeMillis()
        val timeSinceLastFlush = currentTime - lastFlushTime
        // size < 0 is the end marker. For example, with 4096 bytes buffered and a 1280-byte read,
        // 5376 ≥ 5120, so the 4096 bytes are sent and then the 1280 are stored. A time-based or
        // end flush can send a zero-length array. The volume passed belongs to the current read.
        val shouldFlush =size < 0 || timeSinceLastFlush > maxChunkIntervalMs || bufferLength + size >= sendBufferSize
        // 如果需要发送，先发送当前缓冲区
        if (shouldFlush) {
            val finalBuffer = ByteArray(bufferLength)
            System.arraycopy(RecordManager.buffer, 0, finalBuffer, 0, bufferLength)
            sequenceIndex++
            listener?.onData(finalBuffer, sequenceIndex, volume)
            bufferLength = 0
            lastFlushTime = System.currentTimeMillis()
        }
        // 累积新的音频数据
        if (size > 0) {
            System.arraycopy(buffer, 0, RecordManager.buffer, bufferLength, size)
            bufferLength += size
        }
    }
    /*
    * 开始录音
    * */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        // Runs on the caller's thread; listenRequested stays false until a start call has passed
        // the permission check.
        if(!listenRequested){
            return
        }
        isCancelled.set(false)
        try {
            // start always releases first, which clears this flag, so ERROR_BUSY comes only from
            // calling resetAndStartRecording while a recording is running.
            if (isRecording.get()) {
                listener?.onError(ERROR_BUSY, "recoding...")
                return
            }
            // Reuses an existing recorder. isRecording is set only after startRecording succeeds.
            // The runnable records the session id when it is built here.
            getRequestExecutor()?.execute(Runnable { //子线程执行
                try {
                    //1.初始化麦克风设备
                    audioRecord = audioRecord ?: AudioRecord(
                        audioSource,
                        sampleRate,
                        channelConfig,
                        audioFormat,
                        minBufferSize
                    )
                    audioRecord?.startRecording()
                    //2.启动语音识别
                    isRecording.set(true)
                    bufferLength = 0 // 重置缓冲区
                    getSendExecutor(this)?.execute(AudioRecordRunnable())
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onError(ERROR_RECORDING, "recodingError")
                }
            })
        }catch (err:Exception){
            LogUtil.d(TAG,"startRecording error: ",err)
        }
    }

    private fun stopRecording() {
        LogUtil.d(TAG,"stopRecoding")
        // Runs on the request pool. releaseRecorder nulls audioRecord, so a later start builds a
        // new one.
        getRequestExecutor()!!.execute {
            try {
                isRecording.set(false)
                audioRecord?.let { audioRecord->audioRecord?.stop() }
                releaseRecorder(this@RecordManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class AudioRecordRunnable : Runnable {
        /**
         * Taken when the runnable is built in startRecording, not when it runs.
         */
        private val session = sessionId.get()

        override fun run() {
            try {
                val startTime = System.currentTimeMillis()
                // Resets the chunking state shared with processAudioData, so numbering and timing
                // restart for each recording.
                bufferLength = 0
                sequenceIndex = 0
                lastFlushTime = startTime
                buffer = ByteArray(sendBufferSize)
                // 读取音频数据
                val tempBuffer = ByteArray(minBufferSize)
                while (isRecording.get() && session == sessionId.get() && System.currentTimeMillis() - startTime <= MAX_RECORD_DURATION_MS) {

                    //3.采集声音
                    val readSize = audioRecord?.read(tempBuffer, 0, minBufferSize) ?: 0
                    if (readSize > 0) {
                        //4.音量计算
                        val volume = measureVolume(RecordManager, tempBuffer)
                        // Positive dB means the mean absolute sample is above 1.
                        if (listener != null && volume > 0) {
                            listener?.onVolume(volume.toInt())
                        }
                        dispatchAudioData(RecordManager, tempBuffer, readSize, volume.toInt())

                    } else if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize == AudioRecord.ERROR_BAD_VALUE) {

                        break
                    }
                }
                // A newer start has already released everything, so a stale loop returns without
                // flushing or stopping.
                if (session != sessionId.get()) {
                    return
                }
                // -1 forces processAudioData to send the bytes still buffered.
                dispatchAudioData(RecordManager, tempBuffer, -1, 0)

                //5.停止录音
                stopRecordingTask(RecordManager)
            } catch (e: Exception) {
                // Same stale-session guard: only the current session stops the recorder and
                // reports the error.
                if (session != sessionId.get()) {
                    return
                }
                stopRecordingTask(RecordManager)
                listener?.onError(ERROR_RECORDING, "recodingError")
                LogUtil.d(TAG,e)
            }
        }

    }


    /**
     * Little-endian pairs: bytes 0x34, 0x12 give 0x1234. An odd trailing byte is dropped.
     */
    private fun toShortArray(data: ByteArray): ShortArray {
        val shortData = ShortArray(data.size shr 1) // 除以2
        for (i in shortData.indices) {
            shortData[i] = (data[i shl 1].toInt() and 0xFF
                    or (data[(i shl 1) + 1].toInt() and 0xFF shl 8)).toShort()
        }
        return shortData
    }

    /*
   * 计算分贝
   * */
    private fun calculateDecibels(buffer: ByteArray): Double {
        // 20·log10 of the mean absolute sample: a mean of 1000 gives 60 dB and 32768 gives about
        // 90.3. All zeros gives negative infinity, which toInt turns into Int.MIN_VALUE.
        val shortArray = toShortArray(buffer)
        var sum = 0L
        for (value in shortArray) {
            sum += abs(value.toInt()).toLong()
        }
        val mean = sum.toDouble() / shortArray.size
        return 20 * log10(mean)
    }

    /*
* 计算音量
* */
    private fun measureVolume(manager: RecordManager, buffer: ByteArray) = manager.calculateDecibels(buffer)


    /*
* 请求线程池
* */
    fun getRequestExecutor(): Executor? = requestExecutor ?: synchronized(this::class.java) {
        // Lazy creation with a check inside a lock on the class, using three threads.
        requestExecutor = requestExecutor ?: createExecutor(3, CustomerThreadFactory("RequestTask"))
        requestExecutor
    }

    /*
* 发送线程池
* */
    private fun getSendExecutor(manager: RecordManager) = manager.obtainSendExecutor()
    /**
     * One thread, so capture runnables run one after another.
     */
    private fun obtainSendExecutor() = sendExecutor ?: synchronized(this::class.java) {
        sendExecutor = sendExecutor ?: createExecutor(1, CustomerThreadFactory("SendMsgTask"))
        sendExecutor
    }


    /**
     * Fixed-size pool with an unbounded queue, so tasks are rejected only after shutdown, and
     * DiscardPolicy then drops them without an error. Idle core threads end after 60 s.
     */
    private fun createExecutor(poolSize: Int, factory: ThreadFactory?): Executor {
        val queue = LinkedBlockingQueue<Runnable>()
        val executor = factory?.let {
            ThreadPoolExecutor(poolSize, poolSize, 60000, TimeUnit.MILLISECONDS, queue, it)
        } ?: ThreadPoolExecutor(poolSize, poolSize, 60000, TimeUnit.MILLISECONDS, queue)
        executor.allowCoreThreadTimeOut(true)
        executor.rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy() // 添加拒绝策略
        return executor
    }

    /*
* 提供释放
* */
    private fun releaseRecorder(manager: RecordManager) = manager.releaseAudioRecord()
    /*
* 提供分发发送块
* */

    private fun dispatchAudioData(manager: RecordManager, buffer: ByteArray, size: Int, volume: Int) = manager.processAudioData(buffer, size, volume)
    /*
* 提供结束录音
* */
    private fun stopRecordingTask(manager: RecordManager) = manager.stopRecording()


    /*
* 自定义线程工厂
* */
    class CustomerThreadFactory(private val tag: String) : ThreadFactory {
        // Gives thread names such as "RequestTask #1", counted per factory.
        private val threadCounter = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread =
                Thread(r, "$tag #${threadCounter.getAndIncrement()}")
    }

    /*
     * 消息缓存内容
     * */
    class CacheData(var action: String, var data: ByteString?)

    /**
     * onData and onVolume run on the send thread. onError can come from the request thread, the
     * send thread or the thread that called start.
     */
    interface VoiceListener {
        // 音频块回调
        fun onData(msg: ByteArray, index: Int, volume: Int)

        // 异常回调
        fun onError(errorCode: Int, msg: String?)
        //声量回调
        fun onVolume(volume: Int)

    }

    /**
     * Asks only when context is an Activity; with any other context nothing is requested. A null
     * list throws.
     */
    fun requestPermissions(context: Context?, miss: List<String>?) {
        if (miss!!.isNotEmpty()) {
            if (context is Activity) {
                PermissionsDispatcher.requestPermissions(context, PERMISSION_REQUEST_CODE, *miss.toTypedArray())
            }
        }
    }


    //检测缺失的权限
    private fun missingPermissions(context: Context?): List<String>? {
        // Returns null when RECORD_AUDIO is granted, so callers must treat null as "nothing
        // missing".
        var request: ArrayList<String>? = null
        if (!PermissionUtils.hasSelfPermissions(context, RECORD_AUDIO)) {
            request = ArrayList(2)
            request.add(RECORD_AUDIO)
        }
        return request
    }
}
