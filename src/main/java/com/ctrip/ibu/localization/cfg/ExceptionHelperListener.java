/*
 * Callback contract for receiving an exception report given as three strings.
 */
package com.ctrip.ibu.localization.cfg;

public interface ExceptionHelperListener {
  void onException(String o, String ext1, String ext2);
}
