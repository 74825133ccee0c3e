/*
 * Quick reply entry holding text, a numeric id, a sort value and a type. The fields are public,
 * and the getters and setters read and write them directly with no checks, so direct field access
 * and the accessors always agree.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public class FastReply {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long replyId;
    public int sort;
    public int type;

    public String getContent() {
        return content;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    /**
     * Stores sort exactly as given; nothing in this class orders replies by it.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }
}
