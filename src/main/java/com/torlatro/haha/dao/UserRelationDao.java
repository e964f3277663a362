/*
 * Keeps the user_relation table, which stores per-owner flags toward other users. The owner is
 * always the id read from SharedPrefs.OwnUserConfig. Reads and writes find one row by the
 * owner/target pair, built from ownerTargetWhereClause and whereArgs. upsertRelation updates that
 * pair's row when it exists and inserts one otherwise. The two public remove methods each run
 * inside a transaction and delete a row only when the other flag is not set.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.detail.User;
import com.torlatro.haha.util.SharedPrefs;

public class UserRelationDao extends BaseDao{

    /**
     * Shared WHERE for one owner/target pair; its two placeholders are filled in the order
     * whereArgs produces, owner first and target second.
     */
    private static String ownerTargetWhereClause(){
        return "owner_id=? AND target_user_id=?";
    }

    /**
     * Returns true when the query yields any row for the pair; the cursor is closed before
     * returning in both cases.
     */
    static boolean hasRelation(SQLiteDatabase db, int ownerId, int targetId){
        Cursor cursor = db.query("user_relation",new String[]{"owner_id"},ownerTargetWhereClause(),whereArgs(ownerId, targetId),null,null,null);
        boolean result = false;
        if(cursor.moveToFirst()&&cursor.getCount()>0){
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Both ids are turned into strings because SQLiteDatabase binds selection arguments as
     * strings.
     */
    private static String[] whereArgs(int ownerId, int targetId){
        return new String[]{String.valueOf(ownerId),String.valueOf(targetId)};
    }

    /**
     * Removes the whole pair row, so the contact flag, the black-name flag and the alias go
     * together.
     */
    private static void deleteRelation(SQLiteDatabase db, int ownerId, int targetId){
        db.delete("user_relation",ownerTargetWhereClause(),whereArgs(ownerId,targetId));
    }

    /**
     * Writes the relation columns carried by a User for the current owner, then hands them to
     * upsertRelation. A user whose id equals the owner's own id is skipped, so this path writes no
     * relation from the owner to themself.
     */
    static void saveRelationInfo(SQLiteDatabase db, User user){
        log("UserRelationDao insertOrUpdate");
        if(user.userId != SharedPrefs.OwnUserConfig.getId()) {
            ContentValues cv = new ContentValues();
            cv.put("owner_id", SharedPrefs.OwnUserConfig.getId());
            cv.put("target_user_id", user.userId);
            cv.put("is_contact", user.isContact);
            cv.put("contact_id", user.creditScore);
            cv.put("is_black_name", user.blackFlag);
            cv.put("black_name_id", user.signTimes);
            cv.put("alias",user.alias);
            upsertRelation(db, cv, user.userId);
        }
    }
    
    /**
     * Public entry that opens the writable database and delegates to the overload below; it is
     * synchronized on the class, so it runs one at a time with the other synchronized static
     * methods here.
     */
    public synchronized static void upsertRelation(Context context, ContentValues cv, int targetId){
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        upsertRelation(db, cv, targetId);
    }

    /**
     * Looks the pair up first to choose between update and insert. On update only the columns
     * present in cv change. On insert cv must itself carry owner_id and target_user_id, because
     * they are not added here; saveRelationInfo puts both.
     */
    static void upsertRelation(SQLiteDatabase db, ContentValues cv, int targetId){
        int ownerId = SharedPrefs.OwnUserConfig.getId();
        if(hasRelation(db, ownerId, targetId)){
            db.update("user_relation",cv, ownerTargetWhereClause(),whereArgs(ownerId, targetId));
        }else{
            db.insert("user_relation",null,cv);
        }

    }

    /**
     * A missing row, or any stored value other than 1, reads as not a contact.
     */
    private static boolean isContact(SQLiteDatabase db, int ownerId, int targetId) {
        Cursor cursor = db.query("user_relation", new String[]{"is_contact"},ownerTargetWhereClause(),whereArgs(ownerId,targetId),null,null,null);
        boolean result = false;
        if(cursor.moveToFirst()&&cursor.getInt(0)==1) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Same rule as isContact: only a stored 1 counts as black-named, and a missing row gives
     * false.
     */
    private static boolean isBlackName(SQLiteDatabase db, int ownerId, int targetId) {
        Cursor cursor = db.query("user_relation", new String[]{"is_black_name"},ownerTargetWhereClause(),whereArgs(ownerId,targetId),null,null,null);
        boolean result = false;
        if(cursor.moveToFirst()&&cursor.getInt(0)==1) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Reads the black-name flag and writes in one transaction, so the check and the change see the
     * same row. Example: a row with is_contact=1 and is_black_name=1 stays with is_contact=0 and
     * contact_id=0. A later removeBlackName then finds no contact flag and deletes the row.
     */
    public synchronized static void removeContact(Context context, User user) {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            int ownerId = SharedPrefs.OwnUserConfig.getId();
            int targetId = user.userId;
            // 仍在黑名单中则只清除联系人标记，否则删除整条关系
            if(isBlackName(db,ownerId,targetId)){
                ContentValues cv = new ContentValues();
                cv.put("is_contact",0);
                cv.put("contact_id",0);
                UserRelationDao.upsertRelation(db,cv,user.userId);
            }else{
                deleteRelation(db,ownerId,targetId);
            }
            // Success is marked only after the write. If either step throws, endTransaction in
            // finally ends the transaction without this mark and the change is rolled back.
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Mirror of removeContact with the two flags swapped: the black-name flag and its id are
     * cleared, or the row is deleted when the user is not a contact.
     */
    public synchronized static void removeBlackName(Context context, User user) {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            int ownerId = SharedPrefs.OwnUserConfig.getId();
            int targetId = user.userId;
            // 仍是联系人则只清除黑名单标记，否则删除整条关系
            if(isContact(db,ownerId,targetId)){
                ContentValues cv = new ContentValues();
                cv.put("is_black_name",0);
                cv.put("black_name_id",0);
                UserRelationDao.upsertRelation(db,cv,user.userId);
            }else{
                deleteRelation(db,ownerId,targetId);
            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }


    /**
     * Resets the contact flag and id on every row of the current owner without deleting rows. Rows
     * whose two flags are now both 0 stay in the table.
     */
    static void clearContactFlags(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("is_contact",0);
        cv.put("contact_id", 0);
        db.update("user_relation",cv,"owner_id=?",new String[]{String.valueOf(SharedPrefs.OwnUserConfig.getId())});
    }

    /**
     * Same as clearContactFlags but for the black-name flag and id; the owner's rows are kept.
     */
    static void clearBlackNameFlags(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("is_black_name",0);
        cv.put("black_name_id",0);
        db.update("user_relation",cv,"owner_id=?",new String[]{String.valueOf(SharedPrefs.OwnUserConfig.getId())});
    }
}
