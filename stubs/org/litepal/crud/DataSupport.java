/*
 * Stand-in for LitePal's DataSupport: the base of the app's stored models. Each subclass has one
 * SQLite table made from its non-static, non-transient String / number / boolean fields plus an
 * auto id; values always go in as parameters. Only the members the app calls are here. Written from
 * the app's callers in this tree; it does no network.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.Collection;
import java.util.List;

public class DataSupport {

    /** Row id of this object once saved, 0 before. Transient so Gson leaves it out of JSON. */
    transient long baseObjId;

    protected DataSupport() {
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts the object, or writes it over its row when it was saved or read before. Returns false
     * when nothing was stored (a unique column already holds the value).
     */
    public synchronized boolean save() {
        synchronized (DataSupport.class) {
            ModelTable table = ModelTable.of(getClass());
            return saveInto(table, Connector.getDatabase());
        }
    }

    private boolean saveInto(ModelTable table, SQLiteDatabase db) {
        if (baseObjId > 0) {
            int changed = table.update(db, this, baseObjId);
            if (changed > 0) {
                return true;
            }
            if (changed < 0) {
                return false;
            }
        }
        long id = table.insert(db, this);
        if (id <= 0) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Saves every object in one transaction; an object a unique column refuses is left out. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            // A model the table refuses is skipped and the rest still commit; LitePal instead
            // throws and rolls back the whole batch.
            for (T model : collection) {
                if (model != null) {
                    ((DataSupport) model).saveInto(ModelTable.of(model.getClass()), db);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A query over the rows matching conditions[0] ("content = ?"), with the rest bound to its ?s. */
    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** All rows of the class, or only those with the given ids. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ModelTable table = ModelTable.of(modelClass);
        if (ids == null || ids.length == 0) {
            return table.query(Connector.getDatabase(), null, ModelTable.ID);
        }
        StringBuilder where = new StringBuilder(ModelTable.ID).append(" IN (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i > 0 ? ", ?" : "?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return table.query(Connector.getDatabase(), conditions, ModelTable.ID);
    }

    /** Writes the values into the rows matching the conditions; returns how many rows changed. */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return ModelTable.of(modelClass).update(Connector.getDatabase(), values, conditions);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).delete(Connector.getDatabase(), conditions);
    }
}
