/*
 * Carries the path layout and whether unzipping reads from app assets.
 */
package ctrip.android.pkg.common.install

data class Config(var pathConfig: PathConfig, var isFromAssets : Boolean = false) {
}
