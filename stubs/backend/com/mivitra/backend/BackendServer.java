// Stand-in for the app's PHP backend, used for tests and local runs: answers /<file>.php?action=... from one in-memory store.
package com.mivitra.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Every parameter comes from the URL query string (POST with an empty body, or GET). The php file is the last
 * path segment; whatever comes before it is ignored. Replies are
 * {"response":"true"|"false","message":..,"data":[..],"data2":[..]} with every value a string.
 * Settings (system properties): backend.seed (default stubs/backend/seed.json), backend.pageSize (default 20).
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store = new Store();
    private final Map<String, Function<Map<String, String>, Map<String, Object>>> actions = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {
        routes();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. The seed is loaded first. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.reset();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/ATTENDANCE_API/API_TRAKTIVE/";
    }

    /** Throws the store away and loads the seed file again. */
    public void reset() {
        try {
            store.load(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Snapshot copy of one table (names as in Store.TABLES, e.g. "employees", "emp_locations", "announcements"). */
    public List<Map<String, String>> rows(String table) {
        return store.rows(table);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getRawPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            q.putAll(query(form)); // form fields (the password), read alongside the query as PHP's $_REQUEST does
            int code = 200;
            Map<String, Object> body;
            String method = ex.getRequestMethod();
            if (!method.equals("POST") && !method.equals("GET")) {
                code = 405;
                body = fail("method not allowed");
            } else if (actions.keySet().stream().noneMatch(k -> k.startsWith(file + "/"))) {
                code = 404;
                body = fail("unknown file");
            } else {
                Function<Map<String, String>, Map<String, Object>> h = actions.get(file + "/" + q.get("action"));
                if (h == null) {
                    body = fail("unknown action");
                } else {
                    try {
                        synchronized (store) {
                            body = h.apply(q);
                        }
                    } catch (RuntimeException e) {
                        code = 500;
                        body = fail("server error: " + e);
                    }
                }
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- replies

    private static Map<String, Object> ok(String message, List<Map<String, String>> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("response", "true");
        m.put("message", message);
        m.put("data", data);
        m.put("data2", data);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> m = ok(message, List.of());
        m.put("response", "false");
        return m;
    }

    private List<Map<String, String>> view(String table, List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(store.view(table, r));
        return out;
    }

    private List<Map<String, String>> one(String table, Map<String, String> row) {
        return row == null ? List.of() : List.of(store.view(table, row));
    }

    /** pageNo is 1-based (missing or bad = 1); a page past the end is empty. The page size is read at each request. */
    private List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> q) {
        int pageSize = Integer.getInteger("backend.pageSize", 20);
        int p = Math.max(1, Store.num(q.getOrDefault("pageNo", "1")));
        long from = (long) (p - 1) * pageSize;
        if (from >= rows.size()) return List.of();
        return rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize));
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    // ---------------------------------------------------------------- generic actions

    private void on(String file, String action, Function<Map<String, String>, Map<String, Object>> h) {
        actions.put(file + "/" + action, h);
    }

    /** The request's parameters minus action and pageNo: what an insert or update stores. */
    private static Map<String, String> params(Map<String, String> q) {
        Map<String, String> v = new LinkedHashMap<>(q);
        v.remove("action");
        v.remove("pageNo");
        return v;
    }

    /** Rows whose column equals the parameter of the same name, for each filter parameter that was sent. */
    private List<Map<String, String>> where(String table, Map<String, String> q, String... filters) {
        return store.select(table, r -> {
            for (String f : filters)
                if (q.containsKey(f) && !Store.nz(r.get(f)).equals(q.get(f))) return false;
            return true;
        });
    }

    private Function<Map<String, String>, Map<String, Object>> list(String table, String... filters) {
        return q -> ok("ok", view(table, page(where(table, q, filters), q)));
    }

    private Function<Map<String, String>, Map<String, Object>> detail(String table) {
        return q -> ok("ok", one(table, store.get(table, q.get(Store.idColumn(table)))));
    }

    /** Stores the parameters; defaults (key, value pairs) fill keys that were not sent or sent blank. */
    private Map<String, String> add(String table, Map<String, String> q, String... defaults) {
        Map<String, String> v = params(q);
        for (int i = 0; i < defaults.length; i += 2)
            if (Store.blank(v.get(defaults[i]))) v.put(defaults[i], defaults[i + 1]);
        return store.insert(table, v);
    }

    private Function<Map<String, String>, Map<String, Object>> insert(String table, String... defaults) {
        return q -> ok("Created Successfully", one(table, add(table, q, withNow(defaults))));
    }

    /** Replaces the value "NOW" in a defaults list by the current time stamp. */
    private static String[] withNow(String[] defaults) {
        String[] d = defaults.clone();
        for (int i = 1; i < d.length; i += 2) if (d[i].equals("NOW")) d[i] = now();
        return d;
    }

    /** Changes the sent columns of the row named by the id parameter; keepIfBlank columns are left alone when sent blank. */
    private Function<Map<String, String>, Map<String, Object>> update(String table, String... keepIfBlank) {
        return q -> {
            Map<String, String> v = params(q);
            for (String k : keepIfBlank) if (Store.blank(v.get(k))) v.remove(k);
            Map<String, String> row = store.update(table, q.get(Store.idColumn(table)), v);
            return row == null ? fail("not found") : ok("Updated Successfully", one(table, row));
        };
    }

    /** Approve / reject / done: sets the status column to the value sent in that parameter. */
    private Function<Map<String, String>, Map<String, Object>> status(String table, String statusColumn) {
        return q -> {
            if (Store.blank(q.get(statusColumn))) return fail(statusColumn + " missing");
            Map<String, String> row = store.update(table, q.get(Store.idColumn(table)), Map.of(statusColumn, q.get(statusColumn)));
            return row == null ? fail("not found") : ok("Status changed to " + q.get(statusColumn), one(table, row));
        };
    }

    private Function<Map<String, String>, Map<String, Object>> delete(String table) {
        return q -> store.delete(table, q.get(Store.idColumn(table))) ? ok("Deleted Successfully", List.of()) : fail("not found");
    }

    // ---------------------------------------------------------------- the app's actions, per php file

    private void routes() {
        String a = "admin.php";
        on(a, "login_admin", this::login);
        on(a, "insert_admin", this::insertAdmin);
        on(a, "update_admin_company", this::updateAdminCompany);
        on(a, "update_admin", update("admins"));
        on(a, "get_admin_profile", q -> ok("ok", one("admins", store.first("admins", r -> sameEmail(r, q.get("email"))
                && (Store.blank(q.get("company_code")) || q.get("company_code").equals(r.get("company_code")))))));
        on(a, "view_all_admin", list("admins", "company_code"));
        on(a, "delete_admin", delete("admins"));
        on(a, "dashboard_numbers_admin", this::dashboard);
        on(a, "insert_location", q -> {
            add("locations", q);
            return ok("Created Successfully", view("locations", where("locations", q, "admin_id")));
        });
        on(a, "edit_location", update("locations"));
        on(a, "view_locations", q -> ok("ok", view("locations", where("locations", q, "admin_id"))));
        on(a, "delete_location", delete("locations"));
        on(a, "send_announcements", this::announce);

        on("company.php", "insert_company", this::insertCompany);
        on("company.php", "get_company", q -> ok("ok", one("companies", store.first("companies",
                r -> Store.nz(q.get("company_code")).equals(r.get("company_code"))))));
        on("company.php", "update_company", q -> {
            q.remove("company_code"); // the code is made by the store and never changes
            return update("companies").apply(q);
        });

        String e = "employee.php";
        on(e, "view_all_emp", list("employees", "company_code"));
        on(e, "insert_emp", q -> {
            String stamp = now();
            return ok("Created Successfully", one("employees", add("employees", q, "emp_status", "Active",
                    "locations", "[]", "parties", "[]", "entry_date", stamp.substring(0, 10), "entry_time",
                    stamp.substring(11), "company_name", companyName(q.get("company_code")))));
        });
        on(e, "update_emp", update("employees", "emp_rights"));
        on(e, "get_emp_details", detail("employees"));
        on(e, "delete_emp", delete("employees"));
        on(e, "view_emp_parties", detail("employees"));
        on(e, "update_emp_parties", update("employees"));

        String p = "parties.php";
        on(p, "view_parties", list("parties", "company_code"));
        on(p, "insert_party", q -> {
            add("parties", q, withNow(new String[]{"status", "Active", "created_on", "NOW"}));
            return ok("Created Successfully", view("parties", where("parties", q, "company_code")));
        });
        on(p, "update_party", update("parties"));
        on(p, "get_party_details", detail("parties"));
        on(p, "delete_party", delete("parties"));

        on("leads.php", "view_leads", list("leads", "emp_id", "company_code"));
        on("leads.php", "get_lead_details", detail("leads"));
        on("leads.php", "convert_lead_to_party", q -> {
            Map<String, String> party = add("parties", q, withNow(new String[]{"status", "Active", "created_on", "NOW"}));
            Map<String, Object> r = ok("Party created", one("parties", party));
            r.put("lastid", party.get("party_id"));
            return r;
        });
        on("leads.php", "delete_lead", delete("leads"));

        String f = "lead_followups.php";
        on(f, "view_follow_ups", list("followups", "emp_id", "company_code"));
        on(f, "get_followup_details", detail("followups"));
        on(f, "approve_or_reject_followup", status("followups", "follow_up_status"));
        on(f, "delete_follow_up", delete("followups"));

        String pr = "products.php";
        on(pr, "view_products", list("products", "company_code"));
        on(pr, "get_product_details", detail("products"));
        on(pr, "insert_product", insert("products", "status", "Active", "product_created", "NOW"));
        on(pr, "update_product", update("products"));
        on(pr, "delete_product", delete("products"));

        String o = "orders.php";
        on(o, "view_orders", list("orders", "company_code"));
        on(o, "view_emp_orders", list("orders", "company_code", "emp_id"));
        on(o, "get_order_details", detail("orders"));
        on(o, "insert_order", insert("orders", "status", "Pending", "created_on", "NOW"));
        on(o, "update_order", update("orders"));
        on(o, "approve_or_reject_order", status("orders", "status"));
        on(o, "del_order", delete("orders"));

        String r = "returns.php";
        on(r, "view_returns", list("returns", "company_code"));
        on(r, "get_return_details", detail("returns"));
        on(r, "insert_return", insert("returns", "status", "Pending", "created_on", "NOW"));
        on(r, "update_return", update("returns"));
        on(r, "approve_or_reject_return", status("returns", "status"));
        on(r, "delete_return", delete("returns"));

        String c = "collections.php";
        on(c, "view_collections", list("collections", "company_code", "user_type"));
        on(c, "get_collection_details", detail("collections"));
        on(c, "insert_collection", insert("collections", "status", "Pending", "created_on", "NOW"));
        on(c, "update_collection", update("collections", "user_type"));
        on(c, "approve_or_reject_collection", status("collections", "status"));
        on(c, "delete_collection", delete("collections"));

        String x = "expenses.php";
        on(x, "view_expenses", list("expenses", "company_code", "emp_id"));
        on(x, "view_admin_expenses", q -> ok("ok", view("expenses", page(store.select("expenses", row ->
                "Admin".equals(row.get("user_type")) && Store.nz(q.get("admin_id")).equals(row.get("admin_id"))
                        && Store.nz(q.get("company_code")).equals(row.get("company_code"))), q))));
        on(x, "get_expense_details", detail("expenses"));
        on(x, "insert_expense", insert("expenses", "status", "Pending", "created_on", "NOW"));
        on(x, "update_expense", update("expenses", "user_type"));
        on(x, "approve_reject_expense", status("expenses", "status"));
        on(x, "delete_expense", delete("expenses"));

        String t = "tasks.php";
        on(t, "view_tasks", list("tasks", "admin_id", "emp_id"));
        on(t, "task_details", detail("tasks"));
        on(t, "insert_task", insert("tasks", "status", "Pending", "created_on", "NOW"));
        on(t, "update_task", update("tasks"));
        on(t, "mark_task_done", status("tasks", "status"));
        on(t, "delete_task", delete("tasks"));

        on("leaves.php", "view_leaves", list("leaves", "company_code", "emp_id"));
        on("leaves.php", "emp_leave_details", detail("leaves"));
        on("leaves.php", "approve_reject_leave", status("leaves", "leave_status"));
        on("leaves.php", "delete_leave", delete("leaves"));

        on("attendance.php", "get_attendance_list", list("attendance", "company_code", "emp_id"));
        on("attendance.php", "emp_attendance_details", detail("attendance"));
        on("attendance.php", "approve_or_reject_api", status("attendance", "status"));
        on("attendance.php", "delete_attendance", delete("attendance"));

        on("route_plans.php", "view_route_plans", list("route_plans", "emp_id", "company_code"));
        on("route_plans.php", "route_plan_details", detail("route_plans"));
        on("route_plans.php", "approve_or_reject_plan", status("route_plans", "status"));
        on("route_plans.php", "delete_route_plan", delete("route_plans"));

        on("visits.php", "view_visits", list("visits", "emp_id", "company_code"));
        on("visits.php", "visit_details", detail("visits"));
        on("visits.php", "delete_visit", delete("visits"));

        on("eod.php", "emp_eods_list", list("eods", "emp_id", "company_code"));
        on("eod.php", "emp_eod_details", detail("eods"));
        on("eod.php", "approve_or_reject_eod", status("eods", "status"));
        on("eod.php", "delete_eod", delete("eods"));

        on("emp_location.php", "view_emp_locations", q -> {
            List<Map<String, String>> l = where("emp_locations", q, "emp_id", "company_code");
            l.sort(BY_TIME.reversed());
            return ok("ok", view("emp_locations", l.isEmpty() ? l : l.subList(0, 1))); // the latest point only
        });
        on("emp_location.php", "view_emp_distance", q -> {
            String from = Store.nz(q.get("created_on")), to = Store.nz(q.get("to_date"));
            List<Map<String, String>> l = store.select("emp_locations", row -> {
                String d = Store.nz(row.get("created_on"));
                return Store.nz(q.get("emp_id")).equals(row.get("emp_id"))
                        && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
            });
            l.sort(BY_TIME);
            return ok("ok", view("emp_locations", l));
        });
    }

    /** Tracking points in time order: created_on (yyyy-MM-dd) then created_on_time (HH:mm:ss), then id. */
    private static final Comparator<Map<String, String>> BY_TIME = Comparator
            .comparing((Map<String, String> m) -> Store.nz(m.get("created_on")) + " " + Store.nz(m.get("created_on_time")))
            .thenComparingInt(m -> Store.num(m.get("emp_location_id")));

    // ---------------------------------------------------------------- specific actions

    private static boolean sameEmail(Map<String, String> row, String email) {
        return !Store.blank(email) && email.trim().equalsIgnoreCase(Store.nz(row.get("email")).trim());
    }

    private String companyName(String code) {
        Map<String, String> c = Store.blank(code) ? null : store.first("companies", r -> code.equals(r.get("company_code")));
        return c == null ? "" : c.get("company_name");
    }

    /** Known e-mail: the admin row (device data refreshed). Unknown: response true with empty data (the app then signs up). */
    private Map<String, Object> login(Map<String, String> q) {
        Map<String, String> admin = store.first("admins", r -> sameEmail(r, q.get("email")));
        if (admin == null) return ok("no admin with this email", List.of());
        Map<String, String> v = new LinkedHashMap<>();
        for (String k : new String[]{"firebase_id", "device_id", "device_info"})
            if (!Store.blank(q.get(k))) v.put(k, q.get(k));
        return ok("Login Successfully", one("admins", store.update("admins", admin.get("admin_id"), v)));
    }

    /** New admin without a company (company_code ""); admin_id and, when none is sent, code are made here. */
    private Map<String, Object> insertAdmin(Map<String, String> q) {
        if (Store.blank(q.get("email"))) return fail("email missing");
        if (store.first("admins", r -> sameEmail(r, q.get("email"))) != null) return fail("email already registered");
        String stamp = now();
        Map<String, String> row = add("admins", q, "admin_status", "Active", "entry_date", stamp.substring(0, 10),
                "entry_time", stamp.substring(11));
        Map<String, String> v = new LinkedHashMap<>();
        v.put("company_code", "");
        v.put("company_name", "");
        if (Store.blank(row.get("code"))) v.put("code", "ADM" + String.format("%04d", Store.num(row.get("admin_id"))));
        return ok("Created Successfully", one("admins", store.update("admins", row.get("admin_id"), v)));
    }

    /** Attaches the admin named by email to a company; replies with the updated admin row. */
    private Map<String, Object> updateAdminCompany(Map<String, String> q) {
        Map<String, String> admin = store.first("admins", r -> sameEmail(r, q.get("email")));
        if (admin == null) return fail("no admin with this email");
        String code = Store.nz(q.get("company_code"));
        if (!code.isEmpty() && store.first("companies", r -> code.equals(r.get("company_code"))) == null)
            return fail("unknown company_code");
        return ok("Updated Successfully", one("admins", store.update("admins", admin.get("admin_id"),
                Map.of("company_code", code, "company_name", Store.nz(q.get("company_name"))))));
    }

    /** company_id and a unique company_code are made here. */
    private Map<String, Object> insertCompany(Map<String, String> q) {
        q.remove("company_code");
        Map<String, String> row = add("companies", q);
        int n = Store.num(row.get("company_id"));
        String code;
        do {
            code = "CMP" + String.format("%04d", n++);
            String c = code;
            if (store.first("companies", r -> c.equals(r.get("company_code"))) == null) break;
        } while (true);
        return ok("Created Successfully", one("companies", store.update("companies", row.get("company_id"), Map.of("company_code", code))));
    }

    /** Counts for the company, each as "<name>":[{"total":"n"}] at the top level. */
    private Map<String, Object> dashboard(Map<String, String> q) {
        Map<String, Object> m = ok("ok", List.of());
        String[][] counts = {{"orders", "orders"}, {"returns", "returns"}, {"products", "products"},
                {"collections", "collections"}, {"employees", "employees"}, {"admins", "admins"}};
        for (String[] c : counts)
            m.put(c[0], List.of(Map.of("total", String.valueOf(where(c[1], q, "company_code").size()))));
        return m;
    }

    /** Records the announcement (msg and the firebase_ids JSON array as sent) in the announcements table. */
    private Map<String, Object> announce(Map<String, String> q) {
        JsonArray ids;
        try {
            ids = JsonParser.parseString(Store.nz(q.get("firebase_ids"))).getAsJsonArray();
        } catch (RuntimeException ex) {
            return fail("firebase_ids must be a JSON array");
        }
        if (Store.blank(q.get("msg"))) return fail("msg missing");
        Map<String, String> row = add("announcements", q, "created_on", now());
        return ok("Sent to " + ids.size() + " employee(s)", one("announcements", row));
    }
}
