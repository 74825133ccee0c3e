package com.Hotel.MinoTro.sender.model.request;

/**
 * One page of the hotels the user may switch to, filtered by keyword (empty for all).
 */
public class QueryUserHotelListRequestType extends EbkBFFBaseRequest {
    /**
     * Fields start at 0, 0 and null until set; the setters store values unchecked.
     */
    private int pageIndex; // 页码
    private int pageSize; // 每页数量
    private String keyword; // 搜索关键字

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
