/*
 * Callback contract for asking an implementor to fetch group info by itself.
 */
package com.chat.richtext;

/**
 * 自动获取群信息的接口
 */

public interface IFetchGroupInfoListener {
    void fetchGroupInfo();
}
