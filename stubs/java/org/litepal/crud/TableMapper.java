// Part of the stand-in for LitePal 3.x (not served here), written from the app's callers, over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import org.litepal.annotation.Column;
import org.litepal.annotation.Encrypt;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Maps model classes to SQLite tables: one table per class (its simple name), one column per
 * plain field, and an "id" integer primary key that also fills a model field named id. Tables are
 * created, and missing columns added, the first time a class is used.
 */
public final class TableMapper {

    private static final String ID = "id";
    private static Context context;
    private static SQLiteDatabase database;
    private static String aesKey = "LitePalKey";
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();

    private TableMapper() {
    }

    /** Another application (a new process, or a new test) gets its own database. */
    public static synchronized void initialize(Context appContext) {
        Context given = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (given != context) {
            database = null;
            READY.clear();
        }
        context = given;
    }

    public static void setAesKey(String key) {
        aesKey = key;
    }

    /** The database named by assets/litepal.xml's dbname (else "litepal"), opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            database = context.openOrCreateDatabase(databaseName() + ".db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Only the dbname attribute is read; version and the mapping list are ignored, and a missing
     * or unreadable litepal.xml falls back to "litepal", whereas LitePal itself throws when
     * litepal.xml cannot be found.
     */
    private static String databaseName() {
        try (InputStream in = context.getAssets().open("litepal.xml"); Scanner scanner = new Scanner(in, "UTF-8")) {
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(scanner.useDelimiter("\\A").next());
            if (m.find()) {
                return m.group(1).replaceAll("\\.db$", "");
            }
        } catch (Exception ignored) {
            // No litepal.xml: the default name is used.
        }
        return "litepal";
    }

    public static String tableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** The stored fields of the class and its superclasses, without the id field. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    Column column = field.getAnnotation(Column.class);
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || (column != null && column.ignore()) || sqlType(field.getType()) == null
                            || field.getName().equalsIgnoreCase(ID)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                if (field.getName().equalsIgnoreCase(ID) && !Modifier.isStatic(field.getModifiers())
                        && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Types outside this list give null, so their fields are never stored; byte[] fields are among
     * them, whereas LitePal maps them to a BLOB column.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == java.util.Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** Creates the class's table, or adds the columns it lacks. */
    public static synchronized SQLiteDatabase ready(Class<?> clazz) {
        SQLiteDatabase db = getDatabase();
        if (READY.contains(clazz)) {
            return db;
        }
        String table = tableName(clazz);
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        // In this stub a table is created the first time any class is used and is only ever
        // widened by ALTER TABLE ADD COLUMN. LitePal instead creates tables for the classes in
        // litepal.xml's mapping list and rebuilds them when the version rises, dropping columns
        // whose fields were removed.
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(table).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(clazz)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field field : fields(clazz)) {
                if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" " + sqlType(field.getType()));
                }
            }
        }
        READY.add(clazz);
        return db;
    }

    /** The model's column values; with onlySet, only fields holding something other than their default. */
    static ContentValues values(Object model, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (onlySet && isDefault(value)) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, field.isAnnotationPresent(Encrypt.class) ? encrypt(field, (String) value) : (String) value);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof java.util.Date) {
                    values.put(name, ((java.util.Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return value instanceof Number && ((Number) value).doubleValue() == 0;
    }

    static void assignId(Object model, long id) {
        Field idField = idField(model.getClass());
        if (idField == null) {
            return;
        }
        try {
            if (idField.getType() == int.class || idField.getType() == Integer.class) {
                idField.set(model, (int) id);
            } else {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the query and builds one model per row; columns that weren't selected keep their defaults. */
    public static <T> List<T> query(Class<T> clazz, String[] columns, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = ready(clazz);
        String[] select = null;
        if (columns != null && columns.length > 0) {
            select = new String[columns.length + 1];
            select[0] = ID;
            System.arraycopy(columns, 0, select, 1, columns.length);
        }
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query("\"" + tableName(clazz) + "\"", select, where, args, null, null, orderBy, limit)) {
            Map<String, Field> byName = new HashMap<>();
            for (Field field : fields(clazz)) {
                byName.put(field.getName().toLowerCase(Locale.ROOT), field);
            }
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i).toLowerCase(Locale.ROOT);
                    if (name.equals(ID)) {
                        long id = cursor.getLong(i);
                        assignId(model, id);
                        if (model instanceof LitePalSupport) {
                            ((LitePalSupport) model).baseObjId = id;
                        }
                    } else if (byName.containsKey(name) && !cursor.isNull(i)) {
                        read(byName.get(name), model, cursor, i);
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void read(Field field, Object model, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = field.getType();
        Object value;
        if (t == String.class) {
            value = field.isAnnotationPresent(Encrypt.class) ? decrypt(field, cursor.getString(i)) : cursor.getString(i);
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            value = s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (t == int.class || t == Integer.class) {
            value = cursor.getInt(i);
        } else if (t == long.class || t == Long.class) {
            value = cursor.getLong(i);
        } else if (t == short.class || t == Short.class) {
            value = cursor.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            value = (byte) cursor.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            value = cursor.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            value = cursor.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            value = cursor.getDouble(i);
        } else {
            value = new java.util.Date(cursor.getLong(i));
        }
        field.set(model, value);
    }

    private static boolean isAes(Field field) {
        return "AES".equalsIgnoreCase(field.getAnnotation(Encrypt.class).algorithm());
    }

    /** AES/CBC with the SHA-256 of the key and a zero IV, so equal values give equal text. */
    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(aesKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    private static String encrypt(Field field, String value) {
        if (!isAes(field)) {
            return value;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    private static String decrypt(Field field, String value) {
        if (!isAes(field)) {
            return value;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Stored under another key, or before the field was encrypted: hand back the text as stored.
            return value;
        }
    }
}
