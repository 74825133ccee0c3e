/*
 * Implements continuous location on the Gaode (AMap) SDK. The constructor builds an
 * AMapLocationClient with repeating high-accuracy options and installs a listener that turns each
 * AMapLocation into a CTCoordinate2D, or into a failure with its error code, and passes it to the
 * base-class callbacks. Start and stop check both the SDK's isStarted and the inherited isLocating
 * flag. If construction throws, the client stays null and start, stop and release do nothing.
 */
package ctrip.android.location.continuous;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocation;
import ctrip.android.location.gaode.AMapUtils;

/**
 *  Service location support for Gaode
 */

public class CTGDContinuousLocationClient extends ContinuousBaseLocation {
	private AMapLocationClient mLocationClient;

	public CTGDContinuousLocationClient(Context context) {
		this.mContext = context;
		try {
			mLocationClient = new AMapLocationClient(context.getApplicationContext());
			AMapLocationClientOption option = getLocationOption();
			mLocationClient.setLocationOption(option);
			setLocationListener();
		} catch (Exception e) {
		}
	}

	private AMapLocationClientOption getLocationOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Confirm the location service time interval
		option.setInterval(1000l);

		option.setNeedAddress(false);
		// Should be set false to anti faking
		option.setMockEnable(false);

		option.setLocationCacheEnable(true);

		// false keeps the SDK reporting at the interval instead of stopping after the first fix.
		option.setOnceLocation(false);

		option.setWifiActiveScan(true);

		return option;
	}

	private void setLocationListener() {
		mLocationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				if (aMapLocation != null) {
					// Error code 0 is treated as a valid fix; any other code is reported as a
					// coordinate failure carrying that code and the SDK's error text.
					if (aMapLocation.getErrorCode() == 0) {
						CTCoordinate2D coordinate2D = new CTCoordinate2D(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getAccuracy());
						coordinate2D.coordinateType = AMapUtils.AMapCoordTypeToCTCoordinateType(aMapLocation);
						// Provider label is built as "gaode_" + SDK provider + "_" + location
						// type.
						coordinate2D.provider = "gaode_" + aMapLocation.getProvider() + "_" + String.valueOf(aMapLocation.getLocationType());
						coordinate2D.setTimestampFromUpdate(System.currentTimeMillis());
						coordinate2D.setAltitude(aMapLocation.getAltitude());
						// Only a Domestic countryType maps to WHERE_IN_CN; every other value maps
						// to WHERE_OUT_CN.
						coordinate2D.fromWhere = coordinate2D.countryType == CTCountryType.Domestic ? CTCoordinate2D.WHERE.WHERE_IN_CN : CTCoordinate2D.WHERE.WHERE_OUT_CN;
						locationSuccessCallback(coordinate2D);
					} else {
						locationFailCallback(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, String.valueOf(aMapLocation.getErrorCode()), aMapLocation.getErrorInfo(), null);
					}
				} else {
					// A null result is reported with the fixed code "-1".
					locationFailCallback(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, "-1", "AMapLocation is null", null);
				}
			}
		});
	}

	/**
	 * Destroys and drops the SDK client, so later start and stop calls do nothing.
	 */
	public void release() {
		stopContinuousLocation();
		if (mLocationClient != null) {
			this.mLocationClient.onDestroy();
			this.mLocationClient = null;
		}

	}

	@Override
	public void startContinuousLocation() {
		if (mLocationClient != null) {
			// Starts when either the SDK or the flag says it is not running, which resyncs the two
			// if they disagree.
			if (!mLocationClient.isStarted() || !isLocating) {
				mLocationClient.startLocation();
				isLocating = true;
			}
		}
	}

	@Override
	public void stopContinuousLocation() {
		if (mLocationClient != null) {
			// Stops when either the SDK or the flag says it is running, and clears the flag.
			if ((mLocationClient.isStarted()) || isLocating) {
				mLocationClient.stopLocation();
				isLocating = false;
			}
		}

	}
}
