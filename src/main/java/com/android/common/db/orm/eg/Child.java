package com.android.common.db.orm.eg;

import com.android.common.db.orm.annotation.Column;
import com.android.common.db.orm.annotation.Table;

/**
 * Example entity of DBHelper.sample(): a child row pointing at its parent's id.
 */
@Table(name = "child")
public class Child {

    /**
     * isId with the default autoGen, so the database fills the id.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "name")
    private String name;

    /**
     * Holds the id of a Parent row, which is how a child points at its parent.
     */
    @Column(name = "parentId")
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public String toString() {
        return "Child{id=" + id + ", name='" + name + "', parentId=" + parentId + "}";
    }
}
