/*
 * BFF response for real-time data. It holds a list of RealTimeDataBFFDto entries, a
 * DataCenterTitle with a title and a URL scheme, and text describing the update time. Both the
 * outer class and DataCenterTitle have getters, setters and a toString. Each toString first lets a
 * registered Robust patch supply the string, then builds the string itself between Matrix
 * AppMethodBeat entry and exit calls.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.response.dto.RealTimeDataBFFDto;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 查询实时数据
 */
public class QueryRealTimeDataBFFResponse extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RealTimeDataBFFDto> realTimeDataList;
    public DataCenterTitle dataCenterTitle;
    public String updateTimeText;

    @Override
    public String toString() {
        // If a patch is registered, its string is returned and the formatting below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1611, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2145);
        // realTimeDataList and dataCenterTitle are rendered through their own toString, so the
        // title part comes from DataCenterTitle.toString. A null value prints as the text null,
        // for example dataCenterTitle='null'.
        String s = "QueryRealTimeDataBFFResponse{" +
                "resStatus=" + resStatus +
                ", realTimeDataList=" + realTimeDataList +
                ", dataCenterTitle='" + dataCenterTitle + '\'' +
                ", updateTimeText='" + updateTimeText + '\'' +
                '}';
        AppMethodBeat.o(2145);
        return s;
    }

    public DataCenterTitle getDataCenterTitle() {
        return dataCenterTitle;
    }

    public List<RealTimeDataBFFDto> getRealTimeDataList() {
        return realTimeDataList;
    }

    public String getUpdateTimeText() {
        return updateTimeText;
    }

    public void setDataCenterTitle(DataCenterTitle dataCenterTitle) {
        this.dataCenterTitle = dataCenterTitle;
    }

    public void setRealTimeDataList(List<RealTimeDataBFFDto> realTimeDataList) {
        this.realTimeDataList = realTimeDataList;
    }

    public void setUpdateTimeText(String updateTimeText) {
        this.updateTimeText = updateTimeText;
    }

    /**
     * Inner class holding the data center heading and its URL scheme. Its toString output is
     * embedded, in quotes, in the outer response's toString.
     */
    public class DataCenterTitle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String urlScheme;
        
        public String getTitle() {
            return title;
        }

        public String getUrlScheme() {
            return urlScheme;
        }

        @Override
        public String toString() {
            // This is the same patch check as in the outer toString, but a patch here replaces
            // only this class's string.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1612,
                    new Class[0]);
            if (result.isSupported) {
                return (String) result.result;
            }
            AppMethodBeat.i(2153);
            String s = "DataCenterTitle{" +
                    "title='" + title + '\'' +
                    ", urlScheme='" + urlScheme + '\'' +
                    '}';
            AppMethodBeat.o(2153);
            return s;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrlScheme(String urlScheme) {
            this.urlScheme = urlScheme;
        }
    }

}
