package ctrip.android.basebusiness.market

/** What the app tells the base layer about the store channel it was installed from. */
interface CTMarketDataProvider {
    /** True for a Google Play build. */
    val isGoogleChannel: Boolean
}
