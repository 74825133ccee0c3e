/*
 * Builds a request for a paged list of comments from the three channels in Channel. The
 * no-argument constructor fills hotel scope from Storage and CrnStorage, the device time-zone
 * offset and a country id. The three-argument constructor chains to it, then adds the page, the
 * channel code and the SlideType code. UN_REPLY sets commentstatus; every other SlideType sets
 * catalogtab.
 */
package com.Hotel.MinoTro.sender.model.request.comment;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Date;

import org.jetbrains.annotations.Contract;

public class GetThreePartCommentListRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 82349193267368124L;
    /**
     * Set only by this initializer; the constructor's local masterHotelId feeds hotelid, never
     * this field.
     */
    public Integer masterhotelid = Storage.getMasterHotelId();
    public Integer hotelid;
    public final Long timezone;
    public String channelsource;
    public String startdate;
    public String enddate;
    public String keyword;
    public String commentstatus;
    public String catalogtab;
    public String username;
    public Integer pageindex;
    public Integer pagesize;
    public Integer commentid = 0;
    public Integer countryid;

    public enum Channel {
        CTRIP("1"),
        ELONG("8"),
        QUNAR("9");

        public static ChangeQuickRedirect changeQuickRedirect;
        private final String code;

        Channel(String code) {
            this.code = code;
        }

        @Contract(pure = true)
        public String getCode() {
            return code;
        }
    }

    public enum SlideType {
        UN_REPLY("NotFeedBack"),
        NEED_PROMOTION("needpromotion"),
        PIC("havepic"),
        ALL("");

        public static ChangeQuickRedirect changeQuickRedirect;
        private final String code;

        SlideType(String code) {
            this.code = code;
        }

        @Contract(pure = true)
        public String getCode() {
            return code;
        }
    }

    public GetThreePartCommentListRequestType() {
        super();

        Integer masterHotelId;
        // A single hotel (SHT) sends its own hotel id as the master hotel id; every other value uses
        // Storage.getMasterHotelId().
        if ("SHT".equals(CrnStorage.getHotelBelongTo())) {
            masterHotelId = Storage.getHotelCodeInt();
        } else {
            masterHotelId = Storage.getMasterHotelId();
        }
        // With one hotel chosen, hotelid is that hotel's id regardless of the branch above.
        this.hotelid = !Storage.isChooseAll() ? Storage.getHotelCodeInt() : masterHotelId;
        // getTimezoneOffset gives minutes, positive west of UTC; at UTC+8 this is -480 * 60 * 1000
        // = -28,800,000 milliseconds.
        this.timezone = Long.valueOf(new Date().getTimezoneOffset() * 60 * 1000);
        this.commentid = 0;
        // 2 for an overseas hotel, otherwise 1.
        this.countryid = EbkHotelInfoHelper.isOverseasHotel() ? 2 : 1;
    }

    /**
     * A null channel or slideType throws NullPointerException at its getCode call.
     */
    public GetThreePartCommentListRequestType(Channel channel, SlideType slideType, int pageIndex) {
        this();

        this.pageindex = pageIndex;

        this.channelsource = channel.getCode();

        // Exactly one of the two fields is filled; PIC, for example, sets catalogtab to "havepic"
        // and leaves commentstatus null.
        if (SlideType.UN_REPLY == slideType) {
            this.commentstatus = slideType.getCode();
        } else {
            this.catalogtab = slideType.getCode();
        }
    }

}
