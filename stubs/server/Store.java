// Stand-in for the Haha Carpool servers' database: one in-memory store of what the app has sent, shared by the
// API, IM and map stand-ins. A table is a list of rows in insertion order; a row is a map whose keys are the
// API's own field names (as the app's parsers read them), so that a row can be answered as it stands.
// The stand-ins work on it one request or packet at a time, holding the store's lock (see Store.run).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** table → (id → row), in insertion order. */
    private final Map<String, LinkedHashMap<Integer, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private Courier courier;

    /** Hands a packet to a user over the IM socket (the IM stand-in is the courier). */
    public interface Courier {
        void deliver(int userId, String header, Map<String, Object> body);
    }

    public void setCourier(Courier courier) {
        this.courier = courier;
    }

    /**
     * Sends the user an IM packet {"header":header,"body":body}: at once when connected, else when the user
     * next logs in to the IM stand-in. Nothing happens when no IM stand-in runs on this store.
     */
    public void tell(int userId, String header, Map<String, Object> body) {
        if (courier != null) {
            courier.deliver(userId, header, body);
        }
    }

    /** Work on the store, holding its lock. */
    public interface Work<T> {
        T run() throws ApiStandIn.Refusal;
    }

    public synchronized <T> T run(Work<T> work) throws ApiStandIn.Refusal {
        return work.run();
    }

    /** A row (or any answer object) from name/value pairs, in order. */
    public static Map<String, Object> row(Object... namesAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            row.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    /** Adds the row with the next id of its table under idField, and returns that id. */
    public synchronized int insert(String table, String idField, Map<String, Object> row) {
        int id = lastIds.merge(table, 1, Integer::sum);
        row.put(idField, id);
        table(table).put(id, row);
        return id;
    }

    /** The row with this id, or null. */
    public synchronized Map<String, Object> get(String table, Object id) {
        return table(table).get(toInt(id));
    }

    public synchronized boolean delete(String table, Object id) {
        return table(table).remove(toInt(id)) != null;
    }

    /** Every row of the table, oldest first. */
    public synchronized List<Map<String, Object>> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    /** The rows whose field has this value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table).values()) {
            if (same(row.get(field), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field has this value, or null. */
    public synchronized Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Two values are the same when their texts are (1 and "1" are). */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as the app sends it: whole numbers without ".0". */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ids of a comma-separated list, those above 0. */
    public static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (toInt(id) > 0) {
                ids.add(toInt(id));
            }
        }
        return ids;
    }

    /** Seconds since 1970, as the API's timestamps are. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time (seconds since 1970) as the API writes it, e.g. 2016-02-11 11:43:37. */
    public static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** Page p (from 1) of size rows; all of them when no size is given. */
    public static <T> List<T> page(List<T> rows, int p, int size) {
        if (size <= 0) {
            return rows;
        }
        int from = Math.min(Math.max(p - 1, 0) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    private LinkedHashMap<Integer, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }
}
