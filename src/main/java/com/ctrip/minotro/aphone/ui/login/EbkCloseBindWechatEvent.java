/*
 * Empty event; its delivery makes BindWechatActivity finish.
 */
package com.ctrip.minotro.aphone.ui.login;

public class EbkCloseBindWechatEvent {
}
