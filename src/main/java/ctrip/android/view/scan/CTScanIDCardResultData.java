/*
 * Holds one ID-card scan result and decides in isAllOK whether it can be used. The result must
 * have ok set and a non-empty birthday. The card-number box must also have four positive edges and
 * be at least 10 units tall.
 */
package ctrip.android.view.scan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.myctrip.views.passenger.LibScanIDCard;

import java.util.ArrayList;

public class CTScanIDCardResultData {

	public boolean isAllOK() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29109, new Class[0]);
		if(result.isSupported) {
    	return (Boolean) result.result;
    }
		AppMethodBeat.i(11827);
		if(!ok){
			AppMethodBeat.o(11827);
			return false;
		}
		if(birthday == null || "".equals(birthday)){
			AppMethodBeat.o(11827);
			return false;
		}
		// cardNoPosition must be non-null by this point, or this line throws NullPointerException.
		if(cardNoPosition.left <= 0 || cardNoPosition.top <= 0 || cardNoPosition.right <= 0 || cardNoPosition.bottom <= 0){
			AppMethodBeat.o(11827);
			return false;
		}
		// Height is bottom minus top, so top 100 with bottom 109 gives 9 and fails, while bottom
		// 110 passes.
		if(cardNoPosition.bottom - cardNoPosition.top < 10){
			AppMethodBeat.o(11827);
			return false;
		}
		AppMethodBeat.o(11827);
		return true;
	}

	public String resultCode;
	public String scanResultStr;
	public LibScanIDCard.IC cardNoPosition;
	public LibScanIDCard.IC cardNoFPosition;
	public LibScanIDCard.IC cardNoLPosition;
	public String birthday;
	public ArrayList<String> bmpPathList;
	public boolean ok = true;
	public static ChangeQuickRedirect changeQuickRedirect;

}
