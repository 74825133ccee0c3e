/*
 * Singleton entry point that turns a location request into a running client, a cached answer or a
 * failure callback. Every startLocating overload ends in the CTLocationParams variant, which takes
 * the V2 flow when the config provider asks for it. Both flows post to the UI thread and let the
 * PreLocationHandler gate the request. They then try the system and internal mock sources, check
 * permission and the location service, and build a BD or GD client. A limiter resolves the type to
 * Default, Manual or Force and checks business whitelists and a rate window based on
 * lastLocationTimeStamp, then starts the client, reads the cache or joins a client already in
 * flight.
 */
package ctrip.android.location;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import ctrip.android.location.mock.CTMockLocationManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装的对外百度定位启动入口
 *
 */
public class CTLocationManager {
	/**
	 * 15 * 1000 = 15000; used as the timeout by every overload that takes none.
	 */
	public static final int DEFAULT_TIMEOUT = 15 * 1000;
	/**
	 * With this true and the type left Unsetted, parseLocationType resolves the request to
	 * Default, which reads the cache.
	 */
	public static final boolean DEFAULT_USING_CACHE = true;
	public static final boolean DEFAULT_NEED_CITY_MODEL = false;

	/**
	 * Key passed to getBizTypeList to fetch the whitelist for Manual requests, which overrides
	 * getDefaultTypeSet when the provider returns a set.
	 */
	private static final String bizTypeListConfigKey = "biztypeList";
	/**
	 * Key for the whitelist checked with forAid true, which gates forced locating in the V2 and GD
	 * limiters; it overrides getDefaultEnhanceTypeSet.
	 */
	private static final String enhanceBizTypeListConfigKey = "enhanceBiztypeList";

	/**
	 * Wall-clock millis of the last real start; Force requests within
	 * CTLocationUtil.getUseLocationRateDuration of it do not start a new client.
	 */
	private long lastLocationTimeStamp = 0;

	/**
	 * Always an application context, set once in the constructor.
	 */
	private Context mContext;
	/**
	 * When true, starNormalBDLocating and starNormalBDLocatingV2 report
	 * CTLocationFailTypeAuthorizationNotStart before creating any client.
	 */
	private static volatile boolean needBlock;
	/**
	 * 地图永远不可用开关
	 */
	private static boolean forceBDFail = false;
	/**
	 * Overwritten by each starNormalBDLocating call, so it holds the choice of the most recent
	 * request only.
	 */
	private boolean mNeedSequenceLocating;
	/**
	 * Maps each BD client to the tag returned to its caller. Entries are removed on
	 * onLocationFinished or by cancelLocating. The concurrent map lets cancelLocating remove
	 * entries while iterating.
	 */
	private final Map<CTBaseLocationClient, String> locationClientList = new ConcurrentHashMap<>();
	/**
	 * GD clients that stopAllLocating stops through innerStopLocating.
	 */
	private final Map<CTGDLocationClient, String> gdLocationClientList = new ConcurrentHashMap<>();
	/**
	 * BD clients of sequence-mode requests, oldest first; index 0 is the head that later requests
	 * piggyback on.
	 */
	private final LinkedList<CTBDLocationClient> mLocatingClientList;
	/**
	 * BD clients started by Manual or Force in the limiters; guarded by synchronizing on the list
	 * itself, and each client's result listener removes it.
	 */
	private final LinkedList<CTBDLocationClient> mLocatingClientQueue;
	/**
	 * GD counterpart of mLocatingClientQueue, emptied through removeGDLocatingClientQueue.
	 */
	private final LinkedList<CTGDLocationClient> mGDLocatingClientQueue;
	/**
	 * Volatile so the double-checked locking in getInstance(Context) publishes a fully built
	 * instance.
	 */
	private static volatile CTLocationManager mLocationManager;
	/**
	 * Must be set before locating: the runnables only reach proceed through it, so with it null no
	 * listener callback ever happens.
	 */
	public PreLocationHandler preLocationHandler;
	/**
	 * When true, isAllowToLocate returns true for every business type, including null or empty.
	 */
	private boolean disableLocateLimit = false;

	/**
	 * Only stored and returned by the two static accessors in this class.
	 */
	private static boolean enableAidLocation;

	/**
	 * The application context is kept so the long-lived singleton does not hold on to an Activity
	 * or other short-lived context.
	 */
	private CTLocationManager(Context mContext) {
		if (mContext instanceof Application) {
			this.mContext = mContext;
		} else {
			this.mContext = mContext.getApplicationContext();
		}
		mLocatingClientList = new LinkedList<>();
		mLocatingClientQueue = new LinkedList<>();
		mGDLocatingClientQueue = new LinkedList<>();
	}

	/**
	 * Only the first getInstance call's context is used; later contexts are ignored.
	 */
	public static CTLocationManager getInstance() {
		return getInstance(FoundationContextHolder.getContext());
	}

	/**
	 * canUseCache false with type Unsetted resolves to Force, so this overload asks for a fresh
	 * fix with no listener and needCtripCity true.
	 */
	public Object startLocating(String bizType) {
		return startLocating(bizType, DEFAULT_TIMEOUT, false, null, true);
	}

	// region startLocating
	@Deprecated
	public Object startLocating() {
		// bizType ends up null, so the whitelist checks fail unless disableLocateLimit is set.
		return startLocating(DEFAULT_TIMEOUT, false, null, true);
	}

	@Deprecated
	public Object startLocating(CTLocationListener listener) {
		return startLocating(DEFAULT_TIMEOUT, listener);
	}

	public Object startLocating(String bizType, CTLocationListener listener) {
		return startLocating(bizType, DEFAULT_TIMEOUT, listener);
	}

	@Deprecated
	public Object startLocating(int timeout, CTLocationListener listener) {
		// Fills in the cache and city-model defaults, then continues along the deprecated chain,
		// which ends with a null bizType.
		return startLocating(timeout, DEFAULT_USING_CACHE, listener, DEFAULT_NEED_CITY_MODEL);
	}

	public Object startLocating(String bizType, int timeout, CTLocationListener listener) {
		return startLocating(bizType, timeout, DEFAULT_USING_CACHE, listener, DEFAULT_NEED_CITY_MODEL);
	}

	@Deprecated
	public Object startLocating(int timeout, CTLocationListener listener, boolean needCtripCity) {
		return startLocating(timeout, DEFAULT_USING_CACHE, listener, needCtripCity);
	}

	public Object startLocating(String bizType, int timeout, CTLocationListener listener, boolean needCtripCity) {
		return startLocating(bizType, timeout, DEFAULT_USING_CACHE, listener, needCtripCity);
	}

