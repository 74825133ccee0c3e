package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of a chat message; each message type (text, image, custom, ...) is a subclass.
 */
public abstract class IMMessageContent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
