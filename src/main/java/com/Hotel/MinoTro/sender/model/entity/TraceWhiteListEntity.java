/*
 * Holds a list of API strings behind a getter and setter named api; the setter stores the given
 * list itself.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TraceWhiteListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> apis;

    public List<String> getApi() {
        return this.apis;
    }

    public void setApi(List<String> api) {
        this.apis = api;
    }
}
