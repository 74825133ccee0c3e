/*
 * Opens the SQLite file PRIVACYFIREWALL.db at schema version 1 and creates its single table when
 * the database is first created.
 */
package com.ctrip.infosec.firewall.v2.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="PRIVACYFIREWALL.db";
    private static final int DATABASE_VERSION=1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // One row per rule hit: app version, API signature and caller, rule version and id, and
        // logtime as an integer. The id is assigned automatically, and "if not exists" keeps a
        // rerun harmless.
        sqLiteDatabase.execSQL("create table if not exists " + "rule_hit_log" + "(id integer primary key autoincrement, appVersion text, apiSignature text, apiCaller text, ruleVersion integer, ruleId text, logtime integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
