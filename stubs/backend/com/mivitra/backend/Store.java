// Stand-in for the app's PHP backend, used for tests and local runs: the one in-memory store (tables of string rows).
package com.mivitra.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of rows; a row is a map of column name to string. Each table has an id column (its first column)
 * filled from a per-table counter. Every public method is synchronized; callers that need several steps to
 * be atomic lock on the store themselves.
 */
final class Store {

    /** Table name to its columns; the first column is the id. Rows are returned with at least these keys. */
    static final Map<String, List<String>> TABLES = new LinkedHashMap<>();

    private static void table(String name, String columns) {
        TABLES.put(name, List.of(columns.trim().split("\\s+")));
    }

    static {
        table("admins", "admin_id admin_name admin_status profile_pic_url code email mobile address randomProfilePicCode"
                + " firebase_id device_info device_id user_plan_name user_plan_start_date user_plan_end_date entry_date"
                + " entry_time company_code company_name designation country_code");
        table("companies", "company_id company_name email mobile country_code address gst_no company_code");
        table("employees", "emp_id emp_status emp_name emp_rights designation locations profile_pic_url"
                + " randomProfilePicCode code firebase_id email mobile country_code address device_info device_id"
                + " user_plan_name user_plan_start_date user_plan_end_date entry_date entry_time username password"
                + " company_code company_name parties admin_id");
        table("parties", "party_id party_name code mobile country_code email contact_person latitude longitude address"
                + " pincode gst_no business_type route_location status party_image randomPicCode admin_id admin_name"
                + " created_on company_code emp_id");
        table("products", "product_id name product_image randomPicCode product_code price brand_name admin_id"
                + " admin_name status product_created category packsize company_code min_rate");
        table("orders", "order_id party_id party_name order_date products subtotal status emp_id emp_name admin_id"
                + " created_on user_type company_code discount party_mobile");
        table("returns", "return_id party_id party_name return_date products subtotal status emp_id emp_name admin_id"
                + " created_on user_type company_code");
        table("collections", "collection_id admin_id emp_id emp_name amount party_id party_name date mode note image"
                + " randomPicCode status created_on user_type company_code");
        table("expenses", "expense_id category exp_date amount note emp_id emp_name admin_id admin_name status"
                + " created_on company_code user_type image randomPicCode");
        table("tasks", "task_id task_name type start_date time party_name emp_id emp_name admin_id status created_on"
                + " company_code remarks");
        table("leaves", "leave_id leave_start_date leave_end_date leave_remarks leave_status emp_id emp_name"
                + " emp_profile_pic emp_supervisor company_code");
        table("attendance", "attendance_id emp_profile_pic emp_code emp_id emp_name status punch_in_datetime"
                + " punch_out_datetime attendance_date emp_status admin_id admin_name punch_in_remarks"
                + " punch_out_remarks company_code");
        table("route_plans", "route_plan_id route_plan_name emp_id emp_name admin_id admin_name status start_date"
                + " total_distance note created_on startFrom destination stops company_code");
        table("visits", "visit_id party_name party_id emp_id emp_name admin_id status remarks created_on latitude"
                + " longitude route_plan_id company_code");
        table("eods", "eod_id eod_date remarks status emp_id emp_name admin_id created_on company_code");
        table("locations", "loc_id admin_id admin_name location latitude longitude company_code");
        table("leads", "lead_id lead_name lead_code lead_mobile country_code lead_email contact_person_name"
                + " lead_latitude lead_longitude lead_address lead_pincode lead_gst business_type route_location"
                + " lead_status lead_image randomPicCode admin_id admin_name created_on company_code emp_id emp_name");
        table("followups", "follow_up_id lead_id lead_name follow_up_mode follow_up_status follow_up_date time"
                + " comments remarks emp_id admin_id company_code created_on");
        table("emp_locations", "emp_location_id emp_id emp_name emp_image emp_status admin_id company_code latitude"
                + " longitude created_on created_on_time distance");
        table("announcements", "announcement_id msg firebase_ids created_on");
    }

    private final Map<String, List<Map<String, String>>> data = new HashMap<>();
    private final Map<String, Integer> nextId = new HashMap<>();

    static String idColumn(String table) {
        return columns(table).get(0);
    }

    static List<String> columns(String table) {
        List<String> cols = TABLES.get(table);
        if (cols == null) throw new IllegalArgumentException("no such table: " + table);
        return cols;
    }

