// Stand-in for ByteX coverage runtime: not the vendor's code; receives the ids of classes that ran.
package com.ss.android.ugc.bytex.coverage_lib;

public interface CoveragePlugin {
    void addData(int id);
}
