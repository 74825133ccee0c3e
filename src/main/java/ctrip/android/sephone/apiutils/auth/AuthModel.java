package ctrip.android.sephone.apiutils.auth;

/**
 * The permission state of each capability as AuthInfoUtils reads it: "InUse" or "Denied", and for
 * contacts and calendar a read/write flag pair such as "r-"; "" until read.
 */
public class AuthModel {
    /**
     * Setters store whatever they are given, null included, so "" only marks a field no setter has
     * touched yet.
     */
    private String accelerometer = "";
    private String gyro = "";
    private String stepCounting = "";
    private String audio = "";
    private String camera = "";
    private String address = "";
    private String calendar = "";
    private String photo = "";
    private String location = "";
    private String push = "";
    private String remind = "";
    private String fpr = "";
    private String wifi = "";

    public String getAccelerometer() {
        return accelerometer;
    }

    public void setAccelerometer(String accelerometer) {
        this.accelerometer = accelerometer;
    }

    public String getGyro() {
        return gyro;
    }

    public void setGyro(String gyro) {
        this.gyro = gyro;
    }

    public String getStepCounting() {
        return stepCounting;
    }

    public void setStepCounting(String stepCounting) {
        this.stepCounting = stepCounting;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getFpr() {
        return fpr;
    }

    public void setFpr(String fpr) {
        this.fpr = fpr;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }
}
