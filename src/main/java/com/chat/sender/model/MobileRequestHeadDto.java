/*
 * Common head sent with mobile chat requests. auth is read from storage when the object is built,
 * appid and syscode both default to 5109, and the client version is fixed; the other identity
 * fields start null. toString renders every field, and extension carries extra name and value
 * pairs.
 */
package com.chat.sender.model;

import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MobileRequestHeadDto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 业务token
     */
    public String auth = EbkChatStorage.getAuth();

    /**
     * 业务id
     */
    public String appid = "5109";

    /**
     * 合作方id（机器人）
     */
    public String syscode = "5109";

    /**
     * 系统或使用的Locale, 示例: Locale:”en-US”或 Locale:”zh-CN”
     */
    public String lang;
    /**
     * 合作方的分配appkey
     */
    public String cid;

    /**
     * 用户token
     */
    public String ctok;

    /**
     * 客户端版本号
     */
    public String cver = "855.000";

    /**
     * 会话id
     */
    public String sid;

    /**
     * 端内的接口，pauth会在客户端初始化时设置，服务端会根据pauth去获取到端外的auth，
     * 因此pauth不能为空（pauth可以是UUID）
     */
    public String pauth;

    /**
     * 端外的接口需要传sauth，sauth为端内提供的auth
     */
    public String sauth;

    /**
     * Prints the fields in a fixed order rather than declaration order, each in single quotes
     * except extension, which uses the List's own toString. A null field prints as null, for
     * example lang='null', and a missing list prints as extension=null. If the hot-patch proxy
     * reports support, its string is returned instead.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8088, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //noinspection StringBufferReplaceableByString
        return "MobileRequestHeadDto{" +
                "syscode='" + syscode + '\'' +
                ", lang='" + lang + '\'' +
                ", auth='" + auth + '\'' +
                ", cid='" + cid + '\'' +
                ", ctok='" + ctok + '\'' +
                ", cver='" + cver + '\'' +
                ", sid='" + sid + '\'' +
                ", extension=" + extension +
                ", pauth='" + pauth + '\'' +
                ", sauth='" + sauth + '\'' +
                ", appid='" + appid + '\'' +
                '}';
    }

    /**
     * 扩展字段
     */
    public List<ExtensionFieldTypeDto> extension ;

    /**
     * Non-static inner class: a new entry needs an enclosing head, as in head.new
     * ExtensionFieldTypeDto().
     */
    public class ExtensionFieldTypeDto{
        /**
         * 字段名
         */
        public String name;
        /**
         * 字段值
         */
        public String value;
    }
}
