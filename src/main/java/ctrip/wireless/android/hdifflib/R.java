package ctrip.wireless.android.hdifflib;

public final class R {
  private R() {}

}
