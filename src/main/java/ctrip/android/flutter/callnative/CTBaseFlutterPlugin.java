package ctrip.android.flutter.callnative;

/**
 * A native plugin of Flutter pages: found by its name, its {@link CTFlutterPluginMethod} methods
 * are called by method name. (The app has no Flutter engine; nothing registers plugins yet.)
 */
public abstract class CTBaseFlutterPlugin {

    public abstract String getPluginName();
}
