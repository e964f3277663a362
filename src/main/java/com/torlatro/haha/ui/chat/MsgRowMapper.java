/*
 * Turns one raw ORMLite result row, given as parallel arrays of column names and string values,
 * into a new MsgV3. Each column is matched by exact name to a single setter: numeric fields are
 * parsed from text and text fields are copied. Columns with an unknown name, an empty name or an
 * empty or null value are skipped. A value that fails to parse as a number skips only that column,
 * so the matching field keeps its default.
 */
package com.torlatro.haha.ui.chat;

import android.text.TextUtils;

import com.j256.ormlite.dao.RawRowMapper;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.Logger;

import java.sql.SQLException;

class MsgRowMapper implements RawRowMapper<MsgV3> {

    final MsgDao dao;

    MsgRowMapper(MsgDao dao) {
        this.dao = dao;
    }

    @Override
    public MsgV3 mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        MsgV3 msg = new MsgV3();
        // Logs one debug line per mapped row, so a large query logs as many lines as it has rows.
        Logger.logDebug("MsgDao", "==========mapRow===============");
        for (int colIdx = 0, length = columnNames.length; colIdx < length; colIdx++) {
            String columnName = columnNames[colIdx];
            String resultColumn = resultColumns[colIdx];

            // The try wraps one column at a time, so a NumberFormatException skips only that
            // column and the loop moves on. Exceptions of other kinds are not caught here.
            try {
                // TextUtils.isEmpty is true for null, so a SQL NULL value leaves its field at the
                // MsgV3 default instead of being parsed.
                if (!TextUtils.isEmpty(columnName) && !TextUtils.isEmpty(resultColumn)) {
                    // Names are compared case-sensitively, so a column returned as MSG_ID or under
                    // an alias matches no branch and is ignored.
                    if (TextUtils.equals("_id", columnName)) {
                        // Integer fields use Integer.parseInt, which rejects decimal or
                        // out-of-range text such as 12.0 or 3000000000 by throwing
                        // NumberFormatException.
                        msg.set_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_id", columnName)) {
                        msg.setMsg_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_biz_type", columnName)) {
                        msg.setMsg_biz_type(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("chat_id", columnName)) {
                        msg.setChat_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_from", columnName)) {
                        msg.setMsg_from(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_to", columnName)) {
                        msg.setMsg_to(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_sendorreceive", columnName)) {
                        msg.setMsg_sendorreceive(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("receive_type", columnName)) {
                        msg.setReceive_type(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("content_type", columnName)) {
                        msg.setContent_type(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_content", columnName)) {
                        // Text columns such as this one are stored as read, without trimming or
                        // parsing; MsgAdapter.bindContent later decides whether the content is
                        // JSON.
                        msg.setMsg_content(resultColumn);
                    } else if (TextUtils.equals("msg_status", columnName)) {
                        msg.setMsg_status(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_url", columnName)) {
                        msg.setMsg_url(resultColumn);
                    } else if (TextUtils.equals("msg_property", columnName)) {
                        msg.setMsg_property(resultColumn);
                    } else if (TextUtils.equals("msg_time", columnName)) {
                        // Time-like columns are parsed as long, so values larger than an int, such
                        // as 13-digit numbers, fit.
                        msg.setMsg_time(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("user_id", columnName)) {
                        msg.setUser_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("user_nick", columnName)) {
                        msg.setUser_nick(resultColumn);
                    } else if (TextUtils.equals("user_avatar", columnName)) {
                        msg.setUser_avatar(resultColumn);
                    } else if (TextUtils.equals("sex", columnName)) {
                        msg.setSex(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("user_driver_verify", columnName)) {
                        msg.setUser_driver_verify(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("sync", columnName)) {
                        msg.setSync(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("dirty", columnName)) {
                        msg.setDirty(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("action", columnName)) {
                        msg.setAction(resultColumn);
                    } else if (TextUtils.equals("msg_lng", columnName)) {
                        // Coordinates are parsed as double, so text like 116.404 keeps its
                        // fraction.
                        msg.setMsg_lng(Double.parseDouble(resultColumn));
                    } else if (TextUtils.equals("msg_lat", columnName)) {
                        msg.setMsg_lat(Double.parseDouble(resultColumn));
                    } else if (TextUtils.equals("msg_distance", columnName)) {
                        // msg_distance is kept as text, not parsed.
                        msg.setMsg_distance(resultColumn);
                    } else if (TextUtils.equals("system_type", columnName)) {
                        msg.setSystem_type(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("data1", columnName)) {
                        msg.setData1(resultColumn);
                    } else if (TextUtils.equals("data2", columnName)) {
                        msg.setData2(resultColumn);
                    } else if (TextUtils.equals("data3", columnName)) {
                        msg.setData3(resultColumn);
                    } else if (TextUtils.equals("need_verify", columnName)) {
                        msg.setNeed_verify(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("verify_status", columnName)) {
                        msg.setVerify_status(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_host_id", columnName)) {
                        msg.setMsg_host_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_route_id", columnName)) {
                        msg.setMsg_route_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_passager_route_id", columnName)) {
                        msg.setMsg_passager_route_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("route_delete", columnName)) {
                        msg.setRoute_delete(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("route_status", columnName)) {
                        msg.setRoute_status(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("audio_unread", columnName)) {
                        // audio_unread feeds MsgAdapter's unread tag, which shows for any nonzero
                        // value.
                        msg.setAudio_unread(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("seat", columnName)) {
                        msg.setSeat(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("lastcommandmodifytime", columnName)) {
                        msg.setLastcommandmodifytime(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("im_packet_id", columnName)) {
                        msg.setIm_packet_id(resultColumn);
                    } else if (TextUtils.equals("quote_id", columnName)) {
                        msg.setQuote_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("trade_id", columnName)) {
                        msg.setTrade_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("unalarm", columnName)) {
                        msg.setUnalarm(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("isRepost", columnName)) {
                        msg.setIsRepost(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("host_user_id", columnName)) {
                        msg.setHost_user_id(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("send_start_datetime", columnName)) {
                        msg.setSend_start_datetime(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("send_end_datetime", columnName)) {
                        msg.setSend_end_datetime(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("send_deliver_datetime", columnName)) {
                        msg.setSend_deliver_datetime(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("send_read_datetime", columnName)) {
                        msg.setSend_read_datetime(Long.parseLong(resultColumn));
                    } else if (TextUtils.equals("resendTimes", columnName)) {
                        msg.setResendTimes(Integer.parseInt(resultColumn));
                    } else if (TextUtils.equals("msg_route_start_time", columnName)) {
                        // Both route start times are kept as raw strings, unlike the
                        // send_*_datetime columns above, which are parsed as long.
                        msg.setMsg_route_start_time(resultColumn);
                    } else if (TextUtils.equals("msg_passager_route_start_time", columnName)) {
                        msg.setMsg_passager_route_start_time(resultColumn);
                    } else if (TextUtils.equals("dismiss_flag", columnName)) {
                        // dismiss_flag drives MsgDataProvider.fetchPage: 0 keeps the message, 1
                        // queues its id for a dismiss request, and any other value stops the local
                        // scan.
                        msg.setDismiss_flag(Integer.parseInt(resultColumn));
                    }
                }
            } catch (NumberFormatException e) {
                //nothing
            }
        }
        return msg;
    }
}
