/*
 * Maps each DirectoryType to a new HermesStrategy instance on every call.
 */
package ctrip.android.pkg.crn.hbc.strategy

import ctrip.android.pkg.crn.hbc.DirectoryType

internal object DirectorySourceFactory {
    fun getDirectorySource(type: DirectoryType): HermesStrategy {
        // The when has no else branch, so a new DirectoryType must get a branch here before the
        // code compiles.
        return when (type) {
            DirectoryType.ASSET -> AssetHermesStrategy()
            DirectoryType.BAK -> BakHermesStrategy()
            DirectoryType.WORK -> WorkHermesStratregy()
            DirectoryType.DOWNLOAD -> DownloadHermesStrategy()
        }
    }
}
