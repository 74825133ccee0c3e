/*
 * Static bridge to a native card-scanning library for ID cards. The class initializer loads the
 * "cardscan" JNI library and creates a shared coordinate buffer. setPostion replaces that buffer
 * and getCharPosition reads one character's box from it. Because the buffer is static, a
 * setPostion call changes what every later getCharPosition returns.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

public class LibScanIDCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
    	AppMethodBeat.i(11814);
        try {
            // If the library cannot be loaded, the error is only printed and the class still
            // loads; a later call to scanByteIDCard would then throw UnsatisfiedLinkError.
            System.loadLibrary("cardscan");// 加载JNI库
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        cPosition = new int[44 * 4];// 获取结果字串列坐标
        AppMethodBeat.o(11814);
    }

    private static int[] cPosition;// 获取结果字串列坐标，每个字符4个值
    public static native String scanByteIDCard(byte rawBuffer[],int left,int top,int right,int bottom,
			int frameNum,int dlevel, int step);

	public static boolean isTestB() {
		return true;
	}
	
	public static Object getAppContext(){
		// When an installed patch reports isSupported, its result is returned and the body below
		// is skipped; the other patched methods open with the same check.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29102, new Class[0]);
		if (result.isSupported) {
			return result.result;
		}
		AppMethodBeat.i(11811);
		Context context = FoundationContextHolder.getApplication().getApplicationContext();
		AppMethodBeat.o(11811);
		return context;
	}
    
    public static class IC {
    	public int left;
    	public int top;
    	public int right;
    	public int bottom;
    }

    /**
     * The caller's array is stored by reference, not copied, so later writes to it show up in
     * getCharPosition.
     */
    public static void setPostion(int[] position) {
        cPosition = position;
    }

    public static IC getCharPosition(int nSeq) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(nSeq)}, null, changeQuickRedirect, true, 29103,
                new Class[]{int.class});
        if (result.isSupported) {
            return (IC) result.result;
        }
    	AppMethodBeat.i(11813);
        IC ic = new IC();
        // Each character uses four ints in the order left, top, right, bottom, so nSeq 3 reads
        // elements 12 to 15; nSeq must be below cPosition.length / 4, which is 44 for the default
        // buffer.
        nSeq = nSeq * 4;
        ic.left = cPosition[nSeq + 0];
        ic.top = cPosition[nSeq + 1];
        ic.right = cPosition[nSeq + 2];
        ic.bottom = cPosition[nSeq + 3];
        AppMethodBeat.o(11813);
        return ic;
    }
}
