/*
 * Holds a language_Country position and the Locale built for that entry.
 */
package com.ctrip.minotro.aphone.language;

import com.ctrip.minotro.common.model.IEBKData;

import java.util.Locale;

public class EbkLocale implements IEBKData {
    public int index;
    public Locale locale;

    public EbkLocale() {
    }
}
