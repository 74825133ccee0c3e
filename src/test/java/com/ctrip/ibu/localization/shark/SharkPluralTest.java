package com.ctrip.ibu.localization.shark;

import com.ctrip.minotro.aphone.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The plural suffix a string key gets for the number among its arguments. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SharkPluralTest {

    @Test
    public void longAndExponentDoublesGetTheirPlural() {
        Screens.start();
        assertEquals(SharkPluralType.Other, SharkPluralLogic.es.suffix(1.2345678901));
        assertEquals(SharkPluralType.One, SharkPluralLogic.da.suffix(1.0E-5));
        assertEquals(SharkPluralType.Many, SharkPluralLogic.ru.suffix(1.0E7));
    }
}
