// Stand-in for youth Banner 1.x: not the vendor's code; the click callback of a banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
