/*
 * Stores and reads latitude and longitude pairs in the locations table that LocationDbHelper
 * creates. Each call opens its own database handle and closes it before returning, so the methods
 * need no set-up or call order.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gd.tcmmerchantclient.entity.LocationBean;

import java.util.ArrayList;

public class LocationDao {
    private LocationDbHelper dbHelper;
    public LocationDao(Context context){
        dbHelper = new LocationDbHelper(context);
    }

    //增
    public void addLocation(LocationBean bean){
        // Any failure while inserting is caught and only logged, so callers never see an exception
        // and that point is simply not stored.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "insert into locations(Lat,Lng) values (?,?)";
            db.execSQL(sql,new String[]{bean.Lat,bean.Lng});
            db.close();
        }catch (Exception e){
            Log.e("呵呵啦","经纬度失败!");
        }
    }
    //删
    public void delete(){
        // Removes every row, since there is no where clause; unlike addLocation, errors here reach
        // the caller.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from locations";
        db.execSQL(sql);
        db.close();
    }
    //查
    public ArrayList<LocationBean> findAll(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<LocationBean> list = new ArrayList<>();
        String sql = "select * from locations";
        Cursor cursor = db.rawQuery(sql,null);
        // With no rows the loop never runs, and an empty list, not null, is returned.
        while (cursor.moveToNext()){
            String Lat = cursor.getString(cursor.getColumnIndex("Lat"));
            String Lng = cursor.getString(cursor.getColumnIndex("Lng"));
            LocationBean bean = new LocationBean();
            bean.Lat = Lat;
            bean.Lng = Lng;
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
