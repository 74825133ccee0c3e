// Stand-in for Huawei HiAI vision: not the vendor's code; the callback of the vision service connection.
package com.huawei.hiai.vision.common;

public interface ConnectionCallback {
    void onServiceConnect();

    void onServiceDisconnect();
}
