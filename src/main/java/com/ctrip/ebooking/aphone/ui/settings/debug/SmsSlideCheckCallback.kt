package com.ctrip.ebooking.aphone.ui.settings.debug

/** The SMS slide check's result, handled as the login slide check's: the token copied and shown, or the failure. */
class SmsSlideCheckCallback(fragment: SettingMainFragment) : LoginSlideCheckCallback(fragment)
