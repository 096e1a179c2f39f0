/*
 * SQLiteOpenHelper for the location store. The one-argument constructor opens the file named .db
 * at version 1, and onCreate builds the locations table whose Lat and Lng text columns LocationDao
 * writes and reads.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocationDbHelper extends SQLiteOpenHelper {


    public LocationDbHelper(Context context) {
        this(context, ".db", null, 1);
    }

    public LocationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                               DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public LocationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when the database file is first created, so edits here do not reach a database
     * that already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table locations (" +
                "id integer primary key autoincrement," +
                "Lat varchar(20), " +
                "Lng varchar(30))";
        db.execSQL(sql);
    }

    /**
     * Left empty, so raising the version number would not change an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
