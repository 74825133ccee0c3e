package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import java.io.Serializable;
import java.util.List;

/**
 * The state of one chat module (B2C, C2B, B2B, B2O, O2B) in ModulesInfo: the biz types the module
 * serves, which EbkChatLogin matches a session's biz type against.
 */
public class ModuleType implements Serializable {
    /** the biz types of the module; null when the payload leaves it out */
    private List<String> bizTypeList;

    /**
     * Returns the held list or null, so check for null before matching a biz type against it.
     */
    public List<String> getBizTypeList() {
        return bizTypeList;
    }
}