	@Deprecated
	public Object startLocating(int timeout, boolean canUseCache, CTLocationListener listener, boolean needCtripCity) {
		return startLocating(timeout, canUseCache, listener, needCtripCity, false, null);
	}

	public Object startLocating(String bizType, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity) {
		return startLocating(bizType, timeout, canUseCache, listener, needCtripCity, false, null);
	}

	@Deprecated
	public Object startLocating(int timeout, boolean canUseCache, CTLocationListener listener, boolean needCtripCity,
			boolean needSequenceLocating) {
		return startLocating(timeout, canUseCache, listener, needCtripCity, needSequenceLocating, null);
	}

	public Object startLocating(String bizType, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity, boolean needSequenceLocating) {
		return startLocating(bizType, timeout, canUseCache, listener, needCtripCity, needSequenceLocating, null);
	}

	@Deprecated
	public Object startLocating(int timeout, boolean canUseCache, CTLocationListener listener, boolean needCtripCity,
			boolean needSequenceLocating, ILocationPermissionHandler mPermissionHandler) {
		// Deprecated overloads join the biz-typed chain here with a null bizType.
		return startLocating(null, timeout, canUseCache, listener, needCtripCity, needSequenceLocating,
				mPermissionHandler);
	}

	public Object startLocating(String bizType, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity, boolean needSequenceLocating, ILocationPermissionHandler mPermissionHandler) {
		// An empty custom alert message is passed to the PreLocationHandler as the message.
		return startLocating(bizType, timeout, canUseCache, listener, needCtripCity, needSequenceLocating,
				mPermissionHandler, "");
	}

	public Object startLocating(String biztype, CTLocationListener listener, CTLocationType locationPolicy) {
		// Defaults give canUseCache true, but an explicit locationPolicy other than Unsetted is
		// not changed by parseLocationType.
		return startLocating(biztype, DEFAULT_TIMEOUT, DEFAULT_USING_CACHE, listener, DEFAULT_NEED_CITY_MODEL, false,
				null, "", locationPolicy);
	}

	public Object startLocating(String biztype, boolean canCache, CTLocationListener listener, boolean useInChina,
			CTLocationType locationPolicy) {
		// useInChina is passed on as needCtripCity.
		return startLocating(biztype, DEFAULT_TIMEOUT, canCache, listener, useInChina, false, null, "", locationPolicy);
	}

	// 支持自定义无权限定位提示语
	public Object startLocating(String bizType, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity, boolean needSequenceLocating, ILocationPermissionHandler mPermissionHandler,
			String customerAlertMessage) {
		// Unsetted defers the Default-or-Force choice to parseLocationType, based on canUseCache.
		return startLocating(bizType, timeout, canUseCache, listener, needCtripCity, needSequenceLocating,
				mPermissionHandler, customerAlertMessage, CTLocationType.Unsetted);
	}

	// 支持自定义无权限定位提示语,并支持强制强制定位或者使用缓存
	public Object startLocating(String bizType, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity, boolean needSequenceLocating, ILocationPermissionHandler mPermissionHandler,
			String customerAlertMessage, CTLocationType locationType) {
		// All positional arguments are packed into CTLocationParams, and the permission handler
		// and listener travel beside it.
		return startLocating(new CTLocationParams.Builder().bizType(bizType).timeout(timeout).canUseCache(canUseCache)
				.needCtripCity(needCtripCity).needSequenceLocating(needSequenceLocating)
				.customerAlertMessage(customerAlertMessage).locationType(locationType).build(), listener,
				mPermissionHandler);
	}

