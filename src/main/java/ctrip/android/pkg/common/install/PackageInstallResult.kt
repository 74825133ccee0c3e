package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageInstallManager

/**
 * What one install of a package did: where from and to, the path it went to, how it ended and how long
 * it took (seconds); TraceUtil reports it.
 */
class PackageInstallResult {
    var productName: String? = null
    var installPkgId: String? = null
    var installFrom: String? = null
    var installTo: String? = null
    var installPath: String? = null
    var installDesc: String? = null
    var installResult: Boolean = false
    var hasException: Boolean = false
    var extErrorMsg: String? = null
    var errorType: PackageError = PackageError.None
    var pkgInstallRet: PackageInstallManager.ePackageInstallState? = null
    var installTime: Double = 0.0
}
