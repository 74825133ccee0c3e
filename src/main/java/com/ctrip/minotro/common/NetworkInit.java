/*
 * Builds the network stack's settings once and hands them to NetworkConfigManager. The SOTP option
 * supplies client-ID storage and handling for server codes. The HTTP option sets cookies, a
 * converter, a bad-network config and anti-bot handling, plus a base-URL override outside the
 * release package. Both options map rate-limit and anti-bot signals onto the same EbkAntiBotHelper
 * slider and toasts.
 */
package com.ctrip.minotro.common;

import android.text.TextUtils;

import com.ctrip.minotro.common.network.EbkAntiBotHelper;
import com.ctrip.minotro.common.network.MyCTHTTPConverProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.HttpConfig;
import ctrip.android.http.IHttpAntiBotPolicy;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.httpv2.params.DefaultCTHTTPUrlPolicy;
import ctrip.android.network.NetworkConfigManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.comm.CommConfig;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class NetworkInit {
	/**
	 * Guards initNetwork so repeated calls do not reinitialise the manager.
	 */
	static boolean initialized;
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void initNetwork() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10559, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(5192);
		if (!initialized) {
			// Java evaluates the arguments left to right, so the SOTP option is built before the
			// HTTP option. The flag is set only after init returns, so if init throws, the next
			// call tries again.
			NetworkConfigManager.getInstance().init(createSotpOption(), createHttpOptions());
			initialized = true;
		}
		AppMethodBeat.o(5192);
	}

	private static HttpConfig.HttpConfigOptions createHttpOptions() {
		HttpConfig.HttpConfigOptions options;
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10560, new Class[0]);
		if (proxy.isSupported) {
			return (HttpConfig.HttpConfigOptions) proxy.result;
		}
		AppMethodBeat.i(5200);
		// Debug mode follows the test-environment switch, and cookies from responses are set
		// automatically.
		options = new HttpConfig.HttpConfigOptions().setAutoSetCookie(true).setDebugMode(Env.isTestEnv());
		options.setHttpConvertProvider(new MyCTHTTPConverProvider());
		options.setCustomerHeader(new HashMap<>());

		BadNetworkConfig config = new BadNetworkConfig(true);
		// Bad-network reports are allowed while the app is in the background.
		config.sendWhenAppIsBackground = true;
		options.setDefaultCustomerBadNetworkConfig(config);

		// The base-URL override is installed only when isMCDReleasePackage returns false;
		// otherwise the default URL policy of the HTTP options is kept.
		if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
			options.setUrlPolicy(new DefaultCTHTTPUrlPolicy() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public String getBaseUrl(boolean isHttps) {
					PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isHttps?(byte) 1 :(byte) 0)}, this, changeQuickRedirect, false, 10562, new Class[]{Boolean.TYPE});
					if (proxy.isSupported) {
						return (String) proxy.result;
					}
					AppMethodBeat.i(5187);
					// A non-empty "test_soa_base_url" preference replaces the base URL for both
					// HTTP and HTTPS, whatever isHttps is. A missing or empty value falls back to
					// the default policy.
					String url = SharedPreferenceUtil.getString("test_soa_base_url", "");
					if (TextUtils.isEmpty(url)) {
						url = super.getBaseUrl(isHttps);
						AppMethodBeat.o(5187);
						return url;
					}
					AppMethodBeat.o(5187);
					return url;
				}
			});
		}

		options.setAntiBotPolicy(new IHttpAntiBotPolicy() {
			public static ChangeQuickRedirect changeQuickRedirect;

			// Head codes 431 and 432 open the slider check, 430 the too-fast toast and 429 the busy
			// toast; any other code is ignored. Exceptions are printed and swallowed so they never
			// reach the HTTP layer.
			public void antiBot(String headCode, String bodyCode) {
				if (PatchProxy.proxy(new Object[]{headCode, bodyCode}, this, changeQuickRedirect, false, 10563, new Class[]{String.class, String.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(5190);
				try {
					if (StringUtil.equals("431", headCode) || StringUtil.equals("432", headCode)) {
						EbkAntiBotHelper.showSlideCheck();
					} else if (StringUtil.equals("430", headCode)) {
						EbkAntiBotHelper.showTooFastToast();
					} else if (StringUtil.equals("429", headCode)) {
						EbkAntiBotHelper.showBusyToast();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppMethodBeat.o(5190);
			}
		});
		AppMethodBeat.o(5200);
		return options;
	}

	public static NetworkConfigManager.SOTPConfigOption createSotpOption() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10561, new Class[0]);
		if (proxy.isSupported) {
			return (NetworkConfigManager.SOTPConfigOption) proxy.result;
		}
		AppMethodBeat.i(5206);
		NetworkConfigManager.SOTPConfigOption sotpOption = new NetworkConfigManager.SOTPConfigOption();
		sotpOption.setClientIDProvider(new CommConfig.SOTPClientIDProvider() {
			public static ChangeQuickRedirect changeQuickRedirect;

			// Always reports that the current client ID is not new.
			public boolean isCurrentNewClientID() {
				return false;
			}

			public void saveClientID(String clientID) {
				if (PatchProxy.proxy(new Object[]{clientID}, this, changeQuickRedirect, false, 10564, new Class[]{String.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(5186);
				ClientID.saveClientID(clientID);
				AppMethodBeat.o(5186);
			}

			public String getClientIDCreateByClient() {
				PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10565, new Class[0]);
				if (proxy.isSupported) {
					return (String) proxy.result;
				}
				AppMethodBeat.i(5195);
				// The client-created ID is the device's Android ID, read again on each call.
				String androidID = DeviceUtil.getAndroidID();
				AppMethodBeat.o(5195);
				return androidID;
			}
		});
		sotpOption.setServerCodeActionPolcy(new CommConfig.SOTPServerCodeActionPolcy() {
			public static ChangeQuickRedirect changeQuickRedirect;

			// Forced-update codes are ignored; authFailed below is likewise a no-op.
			public void forceUpdate(String serviceCode) {
			}

			public void antiBot(int errCode, String bodyCode) {
				if (PatchProxy.proxy(new Object[]{new Integer(errCode), bodyCode}, this, changeQuickRedirect, false, 10567, new Class[]{Integer.TYPE, String.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(5198);
				// Every SOTP anti-bot callback opens the slider check, whatever the errCode. This is the same
				// handler used for HTTP 431 and 432.
				EbkAntiBotHelper.showSlideCheck();
				AppMethodBeat.o(5198);
			}

			public void limit() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10566, new Class[0]).isSupported) {
					return;
				}
				AppMethodBeat.i(5191);
				// Rate limiting shows the same busy toast that the HTTP policy shows for head code
				// 429.
				EbkAntiBotHelper.showBusyToast();
				AppMethodBeat.o(5191);
			}

			public void authFailed(String serviceCode) {
			}
		});
		AppMethodBeat.o(5206);
		return sotpOption;
	}
}
