/*
 * Holds an agent's profile as serializable data: identity, status, avatar, images, photos, gifts
 * and an extension block. AgentExt turns its string statistics into display rows and formats the
 * positive rate as a whole-number percentage. Both rate methods parse positiveRate as a fraction,
 * multiply it by 100 and round half-up to zero decimals.
 */
package ctrip.android.imlib.sdk.implus.ai;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Agent implements Serializable {
    public String uid;
    public String nick;
    public int status;
    public String avatar;
    public List<String> images;

    //照片
    public List<PhotoInfo> photos;
    //扩展字段
    public AgentExt ext;
    //礼物
    public List<GiftInfo> gifts;

    /**
     * One display row: a label in name, the shown value in data and a unit suffix in identifier,
     * as getDetails fills them.
     */
    public static class AgentDetail implements Serializable{
        public String name;
        public String data;
        public String identifier;

        public AgentDetail(String name, String data, String identifier) {
            this.name = name;
            this.data = data;
            this.identifier = identifier;
        }
    }

    public static class AgentExt implements Serializable {
        public String positiveRate;//好评率
        public String serveCount;//总服务人数
        public String serveCountForMe;//为我服务次数
        public String constellation;//星座
        public String hometown;//家乡
        public String hobby;//兴趣
        public String tags;//标签
        public String isFavorite;//是否关注

        /**
         * Builds two or three rows in a fixed order. The rate row comes only when positiveRate is
         * non-empty, then the served count and the served-for-me count. Each count falls back to
         * "0" when StringUtil.isEmptyInNull reports it empty.
         */
        public List<AgentDetail> getDetails() {
            List<AgentDetail> details = new ArrayList<>();
            if(!TextUtils.isEmpty(positiveRate)){
                // If parsing fails, this default of 1.0 is kept and the row shows "1". A value
                // such as "0.956" becomes 95.6, which rounds to "96".
                double rate = 1.0d;
                try {
                    rate = Double.valueOf(positiveRate) * 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String rateStr = new BigDecimal(rate).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
                details.add(new  AgentDetail ("好评率",rateStr,"%"));
            }
            details.add(new  AgentDetail ("服务人数",StringUtil.isEmptyInNull(serveCount)?"0":serveCount,"人"));
            details.add(new  AgentDetail ("为我服务",StringUtil.isEmptyInNull(serveCountForMe)?"0":serveCountForMe,"次"));
            return details;
        }

        /**
         * Uses the same parse-and-round steps as the rate row in getDetails, but returns "0"
         * instead of omitting the value when positiveRate is null or empty.
         */
        public String getPositiveRateStr(){
            if(!TextUtils.isEmpty(positiveRate)){
                double rate = 1.0d;
                try {
                    rate = Double.valueOf(positiveRate) * 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String rateStr = new BigDecimal(rate).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
                return rateStr;
            }
            return "0";
        }
    }
}
