/*
 * Describes one database statement, either by its SQL text and bind arguments or by a statement
 * name and argument count, depending on which constructor is used. The fields of the other form
 * stay null or zero. begin, end and release have empty bodies, so wrapping a call in them changes
 * nothing. recordStart only stores the current System.nanoTime() in startNanos.
 */
package com.ctrip.ibu.localization.dbcore;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DatabaseMonitor {

  private String sql;
  private Object[] args;
  private int argCount;
  private String statementName;
  private long startNanos;
  private long endNanos;

  public static DatabaseMonitor createWithArgs(String sql, Object[] args) {
    AppMethodBeat.i(12471);
    DatabaseMonitor monitor = new DatabaseMonitor(sql, args);
    AppMethodBeat.o(12471);
    return monitor;
  }

  public static DatabaseMonitor createWithCount(String statementName, int argCount) {
    AppMethodBeat.i(12472);
    DatabaseMonitor monitor = new DatabaseMonitor(statementName, argCount);
    AppMethodBeat.o(12472);
    return monitor;
  }

  public DatabaseMonitor(String sql, Object[] args) {
    this.sql = sql;
    this.args = args;
  }

  public DatabaseMonitor(String statementName, int argCount) {
    this.statementName = statementName;
    this.argCount = argCount;
  }

  public void begin() {
  }

  public void end() {
  }

  public void release(){}

  public void recordStart() {
    AppMethodBeat.i(12475);
    this.startNanos = System.nanoTime();
    AppMethodBeat.o(12475);
  }
}
