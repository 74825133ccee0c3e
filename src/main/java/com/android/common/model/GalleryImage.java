/*
 * Describes one gallery image, local or remote, and carries it between Android components as a
 * Parcelable. getUri turns the stored path into a loadable URI, while getURL returns the raw
 * value; both store an empty string in place of a null uri. Identity is the uri alone, compared
 * ignoring case, and hashCode lowercases it to stay consistent with that. Parcel fields are
 * written and read in one fixed order that both sides must keep.
 */
package com.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.Locale;

/**
 * 图片
 */
public class GalleryImage implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uri;
    public String name;
    public long time;
    public int width;
    public int height;
    public int size;
    public boolean selected;
    public boolean isNetwork;
    public int id;

    public GalleryImage() {
    }

    public String getUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3609, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(9740);
        // Writes the replacement into the field itself, so later reads, equals and hashCode see a
        // non-null value.
        if (this.uri == null) {
            this.uri = "";
        }
        // Remote images are returned untouched, whatever their scheme.
        if (this.isNetwork) {
            String url = this.uri;
            AppMethodBeat.o(9740);
            return url;
        } else if (this.uri.startsWith("/")) {
            String url = "file://" + this.uri;
            AppMethodBeat.o(9740);
            return url;
        } else if (this.uri.toLowerCase().startsWith("file:///")) {
            String url = this.uri;
            AppMethodBeat.o(9740);
            return url;
        } else {
            String url = "file://" + this.uri;
            AppMethodBeat.o(9740);
            return url;
        }
    }

    public String getURL() {
        if (this.uri == null) {
            this.uri = "";
        }
        return this.uri;
    }

    /**
     * Two images are equal when their raw uri strings match ignoring case; name, size, selection
     * and every other field play no part.
     */
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3610, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9741);
        if (obj == null) {
            AppMethodBeat.o(9741);
            return false;
        } else {
            try {
                // Objects of another class, including subclasses, are compared by Object identity.
                if (getClass() != obj.getClass()) {
                    boolean superEquals = super.equals(obj);
                    AppMethodBeat.o(9741);
                    return superEquals;
                }
                GalleryImage image = (GalleryImage) obj;
                boolean sameUri = getURL().equalsIgnoreCase(image.getURL());
                AppMethodBeat.o(9741);
                return sameUri;
            } catch (ClassCastException e) {
                e.printStackTrace();
                boolean superEquals = super.equals(obj);
                AppMethodBeat.o(9741);
                return superEquals;
            }
        }
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3611, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(9742);
        try {
            // For a one-element array, deepHashCode yields 31 plus the element's hash, so the
            // result is 558 plus the hash of the lowercased uri; for "A" that is 558 + 97 = 655.
            // Lowercasing with Locale.ROOT makes URIs that differ only in ASCII letter case, which
            // equals treats as equal, hash alike.
            int deepHashCode = 527 + Arrays.deepHashCode(new String[]{getURL().toLowerCase(Locale.ROOT)});
            AppMethodBeat.o(9742);
            return deepHashCode;
        } catch (Exception unused) {
            int hashCode = super.hashCode();
            AppMethodBeat.o(9742);
            return hashCode;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, with each boolean as a
     * single byte, 1 or 0. Adding or reordering a field needs the same change on both sides.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 3612, new Class[]{Parcel.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9743);
        parcel.writeString(this.uri);
        parcel.writeString(this.name);
        parcel.writeLong(this.time);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.size);
        parcel.writeByte(this.selected ? (byte) 1 : 0);
        parcel.writeByte(this.isNetwork ? (byte) 1 : 0);
        parcel.writeInt(this.id);
        AppMethodBeat.o(9743);
    }

    public GalleryImage(Parcel parcel) {
        AppMethodBeat.i(9744);
        this.uri = parcel.readString();
        this.name = parcel.readString();
        this.time = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.size = parcel.readInt();
        // Any non-zero byte reads back as true.
        this.selected = parcel.readByte() != 0;
        this.isNetwork = parcel.readByte() != 0;
        this.id = parcel.readInt();
        AppMethodBeat.o(9744);
    }

    /**
     * Required by the Parcelable contract so that Parcel can rebuild instances, including inside
     * GalleryImageFolder's typed list; it is assigned in the static block below.
     */
    public static final Parcelable.Creator<GalleryImage> CREATOR;

    static {
        AppMethodBeat.i(9745);
        CREATOR = new Parcelable.Creator<GalleryImage>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GalleryImage createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3613, new Class[]{Parcel.class});
                if (result.isSupported) {
                    return (GalleryImage) result.result;
                }
                AppMethodBeat.i(9739);
                GalleryImage galleryImage = new GalleryImage(parcel);
                AppMethodBeat.o(9739);
                return galleryImage;
            }

            public GalleryImage[] newArray(int length) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 3614, new Class[]{Integer.TYPE});
                if (result.isSupported) {
                    return (GalleryImage[]) result.result;
                }
                return new GalleryImage[length];
            }
        };
        AppMethodBeat.o(9745);
    }
}
