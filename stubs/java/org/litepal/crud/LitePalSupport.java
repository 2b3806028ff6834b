// Stand-in for LitePal 3.x's LitePalSupport (not served here), written from the app's callers, over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** A model stored as one row of its class's table. */
public class LitePalSupport {

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it when this object was saved or read before. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    void saveThrows() {
        SQLiteDatabase db = TableMapper.ready(getClass());
        ContentValues values = TableMapper.values(this, false);
        String table = "\"" + TableMapper.tableName(getClass()) + "\"";
        if (isSaved()) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = values.size() == 0 ? db.insertOrThrow(table, "id", values) : db.insertOrThrow(table, null, values);
            baseObjId = id;
            TableMapper.assignId(this, id);
        }
    }

    /** Writes the fields that hold a non-default value into the row with this id; returns the rows changed. */
    public int update(long id) {
        ContentValues values = TableMapper.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return TableMapper.ready(getClass()).update("\"" + TableMapper.tableName(getClass()) + "\"", values,
                "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes this object's row; returns the rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = TableMapper.ready(getClass()).delete("\"" + TableMapper.tableName(getClass()) + "\"",
                "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
