package com.ctrip.ibu.localization.shark.widget;

import android.content.Context;

/**
 * A view whose text is a Shark translation: it knows its context and the Shark application id its
 * keys belong to.
 */
public interface II18nView {

    Context getI18nContext();

    /**
     * The application id that this view's key lookups use.
     */
    String defaultSharkApplicationId();
}
