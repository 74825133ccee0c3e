package com.ctrip.minotro.aphone.ui.home.event;

import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;

import java.util.List;

/**
 * Event payload that holds a list of IndexTabItem entries, storing the list reference as given.
 */
public class EbkAddTopCardsEvent {
    public List<IndexTabItem> items;
    public EbkAddTopCardsEvent(List<IndexTabItem> items) {
        this.items = items;
    }
}
