/*
 * Builds the IM session list request and chooses which business type codes to ask for from the
 * stored hotel profile. Identity fields are read from EbkChatStorage when the object is created.
 * The constructor fills bizTypeList through addBizType, which creates the list on first use.
 * Domestic hotels get one fixed set, plus codes that depend on the IM reverse setting and on a
 * Hong Kong, Macao or Taiwan check. Overseas hotels get a set that depends on VCC status and on
 * the Japanese, Korean or default branch. Codes from stored configuration are appended after that,
 * and then the token is set.
 */
package com.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GetImSessionListRequestType extends EbkChatBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -8859912972277634262L;
    /**
     * Field initializers run before the constructor body, so these values are snapshots of storage
     * taken at construction and do not follow later changes.
     */
    public String ebkId = EbkChatStorage.getHuId();
    public int masterHotelId = EbkChatStorage.getMasterHotelId();
    public String vendorAgentUid = EbkChatStorage.getUid();
    public List<String> bizTypeList;
    public List<String> ebkBuList;
    public String token;
    public String type;
    public boolean isNeedBUsiness;

    /**
     * Codes are added in a fixed order and duplicates are not removed. Example: a domestic hotel
     * whose IM reverse value is F and that is not in Hong Kong, Macao or Taiwan ends up with 1356,
     * 1361, 1362, 1363, 1364, 1365, 1938, 1357, 1399 and 1488, followed by the configured codes.
     */
    public GetImSessionListRequestType() {
        // Each branch calls addBizType at least once, which creates bizTypeList, so the configured
        // codes can be appended to it after the branches.
        if (!EbkChatStorage.isOverseasHotel()) {
            addBizType("1356");
            addBizType("1361");
            addBizType("1362");
            addBizType("1363");
            addBizType("1364");
            addBizType("1365");
            addBizType("1938");
            // 智慧到店
            addBizType("1357");

            addBizType("1399");
            addBizType("1488");
            // Any stored value other than F, compared ignoring case, adds these three codes; F
            // leaves them out.
            if(!EbkChatStorage.getIMReverse(FEbkBaseApplicationImpl.mContext).equalsIgnoreCase("F")) {
                addBizType("1377");
                addBizType("2026");
                addBizType("1378");
            }
            if (EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
                addBizType("1367");
                addBizType("1370");
            }

        } else {
            addBizType("1399");
            addBizType("1488");
            addBizType("1377");
            addBizType("2026");
            addBizType("1378");
            //biz_type = 1357 智慧到店
            addBizType("1357");
            if (EbkChatStorage.isVcc()) {
                addBizType("1373");
            }

            // Only one language branch applies, checked Japanese first and then Korean, and its
            // last code is added only for non-VCC hotels. Example: a Japanese non-VCC hotel gets
            // 1399, 1488, 1377, 2026, 1378, 1357, 1369, 1372 and 1376, while a Japanese VCC hotel
            // gets 1373 in place of 1376.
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

        // 追加配置下发的biz type
        bizTypeList.addAll(EbkChatStorage.getConfigBiztype());
        // The token and the isNeedBUsiness flag are set only after every biz type, including the
        // configured ones, is in the list.
        token = EbkChatStorage.getSToken();
        isNeedBUsiness = true;
    }

    /**
     * Appends one code to bizTypeList and creates the list on first use; it does not check for
     * duplicates or null.
     */
    public final void addBizType(String biz_type) {
        // When the hot-patch proxy reports the call as supported, the patched code has already
        // handled it and the local body is skipped.
        if (PatchProxy.proxy(new Object[]{biz_type}, this, changeQuickRedirect, false, 8081, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bizTypeList == null) {
            bizTypeList = new ArrayList<>();
        }
        bizTypeList.add(biz_type);
    }
}
