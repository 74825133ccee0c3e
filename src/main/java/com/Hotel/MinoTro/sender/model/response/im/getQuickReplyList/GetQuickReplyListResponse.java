package com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's quick replies: data.quickPhraseInfo.quickPhraseList.
 */
public class GetQuickReplyListResponse extends EbkBFFBaseResponse {
    /**
     * Any level of data.quickPhraseInfo.quickPhraseList may be null, so check each step before
     * reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so an instance holds no reference to an outer response.
     */
    public static class Data implements Serializable {
        private QuickPhraseInfo quickPhraseInfo;

        public QuickPhraseInfo getQuickPhraseInfo() {
            return quickPhraseInfo;
        }
    }

    public static class QuickPhraseInfo implements Serializable {
        private List<QuickPhraseItem> quickPhraseList;

        public List<QuickPhraseItem> getQuickPhraseList() {
            return quickPhraseList;
        }
    }
}
