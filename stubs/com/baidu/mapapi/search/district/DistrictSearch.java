// Stand-in for Baidu Map SDK: not the vendor's code; there is no search server here, so a search answers its
// listener at once with a NOT_SUPPORTED result for the asked city.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

public class DistrictSearch {

    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, unlike the SDK, which answers later.
     */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        DistrictResult result = new DistrictResult();
        result.error = SearchResult.ERRORNO.NOT_SUPPORTED;
        result.cityName = option.cityName;
        listener.onGetDistrictResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
