/*
 * Builds the asset path of a database file inside DBHelper's asset directory.
 */
package com.ctrip.ibu.localization.shark.dbtrasfer;

import com.ctrip.ibu.localization.dbcore.DBHelper;

import java.io.File;

public class DbAssetHelper {

    public static String getDbAssetsPath(String dbName) {
        return String.format("%s%s%s", DBHelper.getDbAssetsDir(), File.separator, dbName);
    }
}
