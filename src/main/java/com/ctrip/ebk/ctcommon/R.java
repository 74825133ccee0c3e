package com.ctrip.ebk.ctcommon;

public final class R {
  private R() {}
}
