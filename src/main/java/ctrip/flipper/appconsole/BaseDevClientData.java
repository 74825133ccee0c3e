/*
 * Common fields every dev-console record carries: a sequence value and a record type.
 */
package ctrip.flipper.appconsole;

/**
 *entity的基类，供各个终端扩展，比如：network
 */
public class BaseDevClientData {
  public long baseSeqID;
  public DevClientType devClientType;
}
