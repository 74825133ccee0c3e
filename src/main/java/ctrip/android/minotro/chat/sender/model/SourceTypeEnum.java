/*
 * Names which service produced a contact-guest reply, read through the responses' SourceType
 * field.
 */
package ctrip.android.minotro.chat.sender.model;

public enum SourceTypeEnum {

    OpRedService,//营运服务接口

    IMService//IM内容接口
}
