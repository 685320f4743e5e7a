package com.zalravia.customer.utils.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local city database: one table of areas (province, city, district), each row with its
 * code, name and the code of its parent area (0 for a province). SplashActivity fills it once
 * from assets/area.txt.
 */
public class MyHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "city.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "area";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PARENT = "parent";

    private static MyHelper instance;

    private MyHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized MyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MyHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_CODE + " TEXT PRIMARY KEY, "
                + COLUMN_NAME + " TEXT NOT NULL, "
                + COLUMN_PARENT + " TEXT)");
        db.execSQL("CREATE INDEX idx_" + TABLE_NAME + "_" + COLUMN_PARENT + " ON " + TABLE_NAME + " (" + COLUMN_PARENT + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
