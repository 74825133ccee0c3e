// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; keeps the configuration it is initialised with; no events are
// reported from here.
package com.netease.cloudmusic.datareport.operator;

import android.content.Context;

import com.netease.cloudmusic.datareport.Configuration;
import com.netease.cloudmusic.datareport.inner.DataReportInner;

public class DataReport {

    private static final DataReport INSTANCE = new DataReport();

    private Configuration configuration;

    private DataReport() {
    }

    public static DataReport getInstance() {
        return INSTANCE;
    }

    public void init(DataReportInner inner, Context context, Configuration configuration) {
        this.configuration = configuration;
    }
}
