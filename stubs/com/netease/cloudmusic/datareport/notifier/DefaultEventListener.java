// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; the click callbacks the app overrides.
package com.netease.cloudmusic.datareport.notifier;

import android.view.View;

public class DefaultEventListener {

    public void onViewPreClick(View view) {
    }

    public void onViewClick(View view) {
    }
}
