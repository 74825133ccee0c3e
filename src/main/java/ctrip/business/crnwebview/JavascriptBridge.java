/*
 * Exposes a send method to page JavaScript in a WebView and relays each message into React Native
 * as a topChange device event with a message field. It requires the WebView's context to be a
 * ReactContext whose application context is a BridgelessReactContext.
 */
package ctrip.business.crnwebview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.BridgelessReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JavascriptBridge {

	public static ChangeQuickRedirect changeQuickRedirect;
	private WebView webView;

	public JavascriptBridge(WebView webView) {
		this.webView = webView;
	}

	/**
	 * The annotation makes this method callable from page scripts once the bridge is added to the
	 * WebView with addJavascriptInterface.
	 */
	@JavascriptInterface
	public void send(String message) {
		// A Robust patch that reports isSupported handles the message, and nothing is emitted
		// here.
		if (PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false,38304,new Class[]{String.class}).isSupported) return;
		WritableMap eventData = Arguments.createMap();
		eventData.putString("message", message);
		((BridgelessReactContext) ((ReactContext) webView.getContext()).getApplicationContext())
				.emitDeviceEvent("topChange", eventData);
	}

}
