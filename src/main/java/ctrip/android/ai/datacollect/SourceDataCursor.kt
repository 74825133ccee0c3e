/*
 * Wraps a query cursor over ai_origin_data and turns each remaining row into a SourceData. The
 * customData JSON column is parsed into a map with one shared Gson instance.
 */
package ctrip.android.ai.datacollect

import android.database.Cursor
import android.database.CursorWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ctrip.android.ai.model.SourceData

class SourceDataCursor(cursor: Cursor?) : CursorWrapper(cursor) {
    companion object {
        private val GSON = Gson()
    }

    /**
     * Reads from the cursor's current position onward, so a fresh cursor yields every row and a
     * second call returns an empty list. A null customData column gives a null map, because Gson
     * returns null for null input.
     */
    fun getSourceData(): MutableList<SourceData> {
        val list = mutableListOf<SourceData>()
        while (moveToNext()) {
            val logKey = getString(getColumnIndex("logKey"))
            val logOrigin = getString(getColumnIndex("logOrigin"))
            val isLogin = getInt(getColumnIndex("isLogin")) == 0
            val ts = getLong(getColumnIndex("ts"))
            val customData: Map<String, Any>? = GSON.fromJson(getString(getColumnIndex("customData")), object : TypeToken<Map<String?, Any?>?>() {}.getType())
            list.add(SourceData(logKey!!, logOrigin!!, isLogin, ts, customData))
        }
        return list
    }
}
