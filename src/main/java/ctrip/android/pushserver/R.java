package ctrip.android.pushserver;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int serverpush_lib_name = 0x7f123dd3;

        private string() {
        }
    }
}
