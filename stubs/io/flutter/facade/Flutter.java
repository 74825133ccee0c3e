// Stand-in for the Flutter embedding: not the vendor's code; there is no Flutter engine to load, so initialization does
// nothing.
package io.flutter.facade;

import android.content.Context;

public final class Flutter {

    private Flutter() {
    }

    public static void startInitialization(Context applicationContext) {
    }
}
