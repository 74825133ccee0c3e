package ctrip.android.sephone.apiutils.device;

/**
 * One snapshot of the device as DeviceUtils.getDeviceInfo fills it: kernel and OS names, memory,
 * disk and battery figures, screen, CPU, locale and the three Android ids.
 */
public class Device {
    /**
     * Fields are filled directly and default to null, 0 or 0f, so a zero can mean the value was
     * never read. Only screen and the three Android ids go through accessors.
     */
    public String mac;
    public String kernelVersion;
    public String kernOsversion;
    public String kernVersion;
    public String kernOsrelease;
    public String osName;
    public String netNodeName;
    public String battery;
    /** "width*height" in pixels. */
    private String screen;

    public long totalMemory;
    public long freeMemory;
    public long ramSize;
    public long activeMemory;
    public long inActiveMemory;
    public long wiredMemory;
    public long usedMemory;

    public long totalDiskSpace;
    public long freeDiskSpace;
    public long usedDiskSpace;

    public float volume;
    public String machine;
    public String localeIdentifier;
    public String hostName;
    public String model;
    public String systemVersion;
    public long uptime;
    public String phoneType;
    public String cpuStyle;
    public int cpuCount;
    public int activeCpuCount;
    public String timezone;
    public String phoneName;
    public long bootTime;
    public float brightness;
    public String cpuUsageForApp;

    private String androidId1;
    private String androidId2;
    private String androidId3;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getAndroidId1() {
        return androidId1;
    }

    public void setAndroidId1(String androidId1) {
        this.androidId1 = androidId1;
    }

    public String getAndroidId2() {
        return androidId2;
    }

    public void setAndroidId2(String androidId2) {
        this.androidId2 = androidId2;
    }

    public String getAndroidId3() {
        return androidId3;
    }

    public void setAndroidId3(String androidId3) {
        this.androidId3 = androidId3;
    }
}
