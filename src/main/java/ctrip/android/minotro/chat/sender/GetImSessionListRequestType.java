/*
 * Request for a hotel user's sessions not yet taken. The constructor prefills huid, master hotel
 * id, uid, token, a business flag set to true, and a list of biz-type codes. Domestic hotels get a
 * fixed set of codes, plus two more unless the stored IM env value is F. Overseas hotels get a
 * fixed set plus codes that depend on language and on isVcc. Stored config codes are appended
 * last, without dedup.
 */
package ctrip.android.minotro.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;

import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:获取未接入会话
 */
public class GetImSessionListRequestType extends EbkChatBaseRequest {

    private static final long serialVersionUID = -8859912972277634262L;
    /**
     * 在线人huid
     */
    public String ebkId;

    /**
     * 酒店ID
     */
    public int masterHotelId;

    /**
     * 携程Uid
     */
    public String vendorAgentUid;

    /**
     * bizTypeList支持的类型
     */
    public List<String> bizTypeList;

    /**
     * ebkBuList支持的类型
     */
    public List<String> ebkBuList;

    /**
     * 是否需要业务类型
     */
    public boolean isNeedBUsiness;
    /**
     * token
     */
    public String token;

    public GetImSessionListRequestType() {
        super();
        this.ebkId = EbkChatStorage.getHuId();
        this.masterHotelId = EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
        this.vendorAgentUid = EbkChatStorage.getUid();
        if (!EbkChatStorage.isOverseasHotel()) {
            addBizType("1356");
            //可视bizType
            addBizType("1361");
            addBizType("1362");
            addBizType("1363");
            addBizType("1364");
            addBizType("1365");
            addBizType("1366");
            addBizType("1357");
            //线上问题
            String imEnvType = EbkChatStorage.getIMReverse(FEbkBaseApplicationImpl.mContext);
            if (!imEnvType.equalsIgnoreCase("F")) {
                addBizType("1377");
                addBizType("1378");
            }
        } else {
            //海外酒店非VCC移动端默认连接IBU
            addBizType("1399");
            addBizType("1377");
            addBizType("1378");
            addBizType("1357");
            //根据语言代码添加IBU
            if (EbkChatStorage.isVcc()) {
                addBizType("1373");
            }
            if (EbkChatStorage.isJa()) {
                addBizType("1369");
                addBizType("1372");
                if (!EbkChatStorage.isVcc()) {
                    addBizType("1376");
                }
            } else if (EbkChatStorage.isKo()) {
                addBizType("1368");
                addBizType("1371");
                if (!EbkChatStorage.isVcc()) {
                    addBizType("1375");
                }
            } else {
                addBizType("1367");
                addBizType("1370");
                if (!EbkChatStorage.isVcc()) {
                    addBizType("1374");
                }
            }
        }
        //va各地经理 回告
        List<String> kfconfigs = EbkChatStorage.getConfigBiztype();
        bizTypeList.addAll(kfconfigs);
        this.token = EbkChatStorage.getSToken();
        this.isNeedBUsiness = true;


    }

    /**
     * Creates the list on first use and appends without checking for duplicates. Being final, it
     * cannot be overridden by a subclass, though the constructor calls it.
     */
    public final void addBizType(String bizType) {
        if (bizTypeList == null) {
            bizTypeList = new ArrayList<>();
        }
        bizTypeList.add(bizType);
    }


}
