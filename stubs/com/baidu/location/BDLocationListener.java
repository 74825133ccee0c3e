// Stand-in for Baidu Location SDK: not the vendor's code; the location callback the code implements.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
