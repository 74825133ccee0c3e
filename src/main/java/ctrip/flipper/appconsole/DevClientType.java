package ctrip.flipper.appconsole;

/**
 * 端控台数据的种类。
 */
public enum DevClientType {
  /**
   * The only kind; name() gives it in lower case as written.
   */
  network
}
