// Stand-in for the slide captcha SDK (slideviewlib): not the vendor's code; holds the type of the device details a check sends.
package ctrip.android.view.slideviewlib;

public class CheckLoginConfig {

    /** the device details the caller hands to a slide check */
    public interface IDeviceInfoConfigSource {
        String getIdfa();

        String getCarrier();

        String getOsVer();

        String getAppVer();

        String getOsName();

        String getClientAppid();

        String getDeviceName();

        String getClient();

        String getEnvDeviceName();

        String getEnvAndroidID();

        String getUid();

        String getMac();

        String getGpsLatitude();

        String getGpsLongitude();

        String getEnvSerialNum();
    }
}
