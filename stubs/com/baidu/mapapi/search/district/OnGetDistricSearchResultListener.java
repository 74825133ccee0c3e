// Stand-in for Baidu Map SDK: not the vendor's code; the district search callback the code implements.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
