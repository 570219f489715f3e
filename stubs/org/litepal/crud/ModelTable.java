/*
 * Part of the stand-in for LitePal's object store: maps a DataSupport subclass to one SQLite table
 * made from its fields, creates the table on first use and moves values between objects and rows.
 * Written from the app's callers in this tree; it does no network.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Maps one DataSupport subclass to one SQLite table and moves values between objects and rows. The
 * constructor collects the storable fields: superclass fields come first, while static, transient,
 * ignored, unsupported-type and repeated-name fields are skipped, and a whole-number "id" field is
 * kept apart to take the row id. of() keeps one instance per class and runs create() again
 * whenever Connector reports a newly opened database. insert, update and query bind field values
 * as SQL parameters and read rows back into new objects. Unlike LitePal, which builds its tables
 * from the mapping list in litepal.xml when the database is created or its version rises, this
 * stub makes each table, its missing columns and its unique indexes on the first use of the class
 * in each opened database.
 */
class ModelTable {

    private static final String TAG = "LitePal";
    static final String ID = "id";

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    final Class<?> modelClass;
    final String table;
    /** Fields stored in columns named after them. */
    final List<Field> columns = new ArrayList<>();
    /** A model field called "id" of a whole-number type gets the row id when read. */
    Field idField;
    private final List<String> uniqueColumns = new ArrayList<>();
    private int createdInGeneration = -1;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.table = modelClass.getSimpleName().toLowerCase(Locale.US);
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Set<String> seen = new HashSet<>();
        seen.add(ID);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                String type = sqlType(f.getType());
                if (type == null) {
                    continue;
                }
                String name = f.getName().toLowerCase(Locale.US);
                if (ID.equals(name)) {
                    if ("INTEGER".equals(type) && f.getType() != boolean.class && f.getType() != Boolean.class) {
                        f.setAccessible(true);
                        idField = f;
                    }
                    continue;
                }
                if (!seen.add(name)) {
                    continue;
                }
                f.setAccessible(true);
                columns.add(f);
                if (column != null && column.unique()) {
                    uniqueColumns.add(f.getName());
                }
            }
        }
    }

    /** The table for the class, made in the open database (CREATE TABLE IF NOT EXISTS, missing columns added). */
    static synchronized ModelTable of(Class<?> modelClass) {
        if (!DataSupport.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException(modelClass.getName() + " does not extend DataSupport");
        }
        ModelTable t = TABLES.get(modelClass);
        if (t == null) {
            t = new ModelTable(modelClass);
            TABLES.put(modelClass, t);
        }
        SQLiteDatabase db = Connector.getDatabase();
        int generation = Connector.getGeneration();
        if (t.createdInGeneration != generation) {
            t.create(db);
            t.createdInGeneration = generation;
        }
        return t;
    }

    static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            c.close();
        }
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        for (String col : uniqueColumns) {
            try {
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + quote(table + "_" + col + "_unique")
                        + " ON " + quote(table) + " (" + quote(col) + ")");
            } catch (android.database.SQLException e) {
                Log.w(TAG, "unique index on " + table + "." + col + " not made: " + e.getMessage());
            }
        }
    }

    /** Inserts the object as a new row; returns the row id, or -1 when a constraint (unique column) refused it. */
    long insert(SQLiteDatabase db, DataSupport model) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(quote(columns.get(i).getName()));
            marks.append('?');
        }
        if (columns.isEmpty()) {
            sql.setLength(0);
            sql.append("INSERT INTO ").append(quote(table)).append(" DEFAULT VALUES");
        } else {
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindColumns(statement, model, 1);
            return statement.executeInsert();
        } catch (android.database.SQLException e) {
            Log.w(TAG, "insert into " + table + " refused: " + e.getMessage());
            return -1;
        } finally {
            statement.close();
        }
    }

    /** Writes the object's fields over its row; returns the number of rows changed (0 or 1), -1 on a constraint. */
    int update(SQLiteDatabase db, DataSupport model, long id) {
        if (columns.isEmpty()) {
            return 1;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table)).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(columns.get(i).getName())).append(" = ?");
        }
        sql.append(" WHERE ").append(ID).append(" = ?");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindColumns(statement, model, 1);
            statement.bindLong(columns.size() + 1, id);
            return statement.executeUpdateDelete();
        } catch (android.database.SQLException e) {
            Log.w(TAG, "update of " + table + " refused: " + e.getMessage());
            return -1;
        } finally {
            statement.close();
        }
    }

    private void bindColumns(SQLiteStatement statement, Object model, int first) {
        for (int i = 0; i < columns.size(); i++) {
            int index = first + i;
            Object value;
            try {
                value = columns.get(i).get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String || value instanceof Character) {
                statement.bindString(index, value.toString());
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        }
    }

    /** Rows matching conditions[0] with the rest of conditions bound to its ?s, as objects. */
    <T> List<T> query(SQLiteDatabase db, String[] conditions, String orderBy) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = whereArgs(conditions);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table));
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) fromRow(cursor);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    static String whereClause(String[] conditions) {
        return conditions != null && conditions.length > 0 ? conditions[0] : null;
    }

    private Object fromRow(Cursor cursor) {
        Object model = newInstance();
        try {
            long id = cursor.getLong(cursor.getColumnIndex(ID));
            ((DataSupport) model).baseObjId = id;
            if (idField != null) {
                setNumber(idField, model, id);
            }
            for (Field f : columns) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = f.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        f.set(model, null);
                    }
                    continue;
                }
                if (type == String.class) {
                    f.set(model, cursor.getString(index));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    if (s != null && s.length() > 0) {
                        f.set(model, s.charAt(0));
                    }
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(model, cursor.getLong(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    f.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    f.set(model, cursor.getFloat(index));
                } else {
                    setNumber(f, model, cursor.getLong(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    private static void setNumber(Field f, Object model, long value) throws IllegalAccessException {
        Class<?> type = f.getType();
        if (type == int.class || type == Integer.class) {
            f.set(model, (int) value);
        } else if (type == long.class || type == Long.class) {
            f.set(model, value);
        } else if (type == short.class || type == Short.class) {
            f.set(model, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            f.set(model, (byte) value);
        }
    }

    /**
     * Makes an empty object of the model class: its no-argument constructor when it has one, else the
     * constructor with the fewest parameters given zero / false / null (e.g. SearchHisBean(String),
     * CityChannelBean(int)); the stored values are written over the fields afterwards.
     */
    private Object newInstance() {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no constructor in " + modelClass.getName());
            }
            best.setAccessible(true);
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            return best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    int update(SQLiteDatabase db, ContentValues values, String[] conditions) {
        return db.update(quote(table), values, whereClause(conditions), whereArgs(conditions));
    }

    int delete(SQLiteDatabase db, String[] conditions) {
        return db.delete(quote(table), whereClause(conditions), whereArgs(conditions));
    }
}
