/*
 * Combines static per-character coordinate storage with a Handler that decodes camera frames on
 * the looper it is bound to. A scan_decode message carries frame bytes in obj and width and height
 * in arg1 and arg2. ocr passes them to scanFromData when the activity is a ScanNoFrameActivity and
 * posts success or failure to the activity's handler. A scan_quit message stops all further work
 * and quits the looper. The class also keeps a first-focus timestamp and a positions string in
 * static fields, and clear() resets only the timestamp.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.R;
import ctrip.android.view.scan.activity.CaptureActivity;
import ctrip.android.view.scan.activity.ScanNoFrameActivity;
import ctrip.foundation.FoundationContextHolder;

public class LibScanPassport extends Handler {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set to false by scan_quit; after that every message is ignored, including decode requests
   * already queued.
   */
  private boolean            running = true;
  private final CaptureActivity activity;
  private final Context context;

	static {
		AppMethodBeat.i(11824);
		try {
			// A missing library is only printed, so the class still loads and only the native call
			// fails later.
			System.loadLibrary("cardscan");// 加载JNI库
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		cPosition = new int[4 * 44]; // 获取结果字串列坐标
		AppMethodBeat.o(11824);
	}
    private static int[]        cPosition;                                                             // 获取结果字串列坐标，每个字符4个值
    /**
     * Written and read only through setPositionsStr and getPositionsStr; nothing in this class
     * parses it.
     */
    private static String       cPositionsStr;
    
    /**
     * Zero means no focus time has been recorded yet; setFirstFocusTime writes it only while it is
     * zero, and clear() sets it back to zero.
     */
    private static long         cFirstFocusTime;

    /**
     * As a static synchronized method it locks LibScanPassport.class, so two threads cannot run
     * the native scan at the same time.
     */
    public static native synchronized String scanByte(byte[] rawBuffer, int left, int top, int right, int bottom, int previewWidth,
            int previewHeight, int vswitch);

    public static boolean isTestB() {
        return true;
    }
    
    public static Object getAppContext(){
    	PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29106, new Class[0]);
    	if (result.isSupported) {
    		return result.result;
    	}
    	AppMethodBeat.i(11819);
    	Context context = FoundationContextHolder.getApplication().getApplicationContext();
		AppMethodBeat.o(11819);
		return context;
    }

    public static void setPostion(int[] position) {
        cPosition = position;
    }

    public static PP getCharPosition(int nSeq) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(nSeq)}, null, changeQuickRedirect, true, 29108,
                new Class[]{int.class});
        if (result.isSupported) {
            return (PP) result.result;
        }
    	AppMethodBeat.i(11822);
        PP pp = new PP();
        // Four ints per character in left, top, right, bottom order; nSeq 2 reads elements 8 to
        // 11, and nSeq must stay below cPosition.length / 4.
        nSeq = nSeq * 4;
        pp.left = cPosition[nSeq + 0];
        pp.top = cPosition[nSeq + 1];
        pp.right = cPosition[nSeq + 2];
        pp.bottom = cPosition[nSeq + 3];
        AppMethodBeat.o(11822);
        return pp;
    }

    // 第一次对焦完成时
    public static void setFirstFocusTime() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29107, new Class[0]).isSupported) return;
    	AppMethodBeat.i(11820);
        // Only the first call after class load or clear() stores the time; focus events at 1000 ms
        // and then 1500 ms leave 1000.
        if (0 == cFirstFocusTime) {
            cFirstFocusTime = System.currentTimeMillis();
        }
        AppMethodBeat.o(11820);
    }

    public static long getFirstFocusTime() {
        return cFirstFocusTime;
    }

    /**
     * cPosition and cPositionsStr keep their values; only the focus timestamp is reset.
     */
    public static void clear() {
        cFirstFocusTime = 0;
    }

    public static class PP {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static void setPositionsStr(String positionsStr) {
        cPositionsStr = positionsStr;
    }

    public static String getPositionsStr() {
        return cPositionsStr;
    }

    /**
     * The activity supplies both the decoding routine and the handler that receives the result
     * message.
     */
    public LibScanPassport(CaptureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    
    @Override
  public void handleMessage(Message message) {
        if(PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 29104, new Class[]{Message.class}).isSupported) return;
		AppMethodBeat.i(11817);
		// After quit, messages are dropped without reading their payload.
		if (!running) {
			AppMethodBeat.o(11817);
			return;
		}
		int id = message.what;
		if (id == R.id.scan_decode) {
			// obj must be the byte[] frame, with width in arg1 and height in arg2, matching the
			// order of ocr's parameters.
			ocr((byte[]) message.obj, message.arg1, message.arg2);
		} else if (id == R.id.scan_quit) {
			running = false;
			// Quits the looper of the thread running this handler, so messages still waiting in
			// its queue are discarded.
			Looper.myLooper().quit();
		}
		AppMethodBeat.o(11817);
  }

  /**
   * Decode the data in the image buffer for readable characters and send
   * the result, or a failure message, to the activity's handler.
   * 
   * @param data
   *            The image data to decode
   * @param width
   *            The width of the image
   * @param height
   *            The height of the image
   */
  private void ocr(byte[] data, int width, int height) {

    if(PatchProxy.proxy(new Object[]{data, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 29105, new Class[]{byte[].class, int.class, int.class}).isSupported) return;
  	AppMethodBeat.i(11818);
  	// For any other activity type no reply is posted, so the activity receives neither success nor
  	// failure.
  	if(activity instanceof ScanNoFrameActivity){
  		CTScanResultModel scanResultModel = ((ScanNoFrameActivity)activity).scanFromData(data, width, height);
  		Handler handler = activity.getHandler();
  		// With no handler, the decode result is dropped.
  		if (handler != null) {
  			// The message starts as a failure and becomes scan_decode_succeeded only when
  			// scanFromData returns a model, which is sent as a Serializable under the key
  			// "result".
  			Message message = Message.obtain(handler, R.id.scan_decode_failed);
  			if(scanResultModel!= null){
  				scanResultModel.setScanSource("fromScan");
  				message.what = R.id.scan_decode_succeeded;
  				Bundle bundle = new Bundle();
  				bundle.putSerializable("result", scanResultModel);
  				message.setData(bundle);
  				message.sendToTarget();
  			}else{
  				message.sendToTarget();
  			}
  		}
  	}
		AppMethodBeat.o(11818);
  }
}
