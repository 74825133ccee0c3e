// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; the inner reporter handed to DataReport.init.
package com.netease.cloudmusic.datareport.inner;

public class DataReportInner {

    private static final DataReportInner INSTANCE = new DataReportInner();

    private DataReportInner() {
    }

    public static DataReportInner getInstance() {
        return INSTANCE;
    }
}
