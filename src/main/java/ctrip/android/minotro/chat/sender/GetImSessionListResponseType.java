/*
 * Response carrying vendor conversations and a business-manager group. getSessionInfos converts
 * them into one ImSessionInfo list, with vendor entries first in their list order and the group
 * last. getSessionList filters that list by biz type.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.annimon.stream.Stream;

import ctrip.android.minotro.chat.sender.model.BusinessManageGroupInfoDto;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import ctrip.android.minotro.chat.sender.model.VendorActiveConversationInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Function:获取当前用户未接入会话
 */
public class GetImSessionListResponseType extends EbkChatBaseResponse {

    private static final long serialVersionUID = 6939702811841069910L;
    /**
     * im会话信息
     */
    public List<ImSessionInfo> imSessionInfoList;
    /**
     * vendor
     */
    public List<VendorActiveConversationInfo> vendorActiveConversationInfoList;

    public BusinessManageGroupInfoDto groupInfo;

    /**
     * Replaced, not appended to, on each getSessionInfos call, so it holds only the most recent
     * merge.
     */
    public List<ImSessionInfo> mergeSessionInfoList = new CopyOnWriteArrayList<>();

    /**
     * Builds a new list and reruns every conversion on each call. For example, two vendor items
     * and a group give three entries, with the group at index 2.
     */
    public List<ImSessionInfo> getSessionInfos() {
        List<ImSessionInfo> list = new CopyOnWriteArrayList<>();
        //vendor
        if (vendorActiveConversationInfoList != null && vendorActiveConversationInfoList.size() > 0) {
            for (int i = 0; i < vendorActiveConversationInfoList.size(); i++) {
                VendorActiveConversationInfo item = vendorActiveConversationInfoList.get(i);
                list.add(item.changeVendorTypeToImType());
            }
        }
        //bussinessManager
        if (groupInfo != null) {
            ImSessionInfo sessionInfo = groupInfo.changeBusManagerTypeToImType();
            list.add(sessionInfo);
        }
        mergeSessionInfoList = list;
        return mergeSessionInfoList;
    }

    /**
     * Passes the merged list through CollectionUtils.cleanNull4List, then keeps the entries whose
     * bizType matches the argument under StringUtils.isEquals. For example, "1357" keeps only
     * entries with bizType "1357". The result is a new list, and the lock is this response object.
     */
    public synchronized List<ImSessionInfo> getSessionList(final String businessType) {

        return Stream.of(CollectionUtils.cleanNull4List(getSessionInfos()))
                .filter(value -> StringUtils.isEquals(businessType, value.bizType))
                .toList();
    }
}
