// Stand-in for the app's backend (the DFHandler.ashx dynamic-form service and the area API), which can't be had.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A small working replacement for the backend:
 * <ul>
 * <li>{@code POST /DFHandler.ashx?action=DynamicForm.Interfaces.<Interface>.<Action>} with a JSON body (the app's
 * ParaJson): Insert/Update/Delete/Query + table name on in-memory tables (the interface name is ignored),
 * UploadImageFile (Base64 images), UploadFile (multipart part "file", the BP upload), SendPhoneCode and
 * QueryAllKP_PROPERTYDetail (a space from KP_PROPERTY with its offices from KP_WORK as workList);</li>
 * <li>{@code GET /api/House/GetAreaList}: the province/city/district tree of areas.json;</li>
 * <li>{@code GET /upload/...}: the stored uploads.</li>
 * </ul>
 * Answers are {@code {"code","message","hasError","error","data"}}; rows are answered with the fields the screens
 * read but never send (area names, full upload addresses, the linked project's fields) added.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern ACTION = Pattern.compile("(Insert|Update|Delete|Query(?:All)?)(\\w+)");
    private static final String NOW = "(now)";
    /** Paging parameters: never stored and never a filter. */
    private static final Set<String> PAGING = Set.of("Pageindex", "Pagesize");
    /** The type filters BaseDataInterface and its callers set to 999 for "any"; every other field always filters. */
    private static final Set<String> ANY_999 = Set.of("ProjectType", "ResearchType", "TechnicalPatterns", "TechnicalService", "TechnicalMoshi", "InnovationType");
    /** Times every insert sets unless sent (the lists show one of them). */
    private static final List<String> TIME_FIELDS =
            List.of("Addtime", "CREATETIME", "InsertTime", "RecordTime", "SubmitTime", "FollowTime");
    /** What one table's screens read but no caller sends: review states start "0" (待审核), the talent application's time. */
    private static final Map<String, Map<String, String>> INSERT_DEFAULTS = Map.of(
            "KPCY_Project", Map.of("ProjectState", "0"),
            "KPCY_Research", Map.of("ResearchState", "0"),
            "KPCY_Technology", Map.of("TechnicalState", "0"),
            "KPCY_Talent", Map.of("TalentState", "0"),
            "KPCY_Innovation", Map.of("InnovationState", "0"),
            "KPCY_ApplyRecord", Map.of("RecordState", "0"),
            "KPCY_TalentApplication", Map.of("othera", NOW));
    /** Upload fields whose "...1" twin the screens load as full addresses (ProjectImage's twin is projectImage1). */
    private static final Set<String> PAIRED = Set.of("BPUpload", "CertificateImage", "FinancingImage",
            "PerfectImage", "ProductImage", "ProjectImage", "ScrollImage", "TeamImage", "Toimages");
    /** Fields the screens load as addresses themselves: stored upload paths in them are answered as full addresses. */
    private static final Set<String> URL_FIELDS = Set.of("ImageUrlList", "MP4UrlList", "IMAGEURL", "IMAGE");
    /** Area id field, its level in areas.json, the name field derived from it. */
    private static final String[][] AREA_FIELDS = {
            {"PROVINCE", "Province", "ProvinceName"}, {"PerfectSheng", "Province", "ProvinceName"},
            {"CITY", "City", "CityName"}, {"PerfectShi", "City", "CityName"},
            {"REGION", "District", "DistrictName"}, {"PerfectQu", "District", "DistrictName"}};
    /** A row holding another table's PK_GUID in this field is answered with that row's fields too (own ones win). */
    private static final Map<String, String> LINKS = Map.of("ProjectID", "KPCY_Project");
    /** Two action names for one table. */
    private static final Map<String, String> ALIASES = Map.of("LYT", "KPCY_LYT");

    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject areas;
    private final Map<String, Map<String, String>> areaNames = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        areas = loadAreas();
        for (String level : List.of("Province", "City", "District")) {
            Map<String, String> names = new HashMap<>();
            for (JsonElement e : areas.getAsJsonArray(level)) {
                JsonObject o = e.getAsJsonObject();
                names.put(o.get("ID").getAsString(), o.get(level + "Name").getAsString());
            }
            areaNames.put(level, names);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live rows of a table (as stored: without the fields added on answering). */
    public List<Map<String, Object>> table(String name) {
        return rows(tableName(name));
    }

    /** Stores a row as the Insert action does (what the platform's staff would add) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> fields) {
        String name = tableName(table);
        Map<String, Object> row = new LinkedHashMap<>();
        fields.forEach((k, v) -> {
            if (v != null && !PAGING.contains(k)) row.put(k, String.valueOf(v));
        });
        row.put("PK_GUID", UUID.randomUUID().toString());
        String now = LocalDateTime.now().format(TIME);
        TIME_FIELDS.forEach(f -> putIfEmpty(row, f, now));
        INSERT_DEFAULTS.getOrDefault(name, Map.of()).forEach((k, v) -> putIfEmpty(row, k, NOW.equals(v) ? now : v));
        rows(name).add(row);
        return row;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/DFHandler.ashx")) {
                String action = action(ex.getRequestURI().getRawQuery());
                Map<String, Object> answer;
                try {
                    answer = dispatch(action.substring(action.lastIndexOf('.') + 1),
                            ex.getRequestHeaders().getFirst("Content-Type"), body);
                } catch (RuntimeException e) {
                    answer = fail("服务器错误: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
            } else if (path.endsWith("/api/House/GetAreaList")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(ok("查询成功", areas)).getBytes(UTF_8));
            } else if (files.containsKey(path.substring(1))) {
                send(ex, 200, contentType(path), files.get(path.substring(1)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("没有 " + path).getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Map<String, Object> dispatch(String action, String contentType, byte[] body) {
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return "UploadFile".equals(action) ? uploadFile(contentType, body) : fail("未知的接口: " + action);
        }
        Map<String, String> p;
        try {
            p = params(body);
        } catch (RuntimeException e) {
            return fail("参数格式错误: " + e.getMessage());
        }
        switch (action) {
            case "UploadImageFile":
                return uploadImages(p.get("FILESTREAM"));
            case "UploadFile":
                return fail("文件须以 multipart/form-data 上传");
            case "SendPhoneCode":
                return sendCode(p.get("UserPhone"));
            case "QueryAllKP_PROPERTYDetail":
                return propertyDetail(isEmpty(p.get("PK_GUID")) ? p.get("PROPERTYID") : p.get("PK_GUID"));
            default:
        }
        Matcher m = ACTION.matcher(action);
        if (!m.matches()) return fail("未知的接口: " + action);
        String table = tableName(m.group(2));
        switch (m.group(1)) {
            case "Insert":
                return ok("添加成功", List.of(view(table, insert(table, p))));
            case "Update":
                return update(table, p);
            case "Delete":
                return delete(table, p);
            default:
                return query(table, p);
        }
    }

    /** The posted JSON object as text values (numbers such as ParaJson's unset ints arrive as "0"); nulls dropped. */
    private static Map<String, String> params(byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        String text = new String(body, UTF_8).trim();
        if (text.isEmpty()) return p;
        JsonElement json = JsonParser.parseString(text);
        if (!json.isJsonObject()) throw new IllegalArgumentException("不是 JSON 对象");
        for (Map.Entry<String, JsonElement> f : json.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (!v.isJsonNull()) p.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return p;
    }

    /** Rows equal to every posted filter, newest first, one page; a login with no match is refused. */
    private Map<String, Object> query(String table, Map<String, String> p) {
        List<Map<String, Object>> all = rows(table), found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (matches(all.get(i), p)) found.add(all.get(i));
        }
        if (found.isEmpty() && table.equals("KPCY_UserLogin") && !isEmpty(p.get("UserPhone")) && !isEmpty(p.get("UserPwd"))) {
            return fail("账号或密码错误");
        }
        int size = number(p.get("Pagesize")), page = Math.max(1, number(p.get("Pageindex")));
        if (size > 0) {
            long from = Math.min(found.size(), (long) (page - 1) * size);
            found = found.subList((int) from, (int) Math.min(found.size(), from + size));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> row : found) data.add(view(table, row));
        return ok("查询成功", data);
    }

    /**
     * A posted field filters unless it is paging, empty or a type filter's "999" (any). A field the row lacks reads as "0": the
     * database default, and what ParaJson's int fields (ResearchType, TechnicalPatterns, ...) send when unset.
     */
    private static boolean matches(Map<String, Object> row, Map<String, String> p) {
        for (Map.Entry<String, String> f : p.entrySet()) {
            if (!isFilter(f)) continue;
            Object have = row.get(f.getKey());
            if (!(have == null ? "0" : have.toString()).equals(f.getValue())) return false;
        }
        return true;
    }

    private static boolean isFilter(Map.Entry<String, String> f) {
        return !PAGING.contains(f.getKey()) && !isEmpty(f.getValue()) && !("999".equals(f.getValue()) && ANY_999.contains(f.getKey()));
    }

    /** Merges the posted non-empty fields (an avatar change sends the name as "" and must not clear it). */
    private Map<String, Object> update(String table, Map<String, String> p) {
        Map<String, Object> row = find(table, p.get("PK_GUID"));
        if (row == null) return fail("没有找到要修改的记录: " + p.get("PK_GUID"));
        p.forEach((k, v) -> {
            if (!PAGING.contains(k) && !isEmpty(v)) row.put(k, v);
        });
        return ok("修改成功", List.of(view(table, row)));
    }

    /** Removes the row with the posted PK_GUID, or without one the rows matching the posted (non-"0") filters. */
    private Map<String, Object> delete(String table, Map<String, String> p) {
        String id = p.get("PK_GUID");
        boolean filtered = p.entrySet().stream().anyMatch(f -> isFilter(f) && !"0".equals(f.getValue()));
        Predicate<Map<String, Object>> which = !isEmpty(id) ? r -> id.equals(r.get("PK_GUID"))
                : filtered ? r -> matches(r, p) : r -> false;
        return rows(table).removeIf(which) ? ok("删除成功", List.of()) : fail("没有找到要删除的记录");
    }

    /** A space with its offices (KP_WORK rows whose PROPERTYID is the space's PK_GUID) as workList. */
    private Map<String, Object> propertyDetail(String id) {
        Map<String, Object> property = find("KP_PROPERTY", id);
        if (property == null) return fail("没有找到该空间: " + id);
        List<Object> work = new ArrayList<>();
        for (Map<String, Object> office : rows("KP_WORK")) {
            if (id.equals(office.get("PROPERTYID"))) work.add(view("KP_WORK", office));
        }
        Map<String, Object> answer = view("KP_PROPERTY", property);
        answer.put("workList", work);
        return ok("查询成功", List.of(answer));
    }

    /** Stores each comma-separated Base64 image; data is the comma-joined paths, as the callers read it. */
    private Map<String, Object> uploadImages(String stream) {
        if (isEmpty(stream)) return fail("没有收到图片");
        List<String> paths = new ArrayList<>();
        for (String part : stream.split(",")) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(part.trim());
            } catch (IllegalArgumentException e) {
                return fail("图片不是 Base64: " + e.getMessage());
            }
            if (bytes.length == 0) return fail("图片为空");
            paths.add(store(bytes, bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png" : "jpg"));
        }
        return ok("上传成功", String.join(",", paths));
    }

    /** The BP upload: stores the multipart part named "file"; data is its path. */
    private Map<String, Object> uploadFile(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) return fail("缺少 boundary");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !Pattern.compile("\\bname=\"file\"").matcher(part.substring(0, end)).find()) continue;
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher ext = Pattern.compile("filename=\"[^\"]*\\.(\\w{1,5})\"").matcher(part.substring(0, end));
            return ok("上传成功", store(data.getBytes(ISO_8859_1), ext.find() ? ext.group(1).toLowerCase() : "bin"));
        }
        return fail("没有名为 file 的文件");
    }

    /** Stands in for the SMS service: the code is answered in data (and kept in table PhoneCode). */
    private Map<String, Object> sendCode(String phone) {
        if (isEmpty(phone)) return fail("请输入手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        insert("PhoneCode", Map.of("UserPhone", phone, "Code", code));
        return ok("发送成功", code);
    }

    /** A row as answered: the linked row's fields, area names and full upload addresses added. */
    private Map<String, Object> view(String table, Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        LINKS.forEach((field, other) -> {
            Map<String, Object> linked = other.equals(table) ? null : find(other, text(row.get(field)));
            if (linked != null) {
                linked.forEach(v::putIfAbsent);
                v.put("Manage_GUID", row.get("PK_GUID"));
            }
        });
        for (String[] area : AREA_FIELDS) {
            String name = areaNames.get(area[1]).get(text(v.get(area[0])));
            if (name != null) v.putIfAbsent(area[2], name);
        }
        if (v.containsKey("ProjectImage")) v.putIfAbsent("projectImage", v.get("ProjectImage"));
        if (!isEmpty(text(v.get("UserImage")))) v.putIfAbsent("ImageUrlList", v.get("UserImage"));
        for (String k : new ArrayList<>(v.keySet())) {
            if (!(v.get(k) instanceof String)) continue;
            String s = (String) v.get(k), full = address(s);
            if (URL_FIELDS.contains(k)) {
                v.put(k, full);
            } else if (!k.endsWith("1") && (PAIRED.contains(k) || !full.equals(s))) {
                v.putIfAbsent(k.equals("ProjectImage") ? "projectImage1" : k + "1", full);
            }
        }
        return v;
    }

    /** Stored upload paths in a comma-separated list made full addresses; other entries kept. */
    private String address(String list) {
        return Arrays.stream(list.split(",", -1))
                .map(s -> s.trim().startsWith("upload/") ? url() + "/" + s.trim() : s)
                .collect(Collectors.joining(","));
    }

    private String store(byte[] bytes, String ext) {
        String path = "upload/" + UUID.randomUUID() + "." + ext;
        files.put(path, bytes);
        return path;
    }

    private Map<String, Object> find(String table, String id) {
        if (isEmpty(id)) return null;
        for (Map<String, Object> row : rows(table)) {
            if (id.equals(row.get("PK_GUID"))) return row;
        }
        return null;
    }

    private List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new CopyOnWriteArrayList<>());
    }

    /** The table an action acts on: the name after the verb, without a trailing number (KPCY_UserLogin1 -> KPCY_UserLogin). */
    private static String tableName(String name) {
        String t = name.replaceAll("\\d+$", "");
        return ALIASES.getOrDefault(t, t);
    }

    private static JsonObject loadAreas() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/areas.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Path.of("stubs/server/stubserver/areas.json"));
            return JsonParser.parseString(new String(bytes, UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static Map<String, Object> ok(String message, Object data) {
        return envelope(200, message, "false", "", data);
    }

    private static Map<String, Object> fail(String error) {
        return envelope(500, "操作失败", "true", error, List.of());
    }

    private static Map<String, Object> envelope(int code, String message, String hasError, String error, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("hasError", hasError);
        m.put("error", error);
        m.put("data", data);
        return m;
    }

    private static String action(String rawQuery) {
        for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (kv.startsWith("action=")) return URLDecoder.decode(kv.substring(7), UTF_8);
        }
        return "";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        return Map.of("jpg", "image/jpeg", "png", "image/png", "pdf", "application/pdf")
                .getOrDefault(ext, "application/octet-stream");
    }

    private static void putIfEmpty(Map<String, Object> row, String field, String value) {
        if (isEmpty(text(row.get(field)))) row.put(field, value);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(Object o) {
        return o == null ? null : o.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
