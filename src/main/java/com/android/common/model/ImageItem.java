/*
 * Describes a gallery image with a name, small and large URLs, a description and a category, and
 * moves it between JSON and Android parcels. fromJson fills those five text fields in place and
 * returns the same object, while toJSon builds a fresh JSON object with the same keys.
 * writeToParcel and CREATOR carry the same five strings in one order. toString prints them one per
 * line.
 */
package com.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class ImageItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String smallUrl;
    public String largeUrl;
    public String description;
    public String category;
    /**
     * The image's group in a gallery, its 1-based position in that group and the group's size;
     * set by the gallery that shows it, not read from JSON or parcels.
     */
    public int groupId;
    public int itemIdInGroup;
    public int groupCount;

    public ImageItem() {
    }

    /**
     * Delegates to fromJson, so a JSON object missing some keys still yields an instance, with
     * empty strings for those fields.
     */
    public ImageItem(JSONObject jSONObject) {
        AppMethodBeat.i(9756);
        fromJson(jSONObject);
        AppMethodBeat.o(9756);
    }

    public ImageItem fromJson(JSONObject jSONObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 3628, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (ImageItem) result.result;
        }
        AppMethodBeat.i(9761);
        // optString returns an empty string for a missing key, so absent fields become empty
        // rather than null. A null jSONObject throws inside the try, is caught, and leaves every
        // field as it was.
        try {
            this.name = jSONObject.optString("name");
            this.smallUrl = jSONObject.optString("smallUrl");
            this.largeUrl = jSONObject.optString("largeUrl");
            this.description = jSONObject.optString("description");
            this.category = jSONObject.optString("category");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9761);
        // Returns this so the call can be chained after construction.
        return this;
    }

    public JSONObject toJSon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3627, new Class[0]);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(9758);
        // A fresh object is built on each call, so later changes to the fields do not reach
        // objects already returned.
        JSONObject jSONObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing it, so null
            // fields are left out of the output.
            jSONObject.put("name", this.name);
            jSONObject.put("smallUrl", this.smallUrl);
            jSONObject.put("largeUrl", this.largeUrl);
            jSONObject.put("description", this.description);
            jSONObject.put("category", this.category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9758);
        return jSONObject;
    }

    /**
     * Produces five lines of the form key=value, each ended by a newline; a null field prints as
     * the word null.
     */
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3626, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(9757);
        StringBuilder sb = new StringBuilder();
        sb.append("name=");
        sb.append(this.name);
        sb.append("\n");
        sb.append("smallUrl=");
        sb.append(this.smallUrl);
        sb.append("\n");
        sb.append("largeUrl=");
        sb.append(this.largeUrl);
        sb.append("\n");
        sb.append("description=");
        sb.append(this.description);
        sb.append("\n");
        sb.append("category=");
        sb.append(this.category);
        sb.append("\n");
        String text = sb.toString();
        AppMethodBeat.o(9757);
        return text;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in the order createFromParcel reads them; changing one side without
     * the other shifts every later field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 3629, new Class[]{Parcel.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9762);
        parcel.writeString(this.name);
        parcel.writeString(this.smallUrl);
        parcel.writeString(this.largeUrl);
        parcel.writeString(this.description);
        parcel.writeString(this.category);
        AppMethodBeat.o(9762);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR;

    static {
        AppMethodBeat.i(9764);
        CREATOR = new Parcelable.Creator<ImageItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ImageItem createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3630, new Class[]{Parcel.class});
                if (result.isSupported) {
                    return (ImageItem) result.result;
                }
                AppMethodBeat.i(9755);
                // Builds through the no-argument constructor and fills the fields directly, so
                // fromJson and its proxy check are not involved.
                ImageItem imageItem = new ImageItem();
                imageItem.name = parcel.readString();
                imageItem.smallUrl = parcel.readString();
                imageItem.largeUrl = parcel.readString();
                imageItem.description = parcel.readString();
                imageItem.category = parcel.readString();
                AppMethodBeat.o(9755);
                return imageItem;
            }

            public ImageItem[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 3631, new Class[]{Integer.TYPE});
                if (result.isSupported) {
                    return (ImageItem[]) result.result;
                }
                return new ImageItem[size];
            }
        };
        AppMethodBeat.o(9764);
    }
}
