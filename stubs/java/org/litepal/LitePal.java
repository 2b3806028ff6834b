// Stand-in for LitePal 3.x's LitePal (not served here), written from the app's callers, over android.database.sqlite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.TableMapper;

import java.util.Collection;
import java.util.Arrays;

/** Entry point of the store: setup, queries and bulk writes. */
public class LitePal {

    public static void initialize(Context context) {
        TableMapper.initialize(context);
    }

    /** The key that @Encrypt("AES") fields are encrypted with. */
    public static void aesKey(String key) {
        TableMapper.setAesKey(key);
    }

    public static SQLiteDatabase getDatabase() {
        return TableMapper.getDatabase();
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    /** Deletes the rows matching the conditions (all rows without any); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return TableMapper.ready(modelClass).delete("\"" + TableMapper.tableName(modelClass) + "\"", where, args);
    }

    /** Saves every model in one transaction: all are stored, or none. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = TableMapper.ready(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                TableMapper.ready(model.getClass());
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