	// 支持自定义无权限定位提示语,并支持强制强制定位或者使用缓存
	public Object startLocating(CTLocationParams params, CTLocationListener listener,
			ILocationPermissionHandler mPermissionHandler) {
		// The tag is returned at once and stored as the value for the BD client in
		// locationClientList, so cancelLocating can stop the request by tag later.
		String locateTag = "LT:" + System.nanoTime();
		// With no params nothing starts; the tag matches no client, so cancelling it does nothing.
		if (params == null) {
			return locateTag;
		}
		String biztype = params.getBizType();
		int timeout = params.getTimeout();
		boolean canUseCache = params.getCanUseCache();
		boolean needCtripCity = params.getNeedCtripCity();
		boolean needSequenceLocating = params.getNeedSequenceLocating();
		String customerAlertMessage = params.getCustomerAlertMessage();
		CTLocationType locationType = params.getLocationType();
		// The V2 flow makes and returns its own tag, so the one built above is dropped.
		if (isUsingLocationV2()) {
			return startLocatingV2(biztype, timeout, canUseCache, listener, needCtripCity, needSequenceLocating,
					mPermissionHandler, customerAlertMessage, locationType);
		}
		// The runnable runs after this method may have returned, so every failure reaches the
		// listener asynchronously, not through the return value.
		Runnable callPermission = new Runnable() {
			public void run() {
				if (preLocationHandler != null) {
					// In this flow allowToLocate is always true; the V2 flow passes the
					// normal-whitelist result instead.
					preLocationHandler.beforeLocation(new PreLocationHandlerChain() {
						@Override
						public void proceed() {

							LocationLogUtil.d("CTLocationManager startLocating timeout");

							LocationPermissionLog.logPermission();
							// Order matters: the system mock, then the internal mock, then
							// permission, then service. Mock sources succeed even without location
							// permission.
							if (isSysMockLocationUsable()) {
								startSysMockLocating(timeout, canUseCache, needCtripCity, listener);
								return;
							}
							if (CTLocationUtil.getMockCoordinate() != null) {
								startInternalMockLocating(timeout, canUseCache, needCtripCity, listener);
								return;
							}

							// No client exists yet, so the failure is logged with sequence id -1,
							// and only when a listener was given.
							if (PermissionChecker.checkSelfPermission(FoundationContextHolder.getContext(),
									Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_DENIED) {
								if (listener != null) {
									CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
									listener.onLocationFail(failType);
									LocationLogUtil.logLocationFail(failType, biztype, locationType, -1, "ACCESS_FINE_LOCATION denied", null, -1);
								}
								return;
							}
							if (!CTLocationUtil.isLocationServiceAvailable()) {
								if (listener != null) {
									CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
									listener.onLocationFail(failType);
									LocationLogUtil.logLocationFail(failType, biztype, locationType, -1, "Location Service not Available", null, -1);
								}
								return;
							}
							// Only a request that passed every check above reaches the real BD
							// flow.
							starNormalBDLocating(biztype, timeout, locateTag, canUseCache, needCtripCity,
									needSequenceLocating, listener, mPermissionHandler, locationType);
						}
					}, customerAlertMessage, locationType, true);
				}
			}
		};


		ThreadUtils.runOnUiThread(callPermission);

		return locateTag;
	}

	/**
	 * Needs both the system mock flag and a last-known GPS fix; a null from the privacy-wrapped
	 * lookup counts as not usable.
	 */
	private boolean isSysMockLocationUsable() {
		// 存在系统Mock功能的情况下
		if (!CTLocationUtil.getSysMockEnable()) {
			return false;
		}
		// 系统Mock的定位参数
		CTCoordinate2D sysMockCoordinate = getSysMockCoordinate();
		if (sysMockCoordinate == null) {
			return false;
		}
		return true;
	}

	// region internalFunction

	private CTCoordinate2D getSysMockCoordinate() {
		// Any exception, such as a missing permission, returns null, which the callers treat as no
		// system mock.
		try {
			LocationManager mockLocationManager = (LocationManager) mContext
					.getSystemService(Context.LOCATION_SERVICE);
			// 如果系统Mock开关打开,就直接获取GPS_PROVIDER的定位参数
			Location loc = CTLocationManager$_boostWeave.getLastKnownLocation(mockLocationManager,
					LocationManager.GPS_PROVIDER);
			if (loc != null) {
				// CTCoordinate2D takes longitude first, then latitude.
				CTCoordinate2D coor = new CTCoordinate2D(loc.getLongitude(), loc.getLatitude());
				coor.provider = "sys_mock";
				// Marked WGS84 because the value is the raw system GPS fix.
				coor.coordinateType = CTCoordinateType.WGS84;
				return coor;
			} else {
				return null;
			}
		} catch (Throwable e) {
		}
		return null;
	}

	private Object startSysMockLocating(int timeout, boolean canUseCache, boolean needCtripCity,
			CTLocationListener listener) {
		LocationLogUtil.d("CTLocationManager startSysMockLocating timeout:" + timeout + " canUseCache:" + canUseCache);
		// The fix is read again rather than reused from isSysMockLocationUsable; the mock client
		// answers with this coordinate.
		CTCoordinate2D sysMockCoordinate = getSysMockCoordinate();
		CTBaseLocationClient bdLocationClient = new CTMockLocationClient(mContext, sysMockCoordinate);
		bdLocationClient.startLocating("startSysMockLocating", timeout, canUseCache, needCtripCity, listener,
				CTLocationType.Unsetted);
		return bdLocationClient;
	}

	/**
	 * V1 limiter. It resolves the type, then serves Default from the cache or forces a fix, and
	 * Manual only for whitelisted business types. Force is throttled by the rate window, with no
	 * whitelist check.
	 */
	private void limitStartLocating(final CTBDLocationClient locationClient, final String bizType, final int timeout,
			final boolean canUseCache, final boolean needCtripCity, final CTLocationListener listener,
			CTLocationType locationPolicy) {

		if (locationClient == null) {
			return;
		}

		// Unsetted becomes Default when canUseCache is true and Force otherwise; explicit types
		// pass through.
		locationPolicy = parseLocationType(locationPolicy, canUseCache);

		// brief 如果缓存存在，就直接获取，否则强制定位
		if (locationPolicy == CTLocationType.Default) {
			// An empty cache turns Default into Force. The recursive call sees Force, which
			// parseLocationType leaves as it is, so it recurses at most once.
			if (checkCacheLocationData() == null) {
				// brief 缓存不存在，改为强制定位
				limitStartLocating(locationClient, bizType, timeout, canUseCache, needCtripCity, listener,
						CTLocationType.Force);
			} else {
				locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
			}
		}
		// brief 手动定位：业务类型允许时加入队列并定位
		else if (locationPolicy == CTLocationType.Manual) {
			// In V1 a business type in either whitelist may locate manually; V2 and GD accept only
			// the normal list.
			if (isAllowToLocate(bizType, false) || isAllowToLocate(bizType, true)) {
				// Queued before starting so a throttled Force request can find this client and
				// attach to it.
				synchronized (mLocatingClientQueue) {
					mLocatingClientQueue.add(locationClient);
				}
				// Success and failure both stop the client's manager and drop it from the queue,
				// so queue size counts only clients still running.
				locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {
					@Override
					public void onLocationFailed() {
						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}

					@Override
					public void onLocationReceived() {

						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}
				});
				// A manual start also resets the rate window, which throttles Force requests that
				// follow.
				setLastLocationTimeStamp(System.currentTimeMillis());
				// The third argument false makes the client take a fresh fix rather than a cached
				// one.
				locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
			} else {
				// Reports the not-allowed manual failure through the client's own callbacks.
				locationClient.fireLocationFailTypeManualTypeNotAllow();
			}
		} else if (locationPolicy == CTLocationType.Force) {
			// Example: last start at 10000 ms, now 12000 ms, duration 5000 ms gives an offset of
			// 2000. That is not above 5000, so the request is throttled.
			long offsetTime = System.currentTimeMillis() - getInstance().getLastLocationTimeStamp();
			long duration = CTLocationUtil.getUseLocationRateDuration();
			if (offsetTime > duration) {
				synchronized (mLocatingClientQueue) {
					mLocatingClientQueue.add(locationClient);
				}
				setLastLocationTimeStamp(System.currentTimeMillis());
				locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
				locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {
					@Override
					public void onLocationFailed() {
						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}

					@Override
					public void onLocationReceived() {
						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}
				});
			} else {
				synchronized (mLocatingClientQueue) {
					// When throttled with a client in flight, the listener rides on the queue
					// head's result. handleLocatingClientQueue re-locks the same monitor, which
					// Java allows. With no client in flight, the cache answers.
					if (mLocatingClientQueue.size() > 0) {
						handleLocatingClientQueue(listener, LocationPolicy.BD);
					} else {
						locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
					}
				}
			}
		}
	}

	/**
	 * V2 limiter. The request is logged before the type is resolved, so the raw type is recorded.
	 * Default reads the cache with no fallback, Manual needs the normal whitelist, and Force needs
	 * the enhance whitelist plus the rate window.
	 */
	private void limitStartLocatingV2(final CTBDLocationClient locationClient, final String bizType,
                                      final int timeout, final boolean canUseCache, final boolean needCtripCity,
                                      final CTLocationListener listener, CTLocationType locationPolicy) {

		if (locationClient == null) {
			return;
		}
		logLocationRequest(locationClient.getSequenceId(), bizType, timeout, canUseCache, locationPolicy, true);
		locationPolicy = parseLocationType(locationPolicy, canUseCache);

		// brief 直接使用缓存定位
		if (locationPolicy == CTLocationType.Default) {
			locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
		}
		// brief 手动定位：业务类型允许时加入队列并定位
		else if (locationPolicy == CTLocationType.Manual) {
			if (isAllowToLocate(bizType, false)) {
				synchronized (mLocatingClientQueue) {
					mLocatingClientQueue.add(locationClient);
				}
				locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {
					@Override
					public void onLocationFailed() {
						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}

					@Override
					public void onLocationReceived() {

						synchronized (mLocatingClientQueue) {
							locationClient.stopLocationManager();
							mLocatingClientQueue.remove(locationClient);
						}
					}
				});
				setLastLocationTimeStamp(System.currentTimeMillis());
				locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
			} else {
				locationClient.fireLocationFailTypeManualTypeNotAllow();
			}
		} else if (locationPolicy == CTLocationType.Force) {
			// Business types outside the enhance whitelist never force a fix here; the else branch
			// answers from the cache.
			if (isAllowToLocate(bizType, true)) {
				long offsetTime = System.currentTimeMillis() - getInstance().getLastLocationTimeStamp();
				long duration = CTLocationUtil.getUseLocationRateDuration();
				// Same rate rule as V1: strictly more than the duration must have passed since the
				// last start.
				if (offsetTime > duration) {
					synchronized (mLocatingClientQueue) {
						mLocatingClientQueue.add(locationClient);
					}
					setLastLocationTimeStamp(System.currentTimeMillis());
					locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
					locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {
						@Override
						public void onLocationFailed() {
							synchronized (mLocatingClientQueue) {
								locationClient.stopLocationManager();
								mLocatingClientQueue.remove(locationClient);
							}
						}

						@Override
						public void onLocationReceived() {
							synchronized (mLocatingClientQueue) {
								locationClient.stopLocationManager();
								mLocatingClientQueue.remove(locationClient);
							}
						}
					});
				} else {
					synchronized (mLocatingClientQueue) {
						if (mLocatingClientQueue.size() > 0) {
							handleLocatingClientQueue(listener, LocationPolicy.BD);
						} else {
							locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener,
									locationPolicy);
						}
					}
				}
			} else {
				// A forced request not allowed by the whitelist degrades to a cache read instead
				// of failing.
				locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
			}
		}
	}

	/**
	 * Returns whether a business type is whitelisted. A non-null list from the config provider
	 * replaces the built-in defaults, and forAid chooses between the normal and enhance lists.
	 * Example: forAid true with a provider returning null checks getDefaultEnhanceTypeSet.
	 */
	private boolean isAllowToLocate(String biztype, boolean forAid) {
		if(disableLocateLimit) {
			return true;
		}

		// Null or empty business types are refused whenever the limit is on.
		if (TextUtils.isEmpty(biztype)) {
			return false;
		}
		HashSet<String> bizSet;
		if (forAid) {
			bizSet = getDefaultEnhanceTypeSet();
		} else {
			bizSet = getDefaultTypeSet();
		}
		String configKey = "";
		if (forAid) {
			configKey = enhanceBizTypeListConfigKey;
		} else {
			configKey = bizTypeListConfigKey;
		}

		if (CTLocationConfig.getLocationConfigProvider() != null) {
			HashSet<String> locationBizSet = CTLocationConfig.getLocationConfigProvider().getBizTypeList(configKey);
			if (locationBizSet != null) {
				bizSet = locationBizSet;
			}
		}

		// An empty set from the provider refuses every business type, because it still replaces
		// the defaults.
		if (bizSet == null || bizSet.isEmpty() || !bizSet.contains(biztype)) {
			return false;
		}

		return true;
	}

	/* 高德定位 */
	private void limitStartGDLocating(final CTGDLocationClient locationClient, final String bizType, final int timeout,
			final boolean canUseCache, final boolean needCtripCity, final CTLocationListener listener,
			CTLocationType locationPolicy) {

		if (locationClient == null) {
			return;
		}

		logLocationRequest(locationClient.getSequenceId(), bizType, timeout, canUseCache, locationPolicy, true);
		locationPolicy = parseLocationType(locationPolicy, canUseCache);

		// brief 直接使用缓存定位
		if (locationPolicy == CTLocationType.Default) {
			locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
		}
		// brief 手动定位：业务类型允许时加入队列并定位
		else if (locationPolicy == CTLocationType.Manual) {
			// Manual GD locating needs the normal whitelist, as in V2.
			if (isAllowToLocate(bizType, false)) {
				synchronized (mGDLocatingClientQueue) {
					mGDLocatingClientQueue.add(locationClient);
				}
				locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {

					@Override
					public void onLocationFailed() {
						removeGDLocatingClientQueue(locationClient);
					}

					@Override
					public void onLocationReceived() {
						removeGDLocatingClientQueue(locationClient);
					}

				});
				setLastLocationTimeStamp(System.currentTimeMillis());
				locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
			} else {
				locationClient.fireLocationFailTypeManualTypeNotAllow();
			}
		} else if (locationPolicy == CTLocationType.Force) {
			if (isAllowToLocate(bizType, true)) {
				long offsetTime = System.currentTimeMillis() - getInstance().getLastLocationTimeStamp();
				long duration = CTLocationUtil.getUseLocationRateDuration();
				// Strictly more than the rate duration since the last start, whether BD or GD, is
				// needed to start a new client.
				if (offsetTime > duration) {
					synchronized (mGDLocatingClientQueue) {
						mGDLocatingClientQueue.add(locationClient);
					}
					setLastLocationTimeStamp(System.currentTimeMillis());
					locationClient.startLocating(bizType, timeout, false, needCtripCity, listener, locationPolicy);
					locationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {

						@Override
						public void onLocationFailed() {
							removeGDLocatingClientQueue(locationClient);
						}

						@Override
						public void onLocationReceived() {
							removeGDLocatingClientQueue(locationClient);
						}

					});
				} else {
					synchronized (mGDLocatingClientQueue) {
						if (mGDLocatingClientQueue.size() > 0) {
							// GD_BD makes handleLocatingClientQueue attach the listener to the GD
							// queue head.
							handleLocatingClientQueue(listener, LocationPolicy.GD_BD);
						} else {
							locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener,
									locationPolicy);
						}
					}
				}
			} else {
				// 不允许强制定位的业务类型直接使用缓存
				locationClient.startLocatingUseCache(bizType, timeout, needCtripCity, listener, locationPolicy);
			}
		}
	}

	/**
	 * Exceptions are printed and swallowed so a result callback never throws from here.
	 */
	private void removeGDLocatingClientQueue(final CTGDLocationClient locationClient) {
		try {
			if (mGDLocatingClientQueue != null) {
				synchronized (mGDLocatingClientQueue) {
					mGDLocatingClientQueue.remove(locationClient);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built-in normal whitelist, rebuilt as a new set on every call; used only when the config
	 * provider supplies no list.
	 */
	private HashSet<String> getDefaultTypeSet() {
		HashSet<String> biztypeList = new HashSet<>();

		biztypeList.add("FLT-CTYCHOOSE-0f87bb6f");
		biztypeList.add("im-SENDLOC-947c7d6d");
		biztypeList.add("zhuanche-DEPARTPLACE-ea5234ff");
		biztypeList.add("Base_Business-d91c2a4c-f051-4e46-9819-d2d12972c423");
		biztypeList.add("pointbus-DEPART-bdab6659");
		biztypeList.add("TOUR-CTYCHOOSE-e60903f7");
		biztypeList.add("TOUR-SHOPLIST-f0af02e2");
		biztypeList.add("bus-DEPART-8350732d");
		biztypeList.add("bus-8350732d-a810-4dcc-8c3a-bd8177b251dd");
		biztypeList.add("NEFS-ce40e7ae-b7e0-4ae0-8d0b-ca336bf164da");
		biztypeList.add("FLT-City-915cc3c0");
		biztypeList.add("FLT-Airport-56329aa8");
		biztypeList.add("HOTEL-homepage-d95b5789");
		biztypeList.add("HOTEL-citychoose-d95b5789");
		biztypeList.add("zuche-MapShop-0aa0f057");
		biztypeList.add("baoche-PICKUPPLACE-7ce5a1ed");
		biztypeList.add("tour-MAILADDRESS-9692e549");
		biztypeList.add("baoche-Plathome-7d860d23");

		return biztypeList;
	}

	/**
	 * Built-in enhance whitelist for forced locating; one entry also appears in the normal set, so
	 * that business type passes both checks.
	 */
	private HashSet<String> getDefaultEnhanceTypeSet() {
		HashSet<String> biztypeList = new HashSet<>();

		biztypeList.add("FLT-enhance-0f87bb6f");
		biztypeList.add("TOUR-enhance-e60903f7");
		biztypeList.add("myctrip-enhance-d3aa97c8");
		biztypeList.add("ship-SEARCH-enhance-4371e3bf");
		biztypeList.add("pointbus-SEARCH-enhance-bdab6659");
		biztypeList.add("TOUR-SHOPLIST-enhance-0ccc8a89");
		biztypeList.add("Base_Business-d91c2a4c-f051-4e46-9819-d2d12972c423");
		biztypeList.add("HOTEL-enhance-myplace-fbebd020");
		biztypeList.add("HOTEL-enhance-tabswitch-30057035");
		biztypeList.add("homepage-enhance-a856b249");
		biztypeList.add("Base_Launch_enhance_8d3e5f8b");
		biztypeList.add("baoche-Plathome-ehance-7d860d23");
		biztypeList.add("Base_Business_CITYCHOOSE-559e9554");
		biztypeList.add("NEFS-enhance-ce40e7ae");

		return biztypeList;
	}

	/**
	 * Logs one o_location_request event. disableCache is 1 when canUseCache is false,
	 * locationPolicy is the configured policy's description, and locationType is the request's
	 * type name, or empty for null.
	 */
	private void logLocationRequest(long sequenceId, String bizType, int timeout, boolean canUseCache,
			CTLocationType locationPolicy, boolean forceAlert) {
		StringBuilder sb = new StringBuilder();
		sb.append("sequenceId:").append(sequenceId).append(";bizType:")
				.append((TextUtils.isEmpty(bizType) ? "" : bizType)).append(";locationPolicy:")
				.append(CTLocationConfig.getLocationPolicy().getDescription()).append(";disableCache:")
				.append(canUseCache ? 0 : 1).append(";locationType:")
				.append(locationPolicy != null ? locationPolicy.name() : "");

		CTLogUtil.logInfo("o_location_request", sb.toString());
	}

	/**
	 * Null client or listener is a no-op; otherwise the listener also receives this client's
	 * result.
	 */
	private void attachExtraListenerToClient(CTBDLocationClient client, CTLocationListener listener) {
		if (client == null || listener == null) {
			return;
		}
		client.registerExtraLocationListener(listener);
	}

	/**
	 * Reverses attachExtraListenerToClient; null arguments are ignored.
	 */
	private void detachExtraListenerFromClient(CTBDLocationClient client, CTLocationListener listener) {
		if (client == null || listener == null) {
			return;
		}
		client.unRegisterExtraLocationListener(listener);
	}

	/**
	 * Attaches a waiting listener to the head of the BD or GD queue. get(0) on an empty list
	 * throws, and the catch swallows it, so callers check size first. Any other policy does
	 * nothing.
	 */
	private void handleLocatingClientQueue(CTLocationListener mLocationListener, LocationPolicy policy) {

		try {
			if (policy == LocationPolicy.BD) {

				CTBDLocationClient headClient;
				synchronized (mLocatingClientQueue) {
					headClient = mLocatingClientQueue.get(0);
				}
				if (headClient == null) {
					return;
				}
				attachExtraListenerToClient(headClient, mLocationListener);
			} else if (policy == LocationPolicy.GD_BD) {
				CTGDLocationClient headClient;
				synchronized (mGDLocatingClientQueue) {
					headClient = mGDLocatingClientQueue.get(0);
				}
				if (headClient == null) {
					return;
				}

				if (mLocationListener != null) {
					headClient.registerExtraLocationListener(mLocationListener);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * Cached SDK coordinate, or null when none; only the Default branch of the V1 limiter uses it.
	 */
	private CTCoordinate2D checkCacheLocationData() {
		return CTLocationUtil.getSDKCachedCoordinate();
	}

	/**
	 * Only Unsetted is resolved, to Default if canUseCache and Force otherwise; every other type
	 * is returned as given.
	 */
	private CTLocationType parseLocationType(CTLocationType locationType, boolean canUseCache) {
		if (locationType == CTLocationType.Unsetted) {
			if (canUseCache) {
				return CTLocationType.Default;
			} else {
				return CTLocationType.Force;
			}
		}
		return locationType;
	}

	/**
	 * Maps a string code to a type: "1" is Default, "2" is Force, "3" is Manual. An empty value or
	 * "0" is decided by canUseCache as in the enum overload: true gives Default (cache), false
	 * gives Force. Any other string stays Unsetted.
	 */
	public CTLocationType parseLocationType(String locationTypeValue, boolean canUseCache) {
		CTLocationType locationType = CTLocationType.Unsetted;
		if (TextUtils.isEmpty(locationTypeValue) || "0".equals(locationTypeValue)) {
			if (canUseCache) {
				locationType = CTLocationType.Default;
			} else {
				locationType = CTLocationType.Force;
			}
		} else if ("1".equals(locationTypeValue)) {
			locationType = CTLocationType.Default;
		} else if ("2".equals(locationTypeValue)) {
			locationType = CTLocationType.Force;
		} else if ("3".equals(locationTypeValue)) {
			locationType = CTLocationType.Manual;
		}

		return locationType;
	}

	// endregion

	// region end

	private Object startLocatingV2(String biztype, int timeout, boolean canUseCache, CTLocationListener listener,
			boolean needCtripCity, boolean needSequenceLocating, ILocationPermissionHandler mPermissionHandler,
			String customerAlertMessage, CTLocationType locationType) {
		// This tag is stored only for BD clients, in starNormalBDLocatingV2; the GD branch keeps
		// no tag mapping.
		String locateTag = "LT:" + System.nanoTime();

		Runnable callPermission = new Runnable() {
			public void run() {
				if (preLocationHandler != null) {
					preLocationHandler.beforeLocation(new PreLocationHandlerChain() {
						@Override
						public void proceed() {

							LocationPermissionLog.logPermission();
							// Same mock precedence as the V1 flow, but an enabled
							// CTMockLocationManager also short-circuits the request below.
							if (isSysMockLocationUsable()) {
								startSysMockLocating(timeout, canUseCache, needCtripCity, listener);
								return;
							}
							if (CTLocationUtil.getMockCoordinate() != null) {
								startInternalMockLocating(timeout, canUseCache, needCtripCity, listener);
								return;
							}
							// While the mock manager is enabled, requests only fail, with its
							// configured fail type, or CTLocationFailTypeCoordinate when none is
							// set.
							if (CTMockLocationManager.getInstance().isEnableMock()) {
								if (listener != null) {
									CTLocation.CTLocationFailType currentLocationFailType = CTMockLocationManager.getInstance().getCurrentLocationFailType();
									if (currentLocationFailType != null) {
										listener.onLocationFail(currentLocationFailType);
									} else {
										listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate);
									}
								}
								return;
							}
							// Permission and service failures are reported and logged in the same
							// way as the V1 flow.
							if (PermissionChecker.checkSelfPermission(FoundationContextHolder.getContext(),
									Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_DENIED) {
								if (listener != null) {
									CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
									listener.onLocationFail(failType);
									LocationLogUtil.logLocationFail(failType, biztype, locationType, -1, "ACCESS_FINE_LOCATION denied", null, -1);
								}
								return;
							}
							if (!CTLocationUtil.isLocationServiceAvailable()) {
								if (listener != null) {
									CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
									listener.onLocationFail(failType);
									LocationLogUtil.logLocationFail(failType, biztype, locationType, -1, "Location Service not Available", null, -1);
								}
								return;
							}
							starNormalBDLocatingV2(biztype, timeout, locateTag, canUseCache, needCtripCity,
									needSequenceLocating, listener, mPermissionHandler, locationType);
						}
					}, customerAlertMessage, locationType, isAllowToLocate(biztype, false));
				}
			}
		};


		ThreadUtils.runOnUiThread(callPermission);

		return locateTag;
	}

	/**
	 * V2 runs only when a config provider exists and its disableForceDefaultLocation returns true;
	 * with no provider the V1 flow runs.
	 */
	private boolean isUsingLocationV2() {
		// 由配置决定是否走新定位流程
		if (CTLocationConfig.getLocationConfigProvider() != null) {
			return CTLocationConfig.getLocationConfigProvider().disableForceDefaultLocation();
		}

		return false;
	}

	/**
	 * V2 client builder. It honours needBlock, sends the GD_BD policy to startGaodeLocating, and
	 * otherwise registers a BD client under the tag and hands it to limitStartLocatingV2, after
	 * the optional permission handler grants access.
	 */
	private Object starNormalBDLocatingV2(String biztype, int timeout, String locateTag, boolean canUseCache,
			boolean needCtripCity, boolean needSequenceLocating, CTLocationListener listener,
			ILocationPermissionHandler mPermissionHandler, CTLocationType locationType) {
		if (needBlock) {
			if (listener != null) {
				listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeAuthorizationNotStart);
			}
			return null;
		}

		// The GD branch creates no BD client and adds nothing to locationClientList.
		if (CTLocationConfig.getLocationPolicy() == LocationPolicy.GD_BD) {
			return startGaodeLocating(biztype, timeout, locateTag, canUseCache, needCtripCity, needSequenceLocating,
					listener, mPermissionHandler, locationType);
		}

		CTBDLocationClient bdLocationClient = new CTBDLocationClient(mContext);
		// 注意:这里的唯一ID需要保证唯一性,目前用当前时间毫秒代替
		bdLocationClient.setSequenceId(System.currentTimeMillis());
		if (biztype != null) {
			bdLocationClient.setBizType(biztype);
		}

		// Registered before any permission prompt, so cancelLocating by tag can stop the client
		// while the prompt is showing.
		locationClientList.put(bdLocationClient, locateTag);
		bdLocationClient.setOnLocationStatusChangeListener(new CTBaseLocationClient.OnLocationStatusChangeListener() {

			@Override
			public void onLocationStarted(CTBaseLocationClient client) {}

			@Override
			public void onLocationFinished(CTBaseLocationClient client) {
				if (client != null) {
					locationClientList.remove(client);
				}
			}
		});

		// With a handler the limiter runs only after a grant; a denial reports NotEnabled and
		// never starts the client.
		if (mPermissionHandler != null) {
			mPermissionHandler.handlePermission(mContext,
					new ILocationPermissionHandler.OnLocationPermissionHandleResultListener() {
						@Override
						public void onPermissionGranted() {

							limitStartLocatingV2(bdLocationClient, biztype, timeout, canUseCache, needCtripCity,
									listener, locationType);
						}

						@Override
						public void onPermissionDenied() {
							if (listener != null) {
								CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
								listener.onLocationFail(failType);
								LocationLogUtil.logLocationFail(failType, biztype, locationType, bdLocationClient.getSequenceId(), "customer location permission denied", null, -1);
							}

						}

					});
		} else {
			limitStartLocatingV2(bdLocationClient, biztype, timeout, canUseCache, needCtripCity, listener,
					locationType);
		}
		return bdLocationClient;
	}

	// 高德定位
	private Object startGaodeLocating(String biztype, int timeout, String locateTag, boolean canUseCache,
			boolean needCtripCity, boolean needSequenceLocating, CTLocationListener listener,
			ILocationPermissionHandler mPermissionHandler, CTLocationType locationType) {

		// The business type is set only when non-empty, unlike the BD path, which also accepts an
		// empty one.
		CTGDLocationClient gdLocationClient = new CTGDLocationClient(mContext);
		if (!TextUtils.isEmpty(biztype)) {
			gdLocationClient.setBizType(biztype);
		}
		gdLocationClient.setSequenceId(System.currentTimeMillis());

		// The permission handling mirrors the BD path; denial reports NotEnabled and is logged
		// with this client's sequence id.
		if (mPermissionHandler != null) {
			mPermissionHandler.handlePermission(mContext,
					new ILocationPermissionHandler.OnLocationPermissionHandleResultListener() {
						@Override
						public void onPermissionGranted() {

							limitStartGDLocating(gdLocationClient, biztype, timeout, canUseCache, needCtripCity,
									listener, locationType);
						}

						@Override
						public void onPermissionDenied() {
							if (listener != null) {
								CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
								listener.onLocationFail(failType);
								LocationLogUtil.logLocationFail(failType, biztype, locationType, gdLocationClient.getSequenceId(), "customer location permission denied", null, -1);
							}
						}

					});
		} else {
			limitStartGDLocating(gdLocationClient, biztype, timeout, canUseCache, needCtripCity, listener,
					locationType);
		}
		return gdLocationClient;
	}

	/**
	 * V1 client builder. It honours needBlock, registers the client under the tag, optionally
	 * chains it to a running sequence-mode client, and then runs limitStartLocating after any
	 * permission grant.
	 */
	private Object starNormalBDLocating(String biztype, int timeout, String locateTag, boolean canUseCache,
			boolean needCtripCity, boolean needSequenceLocating, CTLocationListener listener,
			ILocationPermissionHandler mPermissionHandler, CTLocationType locationType) {
		if (needBlock) {
			if (listener != null) {
				listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeAuthorizationNotStart);
			}
			return null;
		}

		long sequenceId = System.currentTimeMillis();
		CTBDLocationClient bdLocationClient = new CTBDLocationClient(mContext);
		bdLocationClient.setSequenceId(sequenceId); // 注意这里的唯一ID需要保证唯一性,目前用当前时间毫秒代替
		if (biztype != null) {
			bdLocationClient.setBizType(biztype);
		}

		// Logged before the type is resolved, so the raw type, possibly Unsetted, is recorded.
		logLocationRequest(sequenceId, biztype, timeout, canUseCache, locationType, false);

		locationClientList.put(bdLocationClient, locateTag);
		bdLocationClient.setOnLocationStatusChangeListener(new CTBaseLocationClient.OnLocationStatusChangeListener() {

			@Override
			public void onLocationStarted(CTBaseLocationClient client) {
			}

			@Override
			public void onLocationFinished(CTBaseLocationClient client) {
				if (client != null) {
					locationClientList.remove(client);
				}
			}
		});

		// In sequence mode a new request whose predecessor is still running shares the head
		// client's result. Whichever finishes first wins: if the head does, this client is
		// stopped; if this client does, its listener is detached from the head.
		mNeedSequenceLocating = needSequenceLocating;
		if (mNeedSequenceLocating) {
			if (mLocatingClientList.size() > 0) {
				CTBDLocationClient headClient;
				synchronized (mLocatingClientList) {
					headClient = mLocatingClientList.get(0);
				}
				if (headClient != null) {
					attachExtraListenerToClient(headClient, listener);

					// Both flags start false and record which of the two clients finished first; a
					// concurrent map because the callbacks may arrive on other threads.
					final Map<String, Boolean> handleResultMap = new ConcurrentHashMap<>();
					handleResultMap.put("headClientHandleResult", false);
					handleResultMap.put("nextClientHandleResult", false);

					headClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {
						@Override
						public void onLocationFailed() {
							synchronized (mLocatingClientList) {
								headClient.stopLocationManager();
								mLocatingClientList.remove(headClient);
							}
						}

						@Override
						public void onLocationReceived() {
							LocationLogUtil.d("===headClient onLocationReceived===" + headClient.hashCode());
							LocationLogUtil.d("===current client stopLocating===" + bdLocationClient.hashCode());
							// Head finished first: the newer client is stopped, and the caller's
							// listener, already attached to the head, gets the head's result.
							if (handleResultMap.get("nextClientHandleResult") != null
									&& !handleResultMap.get("nextClientHandleResult")) {
								bdLocationClient.stopLocating();
								handleResultMap.put("headClientHandleResult", true);
							}
							synchronized (mLocatingClientList) {
								headClient.stopLocationManager();
								mLocatingClientList.remove(headClient);
							}
						}
					});
					bdLocationClient.registerLocationReceivedListener(new CTBaseLocationClient.OnLocationResultListener() {

						@Override
						public void onLocationReceived() {
							// This client finished first: the listener is taken off the head so
							// the caller is not notified twice.
							if (handleResultMap.get("headClientHandleResult") != null
									&& !handleResultMap.get("headClientHandleResult")) {
								detachExtraListenerFromClient(headClient, listener);
								handleResultMap.put("nextClientHandleResult", true);
							}
							synchronized (mLocatingClientList) {
								bdLocationClient.stopLocationManager();
								mLocatingClientList.remove(bdLocationClient);
							}
						}

						@Override
						public void onLocationFailed() {
							// On failure the listener is always detached from the head, whatever
							// the flags say.
							detachExtraListenerFromClient(headClient, listener);
							synchronized (mLocatingClientList) {
								bdLocationClient.stopLocationManager();
								mLocatingClientList.remove(bdLocationClient);
							}
						}
					});
				}
			}
			// Appended after the head lookup, so a later sequence request finds the oldest client
			// still in the list.
			mLocatingClientList.add(bdLocationClient);
		}

		if (mPermissionHandler != null) {
			mPermissionHandler.handlePermission(mContext,
					new ILocationPermissionHandler.OnLocationPermissionHandleResultListener() {
						@Override
						public void onPermissionGranted() {

							limitStartLocating(bdLocationClient, biztype, timeout, canUseCache, needCtripCity,
									listener, locationType);
						}

						@Override
						public void onPermissionDenied() {
							if (listener != null) {
								listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
							}
							LocationLogUtil.logLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled, biztype, locationType, bdLocationClient.getSequenceId(), "customer location permission denied", null, -1);
						}

					});
		} else {
			// Without a permission handler the limiter runs straight away, on the thread that ran
			// proceed.
			limitStartLocating(bdLocationClient, biztype, timeout, canUseCache, needCtripCity, listener,
					locationType);
		}
		
		return bdLocationClient;
	}

	/**
	 * Serves the coordinate from CTLocationUtil.getMockCoordinate through a mock client, with type
	 * Unsetted and no limiter or whitelist.
	 */
	private Object startInternalMockLocating(int timeout, boolean canUseCache, boolean needCtripCity,
			CTLocationListener listener) {
		LocationLogUtil.d("CTLocationManager startInternalMockLocating timeout:" + timeout);
		CTCoordinate2D mockCoordinate = CTLocationUtil.getMockCoordinate();
		CTBaseLocationClient bdLocationClient = new CTMockLocationClient(mContext, mockCoordinate);
		bdLocationClient.startLocating("startInternalMockLocating", timeout, canUseCache, needCtripCity, listener,
				CTLocationType.Unsetted);
		return bdLocationClient;
	}

	/**
	 * Null clients are ignored, and exceptions from stopLocating are logged, so one failing client
	 * does not halt stopAllLocating.
	 */
	private void stopLocating(final CTBaseLocationClient bdLocationClient) {
		if (bdLocationClient != null) {
			try {
				bdLocationClient.stopLocating();
			} catch (Exception e) {
				LogUtil.d(CTLocationManager.class.getSimpleName(), "stopLocating", e);
			}
		}
	}
	// endregion

	public void cancelLocating(Object locationRequest) {
		// Accepts what startLocating returned: a client is stopped directly, and a String tag
		// stops every mapped client whose tag matches without regard to case. Other objects are
		// ignored.
		LocationLogUtil.d("CTLocationManager cancelLocating locationRequest:" + locationRequest);
		if (locationRequest == null) {
			return;
		}
		if (locationRequest instanceof CTBaseLocationClient) {
			((CTBaseLocationClient) locationRequest).stopLocating();
		} else if (locationRequest instanceof String) {
			// Removing entries while iterating is allowed because the map is a ConcurrentHashMap.
			for (Map.Entry<CTBaseLocationClient, String> entry : locationClientList.entrySet()) {
				if (StringUtil.equalsIgnoreCase(entry.getValue(), (String) locationRequest)) {
					entry.getKey().stopLocationManager();
					locationClientList.remove(entry.getKey());
					entry.getKey().stopLocating();
				}
			}
		}
	}

	/**
	 * Calling proceed continues the request; if the handler never calls it, no locating happens
	 * and the listener is not notified.
	 */
	public interface PreLocationHandlerChain {
		void proceed();
	}

	/**
	 * 定位行为的前置协议
	 */
	public interface PreLocationHandler {
		/**
		 * 每次定位前都会调用此协议方法
		 * 
		 * @param chain   责任链对象，调用proceed属性继续定位流程
		 * @param message 可直接用于提示用户开启位置权限的文案
		 */
		public void beforeLocation(PreLocationHandlerChain chain,
                                   String message,
                                   CTLocationType locationPolicy,
                                   boolean allowToLocate);
	}

	public static boolean aidLocationEnable() {
		return enableAidLocation;
	}

	public static void enableAidLocation(boolean enableAidLocation) {
		CTLocationManager.enableAidLocation = enableAidLocation;
	}

	/**
	 * Stored here and read through forceBDFail() by other code in the package.
	 */
	public static void setForceBDFail(boolean forceFail) {
		forceBDFail = forceFail;
	}

	static boolean forceBDFail() {
		return forceBDFail;
	}

	/**
	 * 模拟系统不可用百度定位sdk
	 *
	 * @param needBlock
	 */
	public static void setNeedBlock(boolean needBlock) {
		// Takes effect for requests that reach starNormalBDLocating or starNormalBDLocatingV2
		// after it is set.
		CTLocationManager.needBlock = needBlock;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Double-checked locking on the LocationManager.class monitor. The first caller's context
	 * builds the instance and every later context is ignored.
	 */
	public static CTLocationManager getInstance(Context context) {
		if (mLocationManager == null) {
			synchronized (LocationManager.class) {
				if (mLocationManager == null) {
					mLocationManager = new CTLocationManager(context);
				}
			}
		}
		return mLocationManager;
	}

	/**
	 * Read through getInstance() by the limiters to measure the rate window.
	 */
	public long getLastLocationTimeStamp() {
		return lastLocationTimeStamp;
	}

	/**
	 * Disables all whitelist checks in isAllowToLocate until it is reset.
	 */
	public void setDisableLocateLimit(boolean disableLocateLimit) {
		this.disableLocateLimit = disableLocateLimit;
	}

	/**
	 * Moving this forward delays the next forced start by up to the rate duration.
	 */
	public void setLastLocationTimeStamp(long lastLocationTimeStamp) {
		this.lastLocationTimeStamp = lastLocationTimeStamp;
	}

	/**
	 * Stops every client in both maps without removing entries; BD entries leave
	 * locationClientList when their onLocationFinished callback fires. Each map has its own try
	 * block, so a failure in the first still lets the GD clients stop.
	 */
	public void stopAllLocating() {
		try {
			synchronized (locationClientList) {
				if (locationClientList != null && !locationClientList.isEmpty()) {
					for (Iterator<CTBaseLocationClient> iterator = locationClientList.keySet().iterator(); iterator
							.hasNext();) {
						CTBaseLocationClient item = iterator.next();
						stopLocating(item);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		try {
			synchronized (gdLocationClientList) {
				if (gdLocationClientList != null && !gdLocationClientList.isEmpty()) {
					for (Iterator<CTGDLocationClient> iterator = gdLocationClientList.keySet().iterator(); iterator
							.hasNext();) {
						CTGDLocationClient item = iterator.next();
						if (item != null) {
							item.innerStopLocating();
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without this call every startLocating request stops before proceed.
	 */
	public void setPreLocationHandler(PreLocationHandler preLocationHandler) {
		this.preLocationHandler = preLocationHandler;
	}

	/**
	 * When a cached coordinate exists, it is flagged fromCache and the client's result listener
	 * fires; no callback happens when the cache is empty.
	 */
	public void getCacheLocation(CTBaseLocationClient locationClient, boolean canUseCache) {
		if (locationClient == null) {
			return;
		}
		CTCoordinate2D coord = CTLocationUtil.getSDKCachedCoordinate();
		if (coord != null) {
			coord.fromCache = true;
			if (locationClient.mLocationResultListener != null) {
				locationClient.mLocationResultListener.onLocationReceived();
			}
		}
	}
}
