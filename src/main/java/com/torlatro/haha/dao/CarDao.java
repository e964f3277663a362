/*
 * Stores one car record per user in the local SQLite "car" table, keyed by user_id rather than by
 * the row id. Public synchronized methods open the database through DatabaseHelper from a Context
 * and pass it to package-level helpers that take an open SQLiteDatabase, so callers that already
 * hold a database or transaction can reuse those helpers. saveCar chooses insert, update or delete
 * after checking for an existing row. The two submit methods change the user's driver_status and
 * the car row together inside one transaction. The pictures list is kept as a Gson JSON string in
 * a single column.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.detail.Car;

import java.lang.reflect.Type;

public class CarDao extends BaseDao {

    /**
     * Builds the column set used for insert and whole-row update. It leaves out id, driver_reg and
     * driver_name, so updateCarRow does not touch those columns. A null pictures list is stored as
     * an empty string, not SQL NULL.
     */
    private static ContentValues toContentValues(Car car){
        ContentValues values = new ContentValues();
        values.put("user_id", car.userId);
        values.put("etc", car.etc);
        values.put("plate_number", car.plateNumber);
        values.put("engine_number", car.engineNumber);
        values.put("vin", car.vin);
        values.put("brand", car.brand);
        values.put("color", car.color);
        values.put("driver_license_pic", car.driverLicensePic);
        values.put("driving_license_pic", car.drivingLicensePic);
        values.put("type", car.type);
        if(car.pictures !=null){
            values.put("pictures", new com.google.gson.Gson().toJson(car.pictures));
        }else{
            values.put("pictures", "");
        }
        return values;
    }

    public synchronized static Car getCarByUserId(Context context, int userId){
        log("CarDao getCarByUserId");
        SQLiteDatabase dh = DatabaseHelper.openReadable(context);
        return queryCarByUserId(dh, userId);
    }

    /**
     * Writes only the columns present in values, so callers can change part of a row without
     * reading it first.
     */
    public synchronized static void updateCar(Context context, ContentValues values, int userId){
        log("CarDao update Context context, ContentValues values, int userId");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        updateByUserId(db, values, userId);
    }


    /**
     * Rewrites only the pictures column and leaves every other column as it is; a null list clears
     * the column to an empty string.
     */
    public synchronized static void updateCarPictures(Context context, Car car) {
        log("CarDao updateCarPictures");
        String pictures = "";
        if (car.pictures != null) {
            pictures = new com.google.gson.Gson().toJson(car.pictures);
        }
        ContentValues values = new ContentValues();
        values.put("pictures", pictures);

        updateCar(context, values, car.userId);
    }

    /**
     * Updates every row whose user_id matches. If no row matches, nothing is written and no row is
     * created.
     */
    static void updateByUserId(SQLiteDatabase db, ContentValues values, int userId) {
        db.update("car", values, "user_id=?", new String[] {
                String.valueOf(userId)
        });
    }

    static void updateCarRow(SQLiteDatabase db, Car car) {
        if (car != null) {
            ContentValues values = toContentValues(car);
            db.update("car", values, "user_id = ? ", new String[] {
                    String.valueOf(car.userId)
            });
        }
    }

    /**
     * Covers four cases. With no row and a null car it does nothing. With an existing row and a
     * null car it deletes the row. With an existing row and a car it overwrites the row. With no
     * row and a car it inserts one.
     */
    static void saveCar(SQLiteDatabase db, Car car, int userId) {
        boolean hasCar = carExists(db, userId);
        if (!hasCar && car == null) {
            return;
        }
        if (hasCar && car == null) {
            deleteCar(db, userId);
            return;
        }
        if (hasCar) {
            updateCarRow(db, car);
        } else {
            insertCar(db, car);
        }
    }

    /**
     * Returns true only when the first matching user_id is greater than zero. For userId 0 the row
     * can exist and this still returns false, so saveCar would insert again.
     */
    static boolean carExists(SQLiteDatabase db, int userId) {
        Cursor cursor = db.rawQuery("SELECT user_id FROM car WHERE " + "user_id = " + userId, null);
        boolean ret = false;
        if (cursor.moveToFirst()) {
            ret = cursor.getInt(0) > 0;
        }
        cursor.close();
        return ret;
    }

    /**
     * Returns null when no row matches; otherwise only the first row is read.
     */
    static Car queryCarByUserId(SQLiteDatabase db, int userId) {
        Car car = null;
        log("--------getCarByUserId begin--------");
        String sql = "SELECT * FROM car WHERE user_id = " + userId;
        log(sql);
        Cursor c = db.rawQuery(sql, null);

        // These columns are read by position from SELECT *, so the indexes must follow the table's
        // column order. Adding or reordering columns shifts every value read below.
        int idx_id = 0;
        int idx_color = 1;
        int idx_brand = 2;
        int idx_plate_number = 3;
        int idx_engine_number = 4;
        int idx_vin = 5;
        int idx_driver_license_pic = 6;
        int idx_driving_license_pic = 7;
        int idx_type = 8;
        int idx_user_id = 9;
        int idx_etc = 10;
        int idx_pictures = 11;
        int idx_driver_reg = 12;
        int idx_driver_name = 13;

        if (c.moveToFirst()) {
            car = new Car();
            car.id = c.getInt(idx_id);
            car.color = getStringOrNull(c, idx_color, null);
            car.brand = getStringOrNull(c, idx_brand, null);
            car.plateNumber = getStringOrNull(c, idx_plate_number, null);
            car.engineNumber = getStringOrNull(c, idx_engine_number, null);
            car.vin = getStringOrNull(c, idx_vin, null);
            car.driverLicensePic = getStringOrNull(c, idx_driver_license_pic, null);
            car.drivingLicensePic = getStringOrNull(c, idx_driving_license_pic, null);
            car.type = c.getInt(idx_type);
            car.userId = c.getInt(idx_user_id);
            car.etc = c.getInt(idx_etc);
            car.driverReg = getStringOrNull(c, idx_driver_reg, null);
            car.driverName = getStringOrNull(c, idx_driver_name, null);
            // If the pictures value cannot be parsed, the error is printed and car.pictures stays
            // unset, while the rest of the car is still returned.
            try {
                String picturesString = getStringOrNull(c, idx_pictures, null);

                Type pictureType = new PicturesTypeToken().getType();
                car.pictures = new com.google.gson.Gson().fromJson(picturesString, pictureType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            log("--------getCarByUserId begin--------");
        }
        c.close();

        return car;
    }

    public synchronized static void treatSubmitCarInfo(Context context, Car car) {
        log("CarDao treatSubmitCarInfo");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        // Both updates commit together. If either throws, setTransactionSuccessful is skipped, and
        // endTransaction in the finally block rolls both back.
        beginTransactionSafely(db);
        try {
            ContentValues values = new ContentValues();
            values.put("driver_status", Integer.valueOf(0));
            UserDao.updateUser(db, values, car.userId);

            // Only these descriptive fields change; plate number, pictures and the license
            // pictures keep their stored values.
            ContentValues cv = new ContentValues();
            cv.put("brand", car.brand);
            cv.put("color", car.color);
            cv.put("engine_number", car.engineNumber);
            cv.put("vin", car.vin);
            cv.put("driver_reg", car.driverReg);
            cv.put("driver_name", car.driverName);

            updateByUserId(db, cv, car.userId);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static void insertCar(SQLiteDatabase db, Car car) {
        if (car != null) {
            log("CarDao insert");
            db.insert("car", null, toContentValues(car));
        }
    }

    public synchronized static void treatSubmitDriverInfo(Context context, Car car) {
        log("CarDao treatSubmitDriverInfo");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            ContentValues values = new ContentValues();
            values.put("driver_status", Integer.valueOf(0));
            UserDao.updateUser(db, values, car.userId);

            ContentValues cv = new ContentValues();
            cv.put("brand", car.brand);
            cv.put("color", car.color);
            // Each license picture is written only when non-null, so a submit without a new
            // picture keeps the one already stored.
            if (car.drivingLicensePic != null) {

                cv.put("driving_license_pic", car.drivingLicensePic);

            }
            if (car.driverLicensePic != null) {

                cv.put("driver_license_pic", car.driverLicensePic);
            }

            updateByUserId(db, cv, car.userId);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every row for the user; a user with no row is left unchanged.
     */
    static void deleteCar(SQLiteDatabase db, int userId) {
        db.delete("car", "user_id= ?", new String[] {
                String.valueOf(userId)
        });
    }
}
