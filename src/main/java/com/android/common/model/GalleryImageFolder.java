/*
 * Describes one gallery folder, with a display name, a path and the images it holds, and carries
 * it across Android components as a Parcelable. Folders are identified by path alone, compared
 * ignoring case; the name and contents play no part. Parceling nests each GalleryImage through
 * that class's own writeToParcel and CREATOR. The folder's parcel layout therefore depends on
 * GalleryImage keeping its read and write order in step.
 */
package com.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件夹
 */
public class GalleryImageFolder implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String path;
    public List<GalleryImage> images;

    public String getName() {
        // Returns an empty string for a null name without storing it, unlike getImages, which
        // keeps the list it creates.
        return this.name == null ? "" : this.name;
    }

    public List<GalleryImage> getImages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3616, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(9747);
        // Creates and keeps the list on first access, so images added to the returned list show up
        // in later calls and in writeToParcel.
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        List<GalleryImage> list = this.images;
        AppMethodBeat.o(9747);
        return list;
    }

    public boolean equals(Object obj) {
        boolean samePath = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3617, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9748);
        if (obj == null) {
            AppMethodBeat.o(9748);
            return false;
        } else {
            try {
                if (getClass() != obj.getClass()) {
                    boolean superEquals = super.equals(obj);
                    AppMethodBeat.o(9748);
                    return superEquals;
                }
                // Only a non-null path on this side can match; a null path on the other side makes
                // equalsIgnoreCase return false.
                if (this.path != null && this.path.equalsIgnoreCase(((GalleryImageFolder) obj).path)) {
                    samePath = true;
                }
                AppMethodBeat.o(9748);
                return samePath;
            } catch (ClassCastException e) {
                e.printStackTrace();
                boolean superEquals = super.equals(obj);
                AppMethodBeat.o(9748);
                return superEquals;
            }
        }
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3618, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(9749);
        try {
            // Hashes the path as stored, without lowercasing. A one-element deepHashCode is 31
            // plus the element's hash, so path "a" gives 527 + 31 + 97 = 655, and a null path,
            // hashed as 0, gives 558.
            int deepHashCode = 527 + Arrays.deepHashCode(new String[]{this.path});
            AppMethodBeat.o(9749);
            return deepHashCode;
        } catch (Exception unused) {
            int hashCode = super.hashCode();
            AppMethodBeat.o(9749);
            return hashCode;
        }
    }

    public GalleryImageFolder() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 3619, new Class[]{Parcel.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9750);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        // Parcel writes a null list as a marker that createTypedArrayList turns back into null. A
        // folder parceled without a list therefore arrives with images null until getImages is
        // called.
        parcel.writeTypedList(this.images);
        AppMethodBeat.o(9750);
    }

    /**
     * Reads name, path and images in the order writeToParcel wrote them, rebuilding each image
     * through GalleryImage.CREATOR.
     */
    public GalleryImageFolder(Parcel parcel) {
        AppMethodBeat.i(9751);
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.images = parcel.createTypedArrayList(GalleryImage.CREATOR);
        AppMethodBeat.o(9751);
    }

    /**
     * Lets Parcel rebuild single folders and create typed arrays of them; it is assigned in the
     * static block below.
     */
    public static final Parcelable.Creator<GalleryImageFolder> CREATOR;

    static {
        AppMethodBeat.i(9752);
        CREATOR = new Parcelable.Creator<GalleryImageFolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GalleryImageFolder createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3620, new Class[]{Parcel.class});
                if (result.isSupported) {
                    return (GalleryImageFolder) result.result;
                }
                AppMethodBeat.i(9746);
                GalleryImageFolder galleryImageFolder = new GalleryImageFolder(parcel);
                AppMethodBeat.o(9746);
                return galleryImageFolder;
            }

            public GalleryImageFolder[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 3621, new Class[]{Integer.TYPE});
                if (result.isSupported) {
                    return (GalleryImageFolder[]) result.result;
                }
                return new GalleryImageFolder[size];
            }
        };
        AppMethodBeat.o(9752);
    }
}
