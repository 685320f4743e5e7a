package com.zalravia.customer.utils.address;

import android.database.sqlite.SQLiteDatabase;

import com.zalravia.customer.entity.base.BABaseVo;

/**
 * One area of the city database: its code, name and the code of its parent area.
 */
public class AreaVo extends BABaseVo {

    private String code;
    private String name;
    private String parent;

    public AreaVo() {
    }

    public AreaVo(String code, String name, String parent) {
        this.code = code;
        this.name = name;
        this.parent = parent;
    }

    /**
     * Writes vo as one row of the helper's area table in db, replacing a row with the same code
     * (so loading the file again does not duplicate areas). The values go in as bound parameters.
     */
    public void addd(MyHelper helper, SQLiteDatabase db, AreaVo vo) {
        SQLiteDatabase database = db != null ? db : helper.getWritableDatabase();
        database.execSQL("INSERT OR REPLACE INTO " + MyHelper.TABLE_NAME + " ("
                        + MyHelper.COLUMN_CODE + ", " + MyHelper.COLUMN_NAME + ", " + MyHelper.COLUMN_PARENT
                        + ") VALUES (?, ?, ?)",
                new Object[]{vo.getCode(), vo.getName(), vo.getParent()});
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
