/*
 * Stand-in for LitePal's Connector: opens (and creates) the app's SQLite database file through the
 * Context given to LitePal.initialize. Tables are made later, on first use of each model class.
 * Written from the app's callers in this tree; it does no network.
 */
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

public class Connector {

    public static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper sHelper;
    private static SQLiteDatabase sDatabase;
    private static int sGeneration;

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            if (sHelper == null) {
                // The file name and version 1 are fixed here and the upgrade does nothing; LitePal
                // reads dbname and version from litepal.xml.
                sHelper = new SQLiteOpenHelper(LitePal.getContext(), DATABASE_NAME, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            sDatabase = sHelper.getWritableDatabase();
            sGeneration++;
        }
        return sDatabase;
    }

    /**
     * Counts the databases opened so far; the table cache in crud uses it to know the tables it made
     * belong to the database now open.
     */
    public static synchronized int getGeneration() {
        return sGeneration;
    }

    /** Closes the open database; the next getDatabase() opens it again through the current Context. */
    public static synchronized void reset() {
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sDatabase = null;
    }
}
