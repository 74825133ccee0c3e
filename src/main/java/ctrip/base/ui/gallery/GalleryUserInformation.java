/*
 * Holds the user details shown alongside a gallery image: avatar, name, a title, content text with
 * its colours, a count and a praise state. It is Serializable and Parcelable. For parcels,
 * writeToParcel and the Parcel constructor move the ten fields in one fixed order, and CREATOR
 * rebuilds instances through that constructor. Every field is a String except praise, which is an
 * int.
 */
package ctrip.base.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public class GalleryUserInformation implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Praise states: 0 is default, 1 is unselected and 2 is selected. The numbers do not follow
     * the order in which the names are declared, so compare against the constants, not raw values.
     */
    public static final int PRAISE_STATE_DEFAULT = 0;
    public static final int PRAISE_STATE_SELECTED = 2;
    public static final int PRAISE_STATE_UNSELECTED = 1;

    private String avatarJumpUrl;
    private String avatarUrl;
    private String vFlagUrl;
    private String name;

    private String attentionTitle;
    private String content;
    /**
     * The count is kept as a String; nothing here parses or checks it as a number.
     */
    private String priseCount;
    /**
     * Colours are stored as raw strings and are not parsed or checked here.
     */
    private String contentColor;
    private String contentBgColor;

    /**
     * A new instance, or one whose praise was never set, reports PRAISE_STATE_DEFAULT (0).
     */
    private int praise = PRAISE_STATE_DEFAULT;


    public GalleryUserInformation() {
    }

    /**
     * createFromParcel delegates to createFromParcelImpl, which calls the Parcel constructor.
     * newArray delegates to newArrayImpl, which returns an empty array of the requested size. Each
     * public method first returns a PatchProxy result when the call is reported as supported.
     */
    public static final Parcelable.Creator<GalleryUserInformation> CREATOR = new Parcelable.Creator<GalleryUserInformation>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GalleryUserInformation createFromParcelImpl(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 32642, new Class[]{Parcel.class}, GalleryUserInformation.class);
            if (result.isSupported) {
                return (GalleryUserInformation) result.result;
            }
            return new GalleryUserInformation(parcel);
        }

        public GalleryUserInformation[] newArrayImpl(int size) {
            return new GalleryUserInformation[size];
        }

        @Override
        public GalleryUserInformation createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 32644, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return (GalleryUserInformation) result.result;
            }
            return createFromParcelImpl(parcel);
        }

        @Override
        public GalleryUserInformation[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 32643, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (GalleryUserInformation[]) result.result;
            }
            return newArrayImpl(size);
        }
    };


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAttentionTitle() {
        return attentionTitle;
    }

    public String getAvatarJumpUrl() {
        return avatarJumpUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentBgColor() {
        return contentBgColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getName() {
        return name;
    }

    public int getPraise() {
        return praise;
    }

    public String getPriseCount() {
        return priseCount;
    }

    public String getVFlagUrl() {
        return vFlagUrl;
    }

    public void setAttentionTitle(String attentionTitle) {
        this.attentionTitle = attentionTitle;
    }

    public void setAvatarJumpUrl(String avatarJumpUrl) {
        this.avatarJumpUrl = avatarJumpUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentBgColor(String contentBgColor) {
        this.contentBgColor = contentBgColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPriseCount(String priseCount) {
        this.priseCount = priseCount;
    }

    public void setVFlagUrl(String vFlagUrl) {
        this.vFlagUrl = vFlagUrl;
    }

    /**
     * The write order (avatarUrl, vFlagUrl, name, content, contentColor, contentBgColor, praise,
     * priseCount, attentionTitle, avatarJumpUrl) differs from the declaration order, and the
     * Parcel constructor must read in exactly this sequence. Inserting or moving one write without
     * the matching read shifts every later value into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 32641, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.avatarUrl);
        dest.writeString(this.vFlagUrl);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.contentColor);
        dest.writeString(this.contentBgColor);
        // praise is the only int, written in seventh place; the reader calls readInt at the same
        // position.
        dest.writeInt(this.praise);
        dest.writeString(this.priseCount);
        dest.writeString(this.attentionTitle);
        dest.writeString(this.avatarJumpUrl);
    }

    /**
     * Mirrors writeToParcel field for field, so a new field needs a matching write and read at the
     * same position in both methods.
     */
    public GalleryUserInformation(Parcel parcel) {
        this.avatarUrl = parcel.readString();
        this.vFlagUrl = parcel.readString();
        this.name = parcel.readString();
        this.content = parcel.readString();
        this.contentColor = parcel.readString();
        this.contentBgColor = parcel.readString();
        this.praise = parcel.readInt();
        this.priseCount = parcel.readString();
        this.attentionTitle = parcel.readString();
        this.avatarJumpUrl = parcel.readString();
    }
}
