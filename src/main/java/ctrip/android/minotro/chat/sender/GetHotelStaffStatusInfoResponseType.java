/*
 * Response holding one staff status record: online state, count of unattended sessions,
 * identifiers, nickname, avatar and an enable flag.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

/**
 * 获取酒店员工状态信息
 */
public class GetHotelStaffStatusInfoResponseType extends EbkChatBaseResponse {
    /**
     * 酒店员工状态信息
     */
    public HotelStaffStatusInfo hotelStaffStatusInfo;

    /**
     * Package-private, so code outside this package cannot name the type of the public status
     * field.
     */
    enum HotelStatusEnum {ONLINE, OFF}

    /**
     * A non-static inner class, so creating an instance directly needs an enclosing response
     * object.
     */
    public class HotelStaffStatusInfo {
        /**
         * 员工在线状态
         */
        public HotelStatusEnum status;
        /**
         * 无人接待的会话数
         */
        public int accepct;
        /**
         * uid
         */
        public String uid;
        /**
         * nickname
         */
        public String nickName;
        /**
         * huid
         */
        public String huid;
        /**
         * 员工头像
         */
        public String avatar;
        /**
         * get的时候，提交false，服务端修改员工账号开启标志，1-开，0-关闭
         */
        public boolean isEnable;
    }
}
