/*
 * Pairs a view reference with a boolean flag; the constructor stores both as given, unchecked.
 */
package com.ctrip.minotro.aphone.ui.home.event;

import android.view.View;

// 控制首页Cards可见性事件
public class EbkControlCardsShowEvent {

    public View cardsView;

    public boolean show;

    public EbkControlCardsShowEvent(View cardsView, boolean show) {
        this.cardsView = cardsView;
        this.show = show;
    }
}
