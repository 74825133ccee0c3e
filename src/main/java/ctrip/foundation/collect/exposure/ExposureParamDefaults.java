package ctrip.foundation.collect.exposure;

/**
 * The values exposure params use when they set none of their own.
 */
public class ExposureParamDefaults {

    /**
     * The params argument is not read; every caller gets the global default from
     * CtripExposureConfig.
     */
    public static int effectiveExposureRatio(ICtripExposureParams params) {
        return CtripExposureConfig.getDefaultExposureRatio();
    }

    public static long effectiveTimeLimit(ICtripExposureParams params) {
        return CtripExposureConfig.getDefaultTimeLimit();
    }

    public static String getCustomTargetPage(ICtripExposureParams params) {
        return null;
    }
}
