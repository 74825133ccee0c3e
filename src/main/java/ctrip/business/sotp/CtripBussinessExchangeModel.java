package ctrip.business.sotp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/**
 * What a business request and the page jump after it need: the sender's result (token, async or
 * not), the listeners of the request, whether to jump first, the progress cover (text, whether it
 * shows and may be cancelled), the next page (class, view data, extra bundle, flags, request code,
 * fragment container) and whether it goes back. Made by BussinessSendModelBuilder, which travels
 * in the next page's intent (a Parcelable: listeners and the result stay behind).
 */
public class CtripBussinessExchangeModel {
    /**
     * The getters read straight through to this builder, so a later change to the builder also
     * changes this model.
     */
    public final BussinessSendModelBuilder builder;

    private CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
        this.builder = builder;
    }

    public Bundle getExtraBundle() {
        return builder.extraData;
    }

    public SenderResultModel getResultModel() {
        return builder.resultModel;
    }

    public ArrayList<BaseServerInterface> getServerInterface() {
        return builder.serverInterfaces;
    }

    /**
     * Appends the listeners to the builder's list, and ignores null. A copy made earlier keeps its
     * own list and does not see them.
     */
    public void addServerInterfaces(ArrayList<BaseServerInterface> serverInterfaces) {
        if (serverInterfaces != null) {
            builder.serverInterfaces.addAll(serverInterfaces);
        }
    }

    public boolean isJumpFirst() {
        return builder.jumpFirst;
    }

    public boolean isbShowCover() {
        return builder.bShowCover;
    }

    public boolean isbIsCancleable() {
        return builder.bIsCancleable;
    }

    public boolean isbGoBack() {
        return builder.bGoBack;
    }

    public String getProcessText() {
        return builder.processText;
    }

    public Class<?> getJumpClass() {
        return builder.jumpClass;
    }

    public CacheBean getViewData() {
        return builder.viewData;
    }

    public int getFlags() {
        return builder.flags;
    }

    public int getRequestCode() {
        return builder.requestCode;
    }

    public int getFragmentId() {
        return builder.fragmentId;
    }

    /** A model of its own (a copied builder), for the next page. */
    public CtripBussinessExchangeModel copy() {
        // The new model gets new serverInterfaces and extraData containers. It still shares
        // resultModel, viewData and the listeners themselves.
        return builder.copy().create();
    }

    public static class BussinessSendModelBuilder implements Parcelable {
        private SenderResultModel resultModel;
        /**
         * Never null: the field initializer also runs for a builder read from a Parcel, and copy()
         * makes a new list.
         */
        private ArrayList<BaseServerInterface> serverInterfaces = new ArrayList<>();
        private boolean jumpFirst = false;
        /**
         * By default the cover is shown and may be cancelled.
         */
        private boolean bShowCover = true;
        private boolean bIsCancleable = true;
        private boolean bIsShowErrorInfo = true;
        private boolean bGoBack = false;
        private String processText = "";
        private Class<?> jumpClass;
        private CacheBean viewData;
        private Bundle extraData;
        private int flags = 0;
        private int requestCode = -1;
        private int fragmentId = -1;

        public BussinessSendModelBuilder() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so a change to one must
         * be made in the other. resultModel and serverInterfaces are not in the parcel, so they
         * come back as null and an empty list.
         */
        protected BussinessSendModelBuilder(Parcel in) {
            jumpFirst = in.readByte() != 0;
            bShowCover = in.readByte() != 0;
            bIsCancleable = in.readByte() != 0;
            bIsShowErrorInfo = in.readByte() != 0;
            bGoBack = in.readByte() != 0;
            processText = in.readString();
            // The class travels by name. If it cannot be found here, jumpClass stays null instead
            // of failing the read.
            String className = in.readString();
            if (className != null) {
                try {
                    jumpClass = Class.forName(className);
                } catch (ClassNotFoundException ignored) {
                }
            }
            // viewData goes through Java serialization, so the CacheBean and everything it holds
            // must be Serializable.
            viewData = (CacheBean) in.readSerializable();
            // Uses this class's loader so that Parcelable values inside the bundle can be rebuilt.
            extraData = in.readBundle(getClass().getClassLoader());
            flags = in.readInt();
            requestCode = in.readInt();
            fragmentId = in.readInt();
        }

        public BussinessSendModelBuilder setJumpClass(Class<?> jumpClass) {
            this.jumpClass = jumpClass;
            return this;
        }

        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo) {
            this.bIsShowErrorInfo = bIsShowErrorInfo;
            return this;
        }

        public BussinessSendModelBuilder setbShowCover(boolean bShowCover) {
            this.bShowCover = bShowCover;
            return this;
        }

        public BussinessSendModelBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public BussinessSendModelBuilder setExtraData(Bundle extraData) {
            this.extraData = extraData;
            return this;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            this.jumpFirst = jumpFirst;
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return new CtripBussinessExchangeModel(this);
        }

        BussinessSendModelBuilder copy() {
            BussinessSendModelBuilder copy = new BussinessSendModelBuilder();
            copy.resultModel = resultModel;
            copy.serverInterfaces = new ArrayList<>(serverInterfaces);
            copy.jumpFirst = jumpFirst;
            copy.bShowCover = bShowCover;
            copy.bIsCancleable = bIsCancleable;
            copy.bIsShowErrorInfo = bIsShowErrorInfo;
            copy.bGoBack = bGoBack;
            copy.processText = processText;
            copy.jumpClass = jumpClass;
            copy.viewData = viewData;
            // new Bundle copies the mappings but not the objects in them. Replacing an entry in
            // the copy leaves the original alone, but an object held in both is still shared.
            copy.extraData = extraData == null ? null : new Bundle(extraData);
            copy.flags = flags;
            copy.requestCode = requestCode;
            copy.fragmentId = fragmentId;
            return copy;
        }

        @Override
        public int describeContents() {
            // 0: the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (jumpFirst ? 1 : 0));
            dest.writeByte((byte) (bShowCover ? 1 : 0));
            dest.writeByte((byte) (bIsCancleable ? 1 : 0));
            dest.writeByte((byte) (bIsShowErrorInfo ? 1 : 0));
            dest.writeByte((byte) (bGoBack ? 1 : 0));
            dest.writeString(processText);
            // A null class is written as a null string, which the reading constructor checks for.
            dest.writeString(jumpClass == null ? null : jumpClass.getName());
            dest.writeSerializable(viewData);
            dest.writeBundle(extraData);
            // this.flags is needed because the parameter named flags hides the field. The field is
            // what gets written.
            dest.writeInt(this.flags);
            dest.writeInt(requestCode);
            dest.writeInt(fragmentId);
        }

        public static final Creator<BussinessSendModelBuilder> CREATOR = new Creator<BussinessSendModelBuilder>() {
            @Override
            public BussinessSendModelBuilder createFromParcel(Parcel in) {
                return new BussinessSendModelBuilder(in);
            }

            @Override
            public BussinessSendModelBuilder[] newArray(int size) {
                return new BussinessSendModelBuilder[size];
            }
        };
    }
}
