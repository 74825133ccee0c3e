/*
 * Wraps a paged payload of type T under the Data key and answers paging questions from its
 * counters. Each accessor returns 0 or false when data is null, so a response without a payload
 * never reads as finished. The isLoadFinish overloads compare the number of items the caller holds
 * with TotalCount.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResultPageList<T extends ApiResultPageData> extends ApiResult implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_2();
    }

    public ApiResultPageList clone_2() throws CloneNotSupportedException {
        ApiResultPageList result = (ApiResultPageList) super.clone();
        // super.clone copies only the reference, so the payload is cloned separately; data must be
        // non-null here because it is dereferenced.
        result.data = (T) data.clone_2();
        return result;
    }

    @Expose
    @SerializedName("Data")
    public T data;

    @Deprecated
    public int getCurrPageIndex() {
        return (data == null) ? 0 : data.PageIndex;
    }

    public int getLeftPageCount() {
        return (data == null) ? 0 : data.PageCount;
    }

    @Deprecated
    private int getPageCount() {
        return (data == null) ? 0 : data.PageCount;
    }

    public int getTotalCount() {
        return (data == null) ? 0 : data.TotalCount;
    }

    //是否正在加载第一页
    public boolean isFirstPage() {
        if (data == null) {
            return false;
        }
        return data.PageIndex <= 1;
    }

    public boolean isLoadFinish() {
        if (data == null) {
            return false;
        }
        // True only on the first page when at most one page exists: PageIndex 1 with PageCount 1
        // gives 1 - 1 = 0, so true; PageCount 3 gives 2, so false.
        return data.PageIndex <= 1 && getLeftPageCount() - 1 <= 0;
    }

    public boolean isLoadFinish(List<?> list) {
        if (data == null) {
            return false;
        }
        // Passes a fixed page size of 20.
        return isLoadFinish(data.PageIndex, 20, list);
    }

    /**
     * 传入当前分页及列表数据，判断是否已所有数据
     */
    public boolean isLoadFinish(int pageIndex, int pageSize, List<?> list) {
        if (data == null) {
            return false;
        }
        // On the first page, an empty or null list counts as finished whatever TotalCount says.
        if (data.PageIndex <= 1) {
            if (list == null || list.isEmpty()) {
                return true;
            }
            return list.size() >= data.TotalCount;
        }
        // Earlier pages are counted as full: pageIndex 3, pageSize 20 and 5 items give 2 * 20 + 5
        // = 45, finished when TotalCount is 45 or less.
        return ((pageIndex - 1) * pageSize + (list == null || list.isEmpty() ? 0 : list.size()) >= data.TotalCount);
    }

    public boolean isLoadFinish2(List<?> list) {
        if (data == null) {
            return false;
        }
        int count = (list == null || list.isEmpty()) ? 0 : list.size();
        // Needs exact equality, so a list longer than TotalCount does not count as finished.
        return count == data.TotalCount;
    }

    public boolean isLoadFinish(List<?> list, List<?> list2) {
        if (data == null) {
            return false;
        }
        int count2 = (list2 == null || list2.isEmpty()) ? 0 : list2.size();
        int count = (list == null) ? 0 : list.size();
        // Sums both lists; a null list counts as zero.
        return count + count2 == data.TotalCount;
    }
}
