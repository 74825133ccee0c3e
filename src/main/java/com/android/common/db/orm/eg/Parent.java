package com.android.common.db.orm.eg;

import com.android.common.db.orm.annotation.Column;
import com.android.common.db.orm.annotation.Table;

import java.util.Date;

/**
 * Example entity of DBHelper.sample(): a parent row with an auto id.
 */
@Table(name = "parent")
public class Parent {

    @Column(name = "id", isId = true)
    private int id;

    /**
     * Public and without a getter, unlike the other fields, so callers read it directly.
     */
    @Column(name = "name")
    public String name;

    @Column(name = "email")
    private String email;

    /**
     * Stored through the boolean converter.
     */
    @Column(name = "isAdmin")
    private boolean isAdmin;

    /**
     * Stored as epoch milliseconds in an INTEGER column.
     */
    @Column(name = "time")
    private Date time;

    /**
     * java.sql.Date has a converter of its own and is also stored as epoch milliseconds.
     */
    @Column(name = "date")
    private java.sql.Date date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public java.sql.Date getDate() {
        return date;
    }

    public void setDate(java.sql.Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "Parent{id=" + id + ", name='" + name + "', email='" + email + "', isAdmin=" + isAdmin
                + ", time=" + time + ", date=" + date + "}";
    }
}
