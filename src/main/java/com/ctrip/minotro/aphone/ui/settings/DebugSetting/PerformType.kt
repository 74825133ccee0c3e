/*
 * Kinds of debug action a DebugPerformEntity can carry; LOGIN is the only one.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

enum class PerformType {
    LOGIN;
}
