/*
 * Mutable holder for a to-do's type, title and id. It declares no constructor, so all three start
 * null until a setter or a direct write fills them. Because the fields are public, both routes
 * change the same state.
 */
package com.ctrip.minotro.aphone.ui.home.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 移除单条待办 item
 * */
public class EbkRemoveToDoItemEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String todoType;
    public String todoTitle;
    public String todoId;

    public String getTodoType() {
        return todoType;
    }

    public String getTodoTitle() {
        return todoTitle;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public void setTodoTitle(String todoTitle) {
        this.todoTitle = todoTitle;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }
}
