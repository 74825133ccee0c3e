// Stand-in for Baidu Map SDK: not the vendor's code; a district search result: city code and name, centre and
// boundary rings.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {

    public int cityCode;
    public String cityName;
    public LatLng centerPt;
    private List<List<LatLng>> polylines;

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
