/*
 * Passes a view model between pages by parceling only its key. setViewData stores the model in
 * EbkAppController's page cache and keeps its key, and getViewData looks the model up by that key
 * again after the parcel has been read back.
 */
package com.ctrip.minotro.common.model.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.common.app.EbkAppController;

public class PageExchangeModel implements Parcelable {

    public String key;

    public <ViewData extends EbkViewModel> ViewData getViewData() {
        // The cast is unchecked, so the type the caller expects must match what was cached under
        // this key.
        return (ViewData) EbkAppController.getPageCacheBean(this.key);
    }

    public <ViewData extends EbkViewModel> void setViewData(ViewData viewData) {
        // A null model is ignored, and any earlier key is left in place.
        if (viewData != null) {
            this.key = viewData.getKey();
            EbkAppController.addPageCacheBean(viewData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the key crosses the parcel; the view model itself stays in the page cache.
        dest.writeString(this.key);
    }

    public PageExchangeModel() {
    }

    public PageExchangeModel(Parcel in) {
        this.key = in.readString();
    }

    public static final Creator<PageExchangeModel> CREATOR = new Creator<PageExchangeModel>() {
        @Override
        public PageExchangeModel createFromParcel(Parcel source) {
            return new PageExchangeModel(source);
        }

        @Override
        public PageExchangeModel[] newArray(int size) {
            return new PageExchangeModel[size];
        }
    };
}