    /** Empties every table and fills them from the seed file (top-level keys are table names; "_..." keys are notes). */
    synchronized void load(Path seed) throws IOException {
        data.clear();
        nextId.clear();
        for (String t : TABLES.keySet()) {
            data.put(t, new ArrayList<>());
            nextId.put(t, 1);
        }
        JsonObject root;
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            if (t.getKey().startsWith("_")) continue;
            columns(t.getKey());
            for (JsonElement rowEl : t.getValue().getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : rowEl.getAsJsonObject().entrySet()) {
                    JsonElement v = c.getValue();
                    row.put(c.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                String idCol = idColumn(t.getKey());
                if (blank(row.get(idCol))) row.put(idCol, String.valueOf(nextId.get(t.getKey())));
                data.get(t.getKey()).add(row);
                nextId.merge(t.getKey(), num(row.get(idCol)) + 1, Math::max);
            }
        }
    }

    /** Adds a row; the id is made here (any id in values is ignored). Returns a copy of the stored row. */
    synchronized Map<String, String> insert(String table, Map<String, String> values) {
        String idCol = idColumn(table);
        Map<String, String> row = new LinkedHashMap<>();
        row.put(idCol, String.valueOf(nextId.merge(table, 1, Integer::sum) - 1));
        values.forEach((k, v) -> { if (!k.equals(idCol)) row.put(k, v == null ? "" : v); });
        data.get(table).add(row);
        return new LinkedHashMap<>(row);
    }

    /** Sets the given columns of one row; returns a copy of the changed row, or null when there is no such row. */
    synchronized Map<String, String> update(String table, String id, Map<String, String> values) {
        Map<String, String> row = live(table, id);
        if (row == null) return null;
        String idCol = idColumn(table);
        values.forEach((k, v) -> { if (!k.equals(idCol)) row.put(k, v == null ? "" : v); });
        return new LinkedHashMap<>(row);
    }

    synchronized Map<String, String> get(String table, String id) {
        Map<String, String> row = live(table, id);
        return row == null ? null : new LinkedHashMap<>(row);
    }

    synchronized boolean delete(String table, String id) {
        return data.get(table).removeIf(r -> idOf(table, r).equals(id));
    }

    /** Copies of the rows that match, newest (highest id) first. */
    synchronized List<Map<String, String>> select(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows(table)) if (where.test(r)) out.add(r);
        out.sort(Comparator.comparingInt((Map<String, String> r) -> num(idOf(table, r))).reversed());
        return out;
    }

    synchronized Map<String, String> first(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> l = select(table, where);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Snapshot copy of a table in insertion order. */
    synchronized List<Map<String, String>> rows(String table) {
        columns(table);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : data.get(table)) out.add(new LinkedHashMap<>(r));
        return out;
    }

    /**
     * The row as the app reads it: every column of the table (blank as ""), then any other stored keys. Blank
     * employee and admin fields (emp_name, emp_profile_pic, emp_image, emp_code, emp_status, admin_name) are
     * filled from the employee / admin the row points at.
     */
    synchronized Map<String, String> view(String table, Map<String, String> row) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String c : columns(table)) out.put(c, nz(row.get(c)));
        row.forEach((k, v) -> out.putIfAbsent(k, nz(v)));
        Map<String, String> emp = table.equals("employees") ? null : live("employees", nz(row.get("emp_id")));
        if (emp != null) {
            fill(out, "emp_name", emp.get("emp_name"));
            fill(out, "emp_profile_pic", emp.get("profile_pic_url"));
            fill(out, "emp_image", emp.get("profile_pic_url"));
            fill(out, "emp_code", emp.get("code"));
            fill(out, "emp_status", emp.get("emp_status"));
        }
        Map<String, String> admin = table.equals("admins") ? null : live("admins", nz(row.get("admin_id")));
        if (admin != null) fill(out, "admin_name", admin.get("admin_name"));
        return out;
    }

    private static void fill(Map<String, String> out, String key, String value) {
        if (out.containsKey(key) && out.get(key).isEmpty()) out.put(key, nz(value));
    }

    private Map<String, String> live(String table, String id) {
        if (blank(id)) return null;
        for (Map<String, String> r : data.get(table)) if (idOf(table, r).equals(id)) return r;
        return null;
    }

    private static String idOf(String table, Map<String, String> r) {
        return nz(r.get(idColumn(table)));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
