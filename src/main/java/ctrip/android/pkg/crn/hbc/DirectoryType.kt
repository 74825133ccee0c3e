package ctrip.android.pkg.crn.hbc

/**
 * The places a product's package may be found in, each checked for HermesMergeV2: the APK's assets, the
 * bak dir, the work dir and the download dir.
 */
enum class DirectoryType {
    ASSET,
    BAK,
    WORK,
    DOWNLOAD
}
