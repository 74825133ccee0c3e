/*
 * Lists page kinds: Native, RN, Flutter and H5, plus Unknown.
 */
package ctrip.business.malfunctioncenter

enum class CTMcPageType {
    Unknown,
    Native,
    RN,
    Flutter,
    H5
}
