package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The hotel's notices, newest first; the home page shows the first one.
 */
public class GetNoticeResponseType extends EbkBaseResponse {

    /**
     * Null when the response has no notice list. getNotice returns it as is, so callers check for
     * null and empty.
     */
    public List<Notice> notice;

    public List<Notice> getNotice() {
        return notice;
    }

    public static class Notice implements Serializable {
        /**
         * 公告标题
         */
        public String title;

        /**
         * 公告链接, empty when the notice has none
         */
        public String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
