/*
 * Reads and writes rows of rule_hit_log through DatabaseHelper. Each method opens the database,
 * runs one statement and closes it again, so no connection is held between calls. Rows can be
 * checked for an app version, inserted, given a new logtime, or all deleted.
 */
package com.ctrip.infosec.firewall.v2.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LogRepo{

    private DatabaseHelper dbHelper;

    public LogRepo(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Returns whether any log row exists for the given app version.
     */
    public boolean hasLogForAppVersion(String appVersion) {
        // The cursor is closed once counted. The database is closed on both return paths.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "rule_hit_log";

        // Passes appVersion as a bound argument, not spliced into the selection.
        Cursor cursor = db.query(sql, null, "appVersion=?", new String[]{appVersion}, null, null, null);
        int cnt = cursor.getCount();
        cursor.close();
        if(cnt > 0){
            db.close();
            return true;
        }else{
            db.close();
            return false;
        }
    }

    /**
     * Adds a row unconditionally, so repeated calls with the same values leave duplicate rows.
     */
    public void insert(String appVersion, String apiSignature, String apiCaller, Integer ruleVersion, String ruleId, Long logtime) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "insert into rule_hit_log(appVersion, apiSignature, apiCaller, ruleVersion, ruleId, logtime) values(?,?,?,?,?,?)";

        db.execSQL(sql, new Object[]{appVersion, apiSignature, apiCaller, ruleVersion, ruleId, logtime});
        db.close();

    }

    /**
     * Matches on all five identifying columns and changes only logtime. It returns the number of
     * rows changed, 0 when none match. ruleVersion must be non-null because it is converted to
     * text with toString.
     */
    public Integer updateLogtime(String appVersion, String apiSignature, String apiCaller, Integer ruleVersion, String ruleId, Long newLogtime) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = "rule_hit_log";
        ContentValues values = new ContentValues();
        values.put("logtime", newLogtime);
        String whereClause = "appVersion=? and apiSignature=? and apiCaller=? and ruleVersion=? and ruleId=?";
        String[] whereArgs = new String[]{appVersion, apiSignature, apiCaller, ruleVersion.toString(), ruleId};
        Integer affected = db.update(table, values, whereClause, whereArgs);

        db.close();

        return affected;
    }

    /**
     * Removes every row but keeps the table itself.
     */
    public void clear(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from rule_hit_log");
        db.close();
    }


}
