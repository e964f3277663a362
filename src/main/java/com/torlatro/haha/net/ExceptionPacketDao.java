/*
 * Wraps ORMLite access to the ExceptionPacket table around a dirty flag. Rows with dirty 0 are the
 * ones read by source type and marked: markSent switches matching rows to 1, and deleteDirty
 * purges every row already at 1. If the helper cannot supply the DAO, the field stays null and
 * each method returns early, with queryBySourceType returning null.
 */
package com.torlatro.haha.net;

import android.util.Log;

import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ExceptionPacket;

import java.sql.SQLException;
import java.util.List;

public class ExceptionPacketDao {

    private Dao<ExceptionPacket, Integer> dao;

    public ExceptionPacketDao(DatabaseHelper helper) {
        try {
            dao = helper.getExceptionPacketDao();
        } catch (SQLException e) {
            Log.e("ExceptionPacketDao", e.getMessage(), e);
        }
    }

    public Dao<ExceptionPacket, Integer> getDao() {
        return dao;
    }


    public void markSent(String sendPacketID) {
        if (dao == null)
            return;
        UpdateBuilder<ExceptionPacket, Integer> updateBuilder = dao.updateBuilder();
        try {
            // Only rows still at 0 change, so marking the same packet id twice has no further
            // effect.
            updateBuilder.where().eq("send_packet_id", sendPacketID).and().eq("dirty", 0);
            updateBuilder.updateColumnValue("dirty", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    public List<ExceptionPacket> queryBySourceType(String sourceType) {

        if (dao == null) {
            return null;
        }

        com.j256.ormlite.stmt.QueryBuilder<ExceptionPacket, Integer> queryBuilder = dao.queryBuilder();

        // Descending start_time with a limit of 10 returns the ten newest unmarked rows for the
        // type.
        queryBuilder.orderBy("start_time", false);

        queryBuilder.limit(10);


        Where<ExceptionPacket, Integer> where = queryBuilder.where();


        try {
            where.eq("source_type", sourceType).and().eq("dirty", 0);

            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();

        } catch (OutOfMemoryError e) {
            // out of memory: fall back to an empty list
        }

        // Reached after an SQL error or running out of memory, so callers get an empty list rather
        // than null.
        return Lists.newArrayList();
    }

    public void deleteDirty() {
        if (dao == null)
            return;

        DeleteBuilder<ExceptionPacket, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            deleteBuilder.where().eq("dirty", 1);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
