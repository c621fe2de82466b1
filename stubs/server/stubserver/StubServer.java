/*
 * Stand-in for the app's HTTP API server (the form-encoded POST endpoints under index.php/Home/...
 * that api.ApiService declares) and for the SMS gateway behind Sms/index: the verification codes
 * it would text are printed on this program's console instead. JDK only, all state in memory,
 * every answer computed from that state; the only fixed data is the list of work types.
 * Run: java stubs/server/stubserver/StubServer.java <port>   (listens on 127.0.0.1:<port>)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StubServer {
    /** 工种：服务器自己的固定数据 */
    static final String[][] WORK_TYPES = {{"1", "木工"}, {"2", "瓦工"}, {"3", "电工"}, {"4", "水暖工"},
            {"5", "油漆工"}, {"6", "钢筋工"}, {"7", "小工"}};
    /** 设置：手续费率、分享红包金额、支付参数 */
    static final double SERVICE_PERCENT = 0.05, SHARE_RED = 1.00;
    /** 不带 user_id 的接口 */
    static final String USERLESS = "Sms/index|User/(register|findPwd|login|third_login|upload_pic|work_type|del_address"
            + "|dis_red)|Order/(order_info|cancel_order|order_settle|user_list|alipay|sign_info|confirm_sign|cancel_sign"
            + "|comment|user_comment)|WechatOrder/wechat_pay|HomePage/(onekey_invite|Verson)|Msg/cancel_invite";
    static final String WX_APPID = "wx0000000000000000", WX_MCH = "1900000000", PAY_KEY = "stubserver-pay-key";

    static class User {
        String id, tel = "", pwd = "", openid = "", from = "", type = "", name = "", gender = "", head = "",
                cardId = "", cardImg = "", content = "", isWork = "0", isMsg = "1", province = "", city = "",
                cur, shareDay = "";
        List<String> types = new ArrayList<>();
        List<Double> stars = new ArrayList<>();
        double money, invoiced;
        long time;
    }

    static class Addr {
        String id, user, province, city, area, address, name, lon, lat;
    }

    static class Order {
        String sn, user, title, type, start, content, money;
        int num, days, status; // 1 招工中, 2 进行中, 3 已完成, 4 已取消
        Addr addr;
        long time;
    }

    static class Work {
        String sn, order, user;
        int status; // 0 已报名, 1 已录用, 2 已完工, 3 已验收
        boolean cancelled, workerRated, bossRated;
        long time;
    }

    static class Invite {
        String id, order, from, to;
        int state; // 0 待处理, 1 已接受, 2 已拒绝
        long time;
    }

    static class Msg {
        String user, title, content;
        long time;
    }

    static class Red {
        String id, user;
        double money;
        boolean taken;
    }

    static class Rec {
        String id, user, type, name;
        double money;
        long time;
    }

    static class Sms {
        String id, tel, code;
        long time;
        boolean used;
    }

    /** 拒绝：回复 code 400 与简短的中文原因 */
    static class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refuse(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final Random rnd = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Addr> addrs = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Work> works = new LinkedHashMap<>();
    private final Map<String, Invite> invites = new LinkedHashMap<>();
    private final Map<String, Red> reds = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Rec> recs = new ArrayList<>();
    private final Set<String> collects = new HashSet<>(); // "收藏者>被收藏者"
    private String version = "1.0";
    private String failNext; // 下一次回复 HTTP 500 的接口
    private int seq;
    // 当前请求：参数、http://host:port、上传的图片
    private Map<String, String> in;
    private String base, picName;
    private byte[] pic;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** 最近一次发给该手机号的验证码（没有则为 null） */
    public synchronized String smsCode(String tel) {
        return lastCode.get(tel);
    }

    /** 让该接口（如 "HomePage/index"）的下一次请求回复 HTTP 500，如同服务器出错 */
    public synchronized void failNext(String api) {
        failNext = api;
    }

    /** 服务器上的当前版本号（默认 "1.0"） */
    public synchronized void setVersion(String v) {
        version = v;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        byte[] body = readAll(ex.getRequestBody());
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/uploads/") && files.containsKey(id)) {
            send(ex, 200, id.endsWith(".png") ? "image/png" : "image/jpeg", files.get(id));
        } else if (path.startsWith("/content/") && orders.containsKey(id)) {
            send(ex, 200, "text/html; charset=utf-8", html(orders.get(id).title, orders.get(id).content));
        } else if (path.startsWith("/intro/") && users.containsKey(id)) {
            send(ex, 200, "text/html; charset=utf-8", html(users.get(id).name, users.get(id).content));
        } else if (path.equals("/update.apk")) {
            send(ex, 200, "application/octet-stream", utf8("update " + version + ": not a signed package\n"));
        } else if (path.startsWith("/index.php/Home/") && path.substring(16).equals(failNext)) {
            failNext = null;
            send(ex, 500, "text/plain", utf8("server error"));
        } else if (path.startsWith("/index.php/Home/")) {
            in = new HashMap<>();
            pic = null;
            picName = "";
            form(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
            Object reply;
            try {
                reply = api(path.substring(16));
            } catch (Refuse r) {
                reply = m("code", "400", "message", r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = m("code", "500", "message", "服务器错误");
            }
            StringBuilder sb = new StringBuilder();
            json(sb, reply);
            send(ex, 200, "application/json; charset=utf-8", utf8(sb.toString()));
        } else {
            send(ex, 404, "text/plain", utf8("not found"));
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = is.read(b)) > 0; ) {
            bo.write(b, 0, n);
        }
        return bo.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    private static byte[] html(String title, String text) {
        return utf8("<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                in.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** multipart/form-data：文本字段进参数，字段 pic 的内容与文件名进 pic、picName */
    private void multipart(byte[] body, String boundary) {
        byte[] b = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        for (int at = indexOf(body, b, 0), next; at >= 0; at = next) {
            int start = at + b.length + 2;
            next = indexOf(body, b, start);
            int he = indexOf(body, crlf2, start);
            if (next < 0) {
                break;
            } else if (he > 0 && he < next) {
                String head = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] data = new byte[Math.max(0, next - 2 - (he + 4))];
                System.arraycopy(body, he + 4, data, 0, data.length);
                String name = attr(head, "name");
                if ("pic".equals(name)) {
                    pic = data;
                    picName = String.valueOf(attr(head, "filename")).toLowerCase();
                } else if (name != null) {
                    in.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        i = i >= 0 ? i : head.indexOf(";" + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> map = m("code", "200", "message", message);
        map.putAll(m(kv));
        return map;
    }

    private static void json(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                json(sb, e.getKey());
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof List) {
            String sep = "[";
            for (Object o : (List<?>) v) {
                sb.append(sep);
                json(sb, o);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void need(boolean ok, String why) {
        if (!ok) {
            throw new Refuse(why);
        }
    }

    private String v(String k) {
        String s = in.get(k);
        return s == null ? "" : s.trim();
    }

    private boolean given(String... keys) {
        for (String k : keys) {
            if (v(k).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000));
    }

    private String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    /** 元，两位小数，与 App 的 BaseActivity.doubleToString 同样舍入 */
    private static String yuan(double d) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private User user(String id) {
        User u = users.get(id);
        need(u != null, "用户不存在");
        return u;
    }

    private Order order(String sn) {
        Order o = orders.get(sn);
        need(o != null && o.status != 4, "工单不存在");
        return o;
    }

    private Work work(String sn) {
        Work w = works.get(sn);
        need(w != null && !w.cancelled, "报名不存在");
        return w;
    }

    private static String typeName(String id) {
        for (String[] t : WORK_TYPES) {
            if (t[0].equals(id)) {
                return t[1];
            }
        }
        return null;
    }

    private List<Object> types(User u) {
        List<Object> l = new ArrayList<>();
        for (String t : u.types) {
            l.add(m("type_id", t, "type_name", typeName(t)));
        }
        return l;
    }

    private String typeNames(User u) {
        StringBuilder sb = new StringBuilder();
        for (String t : u.types) {
            sb.append(typeName(t)).append(' ');
        }
        return sb.toString();
    }

    private void msg(String user, String title, String content) {
        Msg x = new Msg();
        x.user = user;
        x.title = title;
        x.content = content;
        x.time = now();
        msgs.add(x);
    }

    private Red red(String user, double money) {
        Red r = new Red();
        r.id = next();
        r.user = user;
        r.money = money;
        reds.put(r.id, r);
        return r;
    }

    private void rec(User u, String type, String name, double money) {
        Rec r = new Rec();
        r.id = next();
        r.user = u.id;
        r.type = type;
        r.name = name;
        r.money = money;
        r.time = now();
        recs.add(r);
    }

    private static double star(User u) {
        double s = 0;
        for (double d : u.stars) {
            s += d;
        }
        return u.stars.isEmpty() ? 0.0 : Math.round(s / u.stars.size() * 10) / 10.0;
    }

    /** 成单数：工人为已验收的报名，雇主为已完成的工单 */
    private int orderCount(User u) {
        int n = 0;
        for (Work w : works.values()) {
            n += "1".equals(u.type) && !w.cancelled && w.user.equals(u.id) && w.status == 3 ? 1 : 0;
        }
        for (Order o : orders.values()) {
            n += "2".equals(u.type) && o.user.equals(u.id) && o.status == 3 ? 1 : 0;
        }
        return n;
    }

    private int collectCount(User u) {
        int n = 0;
        for (String c : collects) {
            n += c.endsWith(">" + u.id) ? 1 : 0;
        }
        return n;
    }

    private List<Work> signs(Order o) {
        List<Work> l = new ArrayList<>();
        for (Work w : works.values()) {
            if (!w.cancelled && w.order.equals(o.sn)) {
                l.add(w);
            }
        }
        return l;
    }

    private int hired(Order o) {
        int n = 0;
        for (Work w : signs(o)) {
            n += w.status >= 1 ? 1 : 0;
        }
        return n;
    }

    private Work signOf(Order o, User u) {
        for (Work w : signs(o)) {
            if (w.user.equals(u.id)) {
                return w;
            }
        }
        return null;
    }

    private Invite pendingInvite(Order o, User u) {
        for (Invite i : invites.values()) {
            if (i.state == 0 && i.order.equals(o.sn) && i.to.equals(u.id)) {
                return i;
            }
        }
        return null;
    }

    private Addr cur(User u) {
        return u == null || u.cur == null ? null : addrs.get(u.cur);
    }

    /** 两地距离（米），任一方无地址时为 -1 */
    private static double meters(Addr a, Addr b) {
        if (a == null || b == null) {
            return -1;
        }
        double la1 = Math.toRadians(toDouble(a.lat)), la2 = Math.toRadians(toDouble(b.lat));
        double dLo = Math.toRadians(toDouble(b.lon) - toDouble(a.lon));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        double d = 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        return Double.isNaN(d) ? -1 : d;
    }

    private static String dist(Addr a, Addr b) {
        return String.valueOf(Math.round(Math.max(0, meters(a, b))));
    }

    /** 排序键：post_time 新的在前，star、order_count 高的在前，distance 近的在前 */
    private double sortKey(String sort, long time, User rated, Addr from, Addr to) {
        if ("star".equals(sort)) {
            return -star(rated);
        } else if ("order_count".equals(sort)) {
            return -orderCount(rated);
        } else if ("distance".equals(sort)) {
            double d = meters(from, to);
            return d < 0 ? Double.MAX_VALUE : d;
        }
        return -time;
    }

    /** 按键排序（稳定），每页 10 条；请求没带 page 时给全部 */
    private <T> List<T> page(List<T> all, final Map<T, Double> keys) {
        if (keys != null) {
            Collections.sort(all, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return Double.compare(keys.get(a), keys.get(b));
                }
            });
        }
        if (!in.containsKey("page")) {
            return all;
        }
        int from = (Math.max(1, toInt(v("page"), 1)) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private static <T> List<T> newestFirst(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    private static boolean contains(String kw, String... texts) {
        for (String t : texts) {
            if (t != null && t.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- beans

    private static String status(User u) {
        return u.cardImg.isEmpty() ? "未认证" : "已认证";
    }

    private Map<String, Object> loginInfo(User u) {
        return m("id", u.id, "user_type", u.type, "province", u.province, "city", u.city,
                "card_img", u.cardImg, "status", status(u));
    }

    private Map<String, Object> userCard(User t, User asker) {
        Addr a = cur(t);
        return m("id", t.id, "name", t.name, "head", t.head, "gender", t.gender, "star", star(t),
                "order_count", String.valueOf(orderCount(t)), "area", a == null ? "" : a.area,
                "address", a == null ? "" : a.address, "distance", dist(cur(asker), a),
                "is_collect", collects.contains(asker.id + ">" + t.id) ? 1 : 0,
                "collect_count", String.valueOf(collectCount(t)), "work_type", types(t));
    }

    private Map<String, Object> orderCard(Order o, User asker) {
        User e = users.get(o.user);
        return m("id", e.id, "order_sn", o.sn, "order_title", o.title, "head", e.head, "name", e.name,
                "star", star(e), "order_count", String.valueOf(orderCount(e)), "area", o.addr.area,
                "address", o.addr.address, "work_type", typeName(o.type), "distance", dist(cur(asker), o.addr),
                "start_time", o.start, "money_day", o.money, "time_unit", "天", "total_day", String.valueOf(o.days),
                "sign_num", String.valueOf(signs(o).size()), "user_num", String.valueOf(o.num),
                "order_status", String.valueOf(o.status));
    }

    private static String fullAddress(Addr a) {
        return a.province + a.city + a.area + a.address;
    }

    private static double wages(Order o) {
        return Double.parseDouble(o.money) * o.days * o.num;
    }

    /** 手续费按 App 的算法：费率 × 天数 × 日薪 × 人数，舍入到分 */
    private static double fee(Order o) {
        return Double.parseDouble(yuan(SERVICE_PERCENT * o.days * Double.parseDouble(o.money) * o.num));
    }

    /** 服务费合计：已完成工单的手续费 */
    private double totalService(User u) {
        double s = 0;
        for (Order o : orders.values()) {
            s += o.user.equals(u.id) && o.status == 3 ? fee(o) : 0;
        }
        return s;
    }

    // ---------------------------------------------------------------- API

    private Object api(String route) {
        User u = in.containsKey("user_id") || !route.matches(USERLESS) ? user(v("user_id")) : null;
        Order o;
        Work w;
        List<Object> l = new ArrayList<>();
        switch (route) {
            case "Sms/index": {
                need(v("tel").matches("1\\d{10}"), "手机号格式不正确");
                Sms s = new Sms();
                s.id = next();
                s.tel = v("tel");
                s.code = String.format("%06d", rnd.nextInt(1000000));
                s.time = now();
                sms.put(s.id, s);
                lastCode.put(s.tel, s.code);
                System.out.println("[短信] " + s.tel + " 验证码 " + s.code);
                return ok("验证码已发送", "id", s.id);
            }
            case "User/register":
                need(given("tel", "pwd"), "手机号和密码不能为空");
                need(byTel(v("tel")) == null, "该手机号已注册");
                checkCode();
                u = new User();
                u.id = next();
                u.tel = v("tel");
                u.pwd = v("pwd");
                u.time = now();
                users.put(u.id, u);
                msg(u.id, "注册成功", "欢迎加入，请选择身份并完善个人信息");
                return ok("注册成功", "user_id", u.id);
            case "User/findPwd":
                u = byTel(v("tel"));
                need(u != null, "该手机号未注册");
                need(given("pwd"), "新密码不能为空");
                checkCode();
                u.pwd = v("pwd");
                return ok("密码已重置");
            case "User/login":
                u = byTel(v("tel"));
                need(u != null, "该手机号未注册");
                need(u.pwd.equals(v("pwd")), "密码错误");
                return ok("登录成功", "user_info", loginInfo(u));
            case "User/third_login":
                need(given("openid", "from"), "授权信息有误");
                for (User x : users.values()) {
                    u = x.openid.equals(v("openid")) && x.from.equals(v("from")) ? x : u;
                }
                if (u == null) {
                    u = new User();
                    u.id = next();
                    u.openid = v("openid");
                    u.from = v("from");
                    u.name = v("name");
                    u.head = v("head");
                    u.time = now();
                    users.put(u.id, u);
                }
                return ok("登录成功", "user_info", loginInfo(u));
            case "User/user_type":
                need(v("user_type").matches("[12]"), "身份有误");
                u.type = v("user_type");
                return ok("设置成功");
            case "User/user_info":
                return ok("获取成功", "result", m("name", u.name, "gender", u.gender, "content", u.content,
                        "work_type", types(u), "card_img", u.cardImg, "head", u.head,
                        "status", status(u), "total_service", yuan(Math.max(0, totalService(u) - u.invoiced)),
                        "order_count", String.valueOf(orderCount(u)), "star", star(u), "is_work", u.isWork));
            case "User/edit_user_info1": {
                List<String> ts = new ArrayList<>();
                for (int i = 1; i <= 5; i++) {
                    String t = v("work_type" + i);
                    need(t.isEmpty() || typeName(t) != null, "工种有误");
                    if (!t.isEmpty() && !ts.contains(t)) {
                        ts.add(t);
                    }
                }
                need(given("name"), "请填写姓名");
                need(!"1".equals(u.type) || !ts.isEmpty(), "请选择工种");
                need(given("card_img"), "请上传身份证照片");
                u.name = v("name");
                u.gender = v("gender");
                u.head = v("head");
                u.types = ts;
                u.cardId = v("card_id");
                u.cardImg = v("card_img");
                u.content = v("content");
                return ok("保存成功");
            }
            case "User/editPwd":
                need(u.pwd.equals(v("old_pwd")), "原密码错误");
                need(given("new_pwd"), "新密码不能为空");
                u.pwd = v("new_pwd");
                return ok("修改成功");
            case "User/is_work":
                need(v("is_work").matches("[01]"), "参数有误");
                need(v("is_work").equals("0") || !u.cardImg.isEmpty(), "请先完善个人信息");
                u.isWork = v("is_work");
                return ok(u.isWork.equals("1") ? "已开工" : "已收工", "is_work", u.isWork);
            case "User/is_msg":
                need(v("is_msg").matches("[01]"), "参数有误");
                u.isMsg = v("is_msg");
                return ok(u.isMsg.equals("1") ? "已开启消息提醒" : "已关闭消息提醒");
            case "User/upload_pic": {
                need(pic != null && pic.length > 0, "请选择图片");
                String n = next() + (picName.endsWith(".png") ? ".png" : ".jpg");
                files.put(n, pic);
                return ok("上传成功", "result", base + "/uploads/" + n);
            }
            case "User/work_type":
                for (String[] t : WORK_TYPES) {
                    l.add(m("id", t[0], "name", t[1]));
                }
                return ok("获取成功", "result", l);
            case "User/address_list":
                for (Addr a : addrs.values()) {
                    if (a.user.equals(u.id)) {
                        l.add(m("id", a.id, "province", a.province, "city", a.city, "area", a.area,
                                "address", fullAddress(a), "address_name", a.name, "is_default", a.id.equals(u.cur) ? "1" : "0"));
                    }
                }
                return ok("获取成功", "result", l);
            case "User/add_address": {
                need(given("province", "city", "address"), "请填写完整的地址");
                Addr a = new Addr();
                a.id = next();
                a.user = u.id;
                a.province = v("province");
                a.city = v("city");
                a.area = v("area");
                a.address = v("address");
                a.name = v("address_name");
                a.lon = given("longitude") ? v("longitude") : "0.0";
                a.lat = given("latitude") ? v("latitude") : "0.0";
                addrs.put(a.id, a);
                if (u.cur == null || v("is_default").equals("1")) {
                    setCurrent(u, a);
                }
                return ok("添加成功");
            }
            case "User/del_address": {
                Addr a = addrs.remove(v("address_id"));
                need(a != null, "地址不存在");
                u = users.get(a.user);
                if (a.id.equals(u.cur)) {
                    u.cur = null;
                    for (Addr x : addrs.values()) {
                        if (x.user.equals(u.id) && u.cur == null) {
                            setCurrent(u, x);
                        }
                    }
                }
                return ok("删除成功");
            }
            case "HomePage/change_address": {
                Addr a = addrs.get(v("address_id"));
                need(a != null && a.user.equals(u.id), "地址不存在");
                setCurrent(u, a);
                return ok("切换成功");
            }
            case "HomePage/index":
                return index(u);
            case "HomePage/collect": {
                User t = user(v("collect_user"));
                need(t != u, "不能收藏自己");
                if (collects.remove(u.id + ">" + t.id)) {
                    return ok("已取消收藏");
                }
                collects.add(u.id + ">" + t.id);
                return ok("收藏成功");
            }
            case "HomePage/user_info": {
                User t = user(v("check_user"));
                Map<String, Object> r = userCard(t, u);
                r.put("tel", t.tel);
                r.put("content", base + "/intro/" + t.id);
                return ok("获取成功", "result", r);
            }
            case "User/my_collect":
                for (String c : collects) {
                    String t = c.substring(c.indexOf('>') + 1);
                    if (c.startsWith(u.id + ">") && users.containsKey(t)) {
                        l.add(userCard(users.get(t), u));
                    }
                }
                return ok("获取成功", "users", page(l, null));
            case "Order/public_order":
                return ok("获取成功", "service_percent", SERVICE_PERCENT);
            case "Order/add_order":
                return addOrder(u);
            case "Order/order_list": {
                int s = toInt(v("status"), 0);
                for (Order x : orders.values()) {
                    if (x.user.equals(u.id) && x.status != 4 && (s == 0 || x.status == s)) {
                        l.add(orderCard(x, u));
                    }
                }
                return ok("获取成功", "orders", page(newestFirst(l), null));
            }
            case "Order/order_info": {
                o = order(v("order_sn"));
                User e = users.get(o.user);
                Addr a = o.addr;
                return ok("获取成功", "result", m("order_sn", o.sn, "head", e.head, "name", e.name, "tel", e.tel,
                        "work_type", typeName(o.type), "order_title", o.title, "money_day", o.money, "star", star(e),
                        "order_count", String.valueOf(orderCount(e)), "post_time", fmt(o.time),
                        "sign_num", String.valueOf(signs(o).size()), "user_num", String.valueOf(o.num),
                        "order_content", o.content, "start_time", o.start, "total_day", String.valueOf(o.days),
                        "order_status", String.valueOf(o.status), "content", base + "/content/" + o.sn,
                        "address", m("province_name", a.province, "city_name", a.city, "area_name", a.area,
                                "address", a.address, "address_name", a.name, "longitude", a.lon, "latitude", a.lat)));
            }
            case "Order/cancel_order":
                o = order(v("order_sn"));
                need(o.status == 1, "只能取消招工中的工单");
                o.status = 4;
                for (Work x : signs(o)) {
                    x.cancelled = true;
                    msg(x.user, "工单已取消", "您报名的工单《" + o.title + "》已被雇主取消");
                }
                for (Invite i : invites.values()) {
                    i.state = i.order.equals(o.sn) && i.state == 0 ? 2 : i.state;
                }
                return ok("取消成功");
            case "Order/order_settle":
                o = order(v("order_sn"));
                need(o.status == 2, "工单不在进行中");
                for (Work x : signs(o)) {
                    need(x.status != 1 && x.status != 2, "还有工人未验收");
                }
                o.status = 3;
                for (Work x : signs(o)) {
                    if (x.status == 3) {
                        double wage = Double.parseDouble(o.money) * o.days;
                        User wk = users.get(x.user);
                        wk.money += wage;
                        rec(wk, "2", "工资收入", wage);
                        msg(wk.id, "工资到账", "工单《" + o.title + "》已结算，工资" + yuan(wage) + "元已转入钱包");
                    }
                }
                return ok("结算成功");
            case "Order/user_list":
                o = order(v("order_sn"));
                for (Work x : signs(o)) {
                    User wk = users.get(x.user);
                    Map<String, Object> r = userCard(wk, users.get(o.user));
                    r.put("user_id", wk.id);
                    r.put("tel", wk.tel);
                    r.put("work_sn", x.sn);
                    r.put("work_status", String.valueOf(x.status));
                    r.put("is_comment", x.bossRated ? 1 : 0);
                    r.put("cancel", x.status <= 1 ? "1" : "0");
                    l.add(r);
                }
                return ok("获取成功", "result", page(l, null));
            case "Order/alipay":
                return ok("获取成功", "result", alipay(order(v("order_sn"))));
            case "WechatOrder/wechat_pay":
                return ok("获取成功", "result", wechat(order(v("order_sn"))));
            case "Order/sign":
                signUp(u, order(v("order_sn")));
                return ok("报名成功");
            case "HomePage/onekey_sign": {
                need("1".equals(u.type), "只有求职者可以报名");
                need(!u.cardImg.isEmpty(), "请先完善个人信息");
                int n = 0;
                for (Order x : new ArrayList<>(orders.values())) {
                    if (x.status == 1 && !x.user.equals(u.id) && u.types.contains(x.type) && signOf(x, u) == null) {
                        signUp(u, x);
                        n++;
                    }
                }
                need(n > 0, "暂无可报名的工单");
                return ok("已报名" + n + "个工单");
            }
            case "Order/my_sign": {
                int s = toInt(v("status"), 0);
                for (Work x : works.values()) {
                    if (!x.cancelled && x.user.equals(u.id) && (s == 0 || x.status == s - 1)) {
                        o = orders.get(x.order);
                        User e = users.get(o.user);
                        l.add(m("work_sn", x.sn, "order_sn", o.sn, "work_status", String.valueOf(x.status),
                                "is_comment", x.workerRated ? "1" : "0", "com_to", e.id, "tel", e.tel, "head", e.head,
                                "name", e.name, "order_title", o.title, "start_time", o.start, "area", o.addr.area,
                                "address", o.addr.address, "money_day", o.money, "post_time", fmt(x.time)));
                    }
                }
                return ok("获取成功", "result", page(newestFirst(l), null));
            }
            case "Order/sign_info": {
                w = work(v("work_sn"));
                o = orders.get(w.order);
                User e = users.get(o.user);
                return ok("获取成功", "result", m("work_sn", w.sn, "order_sn", o.sn, "order_title", o.title,
                        "work_type", typeName(o.type), "money_day", o.money, "start_time", o.start,
                        "total_day", String.valueOf(o.days), "address", fullAddress(o.addr) + o.addr.name,
                        "name", e.name, "head", e.head, "tel", e.tel, "work_status", String.valueOf(w.status)));
            }
            case "Order/confirm_sign":
                return confirm(work(v("work_sn")), toInt(v("status"), -1));
            case "Order/cancel_sign":
                w = work(v("work_sn"));
                o = orders.get(w.order);
                need(w.status < 2, "工人已完工，不能取消");
                w.cancelled = true;
                if (o.status == 2 && hired(o) < o.num) {
                    o.status = 1;
                }
                msg(w.user, "报名已取消", "您在工单《" + o.title + "》的报名已取消");
                return ok("已取消");
            case "HomePage/invite_user": {
                User t = user(v("msg_to"));
                o = order(v("order_sn"));
                need(o.user.equals(u.id), "工单不存在");
                need(o.status == 1, "该工单已停止招工");
                need("1".equals(t.type), "只能邀请工人");
                need(signOf(o, t) == null, "该工人已报名");
                need(pendingInvite(o, t) == null, "已邀请过该工人");
                invite(o, t);
                return ok("邀请成功");
            }
            case "HomePage/onekey_invite": {
                o = order(v("order_sn"));
                need(o.status == 1, "该工单已停止招工");
                int n = 0;
                for (User t : users.values()) {
                    if ("1".equals(t.type) && "1".equals(t.isWork) && t.types.contains(o.type) && !t.id.equals(o.user)
                            && signOf(o, t) == null && pendingInvite(o, t) == null) {
                        invite(o, t);
                        n++;
                    }
                }
                need(n > 0, "暂无可邀请的工人");
                return ok("已邀请" + n + "位工人");
            }
            case "Msg/user_msg1":
                return userMsg1(u);
            case "Msg/accept_sign":
                o = order(v("order_sn"));
                need(pendingInvite(o, u) != null, "邀请不存在或已处理");
                signUp(u, o);
                return ok("报名成功");
            case "Msg/cancel_invite": {
                Invite i = invites.get(v("id"));
                need(i != null && i.state == 0, "邀请不存在或已处理");
                i.state = 2;
                msg(i.from, "邀请被拒绝", users.get(i.to).name + " 拒绝了工单《" + orders.get(i.order).title + "》的邀请");
                return ok("已拒绝");
            }
            case "Msg/user_msg2":
                for (Msg x : msgs) {
                    if (x.user.equals(u.id)) {
                        l.add(m("msg_title", x.title, "msg_content", x.content, "post_time", fmt(x.time)));
                    }
                }
                return ok("获取成功", "result", page(newestFirst(l), null));
            case "Order/comment":
                return comment(toDouble(v("com")));
            case "Order/user_comment": {
                double s = 0;
                for (int i = 1; i <= 4; i++) {
                    double c = toDouble(v("com" + i));
                    s += c >= 0 && c <= 5 ? c : Double.NaN;
                }
                return comment(s / 4);
            }
            case "User/share_red": {
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                need(!today.equals(u.shareDay), "今天已领过分享红包");
                u.shareDay = today;
                Red r = red(u.id, SHARE_RED);
                return ok("分享成功，获得红包", "result", m("id", r.id, "red_money", yuan(r.money)));
            }
            case "User/dis_red": {
                Red r = reds.get(v("id"));
                need(r != null, "红包不存在");
                need(!r.taken, "红包已领取");
                r.taken = true;
                u = users.get(r.user);
                u.money += r.money;
                rec(u, "2", "红包收入", r.money);
                return ok("领取成功，" + yuan(r.money) + "元已存入钱包");
            }
            case "User/my_wallet":
                return ok("获取成功", "result", m("money", yuan(u.money)));
            case "User/money_record":
                for (Rec r : recs) {
                    if (r.user.equals(u.id)) {
                        l.add(m("id", r.id, "type", r.type, "type_name", r.name, "post_time", r.time, "money", yuan(r.money)));
                    }
                }
                return ok("获取成功", "result", newestFirst(l));
            case "User/cash": {
                double amount = toDouble(v("cash_money"));
                need(given("cash_account", "cash_type_name", "cash_user_name"), "请填写完整的提现信息");
                need(amount > 0, "提现金额有误");
                need(amount <= u.money + 1e-9, "余额不足");
                u.money -= amount;
                rec(u, "1", "提现", amount);
                msg(u.id, "提现申请", "提现" + yuan(amount) + "元到" + v("cash_type_name") + "账户" + v("cash_account") + "，已提交");
                return ok("提现申请已提交");
            }
            case "User/add_invoice": {
                double left = totalService(u) - u.invoiced;
                need(left >= 0.005, "发票额度不足");
                need(given("text1"), "请填写发票抬头");
                u.invoiced += left;
                msg(u.id, "发票申请", "发票" + yuan(left) + "元（" + v("text1") + "）已提交");
                return ok("发票申请已提交");
            }
            case "HomePage/Verson":
                return ok("获取成功", "result", m("version", version, "url", base + "/update.apk"));
            default:
                return m("code", "404", "message", "接口不存在");
        }
    }

    private User byTel(String tel) {
        for (User u : users.values()) {
            if (!tel.isEmpty() && u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    /** 核对 tel、verify、verify_id；通过后该验证码作废 */
    private void checkCode() {
        need(given("verify", "verify_id"), "请获取并填写验证码");
        Sms s = sms.get(v("verify_id"));
        need(s != null && !s.used && s.tel.equals(v("tel")), "验证码无效，请重新获取");
        need(now() - s.time <= 600, "验证码已过期");
        need(s.code.equals(v("verify")), "验证码错误");
        s.used = true;
    }

    private void setCurrent(User u, Addr a) {
        u.cur = a.id;
        u.province = a.province;
        u.city = a.city;
    }

    /** 雇主看开工中的工人（users），工人看招工中的工单（orders）；关键词过滤、排序、每页 10 条 */
    private Object index(User u) {
        String kw = v("keyword"), sort = v("sort");
        List<Object> r = new ArrayList<>();
        if ("2".equals(u.type)) {
            List<User> l = new ArrayList<>();
            Map<User, Double> keys = new HashMap<>();
            for (User t : users.values()) {
                Addr a = cur(t);
                if ("1".equals(t.type) && "1".equals(t.isWork) && t != u
                        && contains(kw, t.name, typeNames(t), a == null ? null : fullAddress(a) + a.name)) {
                    l.add(t);
                    keys.put(t, sortKey(sort, t.time, t, cur(u), a));
                }
            }
            for (User t : page(newestFirst(l), keys)) {
                r.add(userCard(t, u));
            }
            return ok("获取成功", "users", r);
        }
        need("1".equals(u.type), "请先选择身份");
        List<Order> l = new ArrayList<>();
        Map<Order, Double> keys = new HashMap<>();
        for (Order o : orders.values()) {
            User e = users.get(o.user);
            if (o.status == 1 && !o.user.equals(u.id) && signOf(o, u) == null && contains(kw, o.title,
                    typeName(o.type), o.content, fullAddress(o.addr) + o.addr.name, e.name)) {
                l.add(o);
                keys.put(o, sortKey(sort, o.time, e, cur(u), o.addr));
            }
        }
        for (Order o : page(newestFirst(l), keys)) {
            r.add(orderCard(o, u));
        }
        return ok("获取成功", "orders", r);
    }

    private Object addOrder(User u) {
        need("2".equals(u.type), "只有招工方可以发布工单");
        need(given("order_title"), "请填写工单标题");
        need(typeName(v("work_type")) != null, "请选择工种");
        need(toInt(v("user_num"), 0) > 0, "用工人数有误");
        need(toInt(v("total_day"), 0) > 0, "工期天数有误");
        need(toDouble(v("money_day")) > 0, "日薪有误");
        need(given("start_time"), "请选择开工时间");
        need(given("order_content"), "请填写工作内容");
        Addr a = addrs.get(v("order_address_id"));
        need(a != null && a.user.equals(u.id), "请选择工作地址");
        Order o = new Order();
        o.sn = sn("GD");
        o.user = u.id;
        o.title = v("order_title");
        o.type = v("work_type");
        o.num = toInt(v("user_num"), 0);
        o.days = toInt(v("total_day"), 0);
        o.money = new BigDecimal(v("money_day")).stripTrailingZeros().toPlainString();
        o.start = v("start_time");
        o.content = v("order_content");
        o.addr = a;
        o.status = 1;
        o.time = now();
        orders.put(o.sn, o);
        return ok("发布成功", "order_sn", o.sn);
    }

    /** 工人报名：得到 work_sn，work_status 0；有待处理的邀请则视为接受 */
    private void signUp(User u, Order o) {
        need("1".equals(u.type), "只有求职者可以报名");
        need(!u.cardImg.isEmpty(), "请先完善个人信息");
        need(o.status == 1, "该工单已停止招工");
        need(!o.user.equals(u.id), "不能报名自己的工单");
        need(signOf(o, u) == null, "您已报名该工单");
        Work w = new Work();
        w.sn = sn("BM");
        w.order = o.sn;
        w.user = u.id;
        w.time = now();
        works.put(w.sn, w);
        Invite i = pendingInvite(o, u);
        if (i != null) {
            i.state = 1;
        }
        msg(o.user, "新的报名", u.name + " 报名了工单《" + o.title + "》");
    }

    /** work_status 逐步 0→1 录用→2 完工→3 验收；招满后工单转为进行中 */
    private Object confirm(Work w, int s) {
        Order o = orders.get(w.order);
        need(s == w.status + 1 && s <= 3, "状态有误");
        need(s != 1 || o.status == 1, "该工单已停止招工");
        need(s != 1 || hired(o) < o.num, "招工人数已满");
        w.status = s;
        if (s == 1 && hired(o) >= o.num) {
            o.status = 2;
        }
        String[] what = {"", "已被录用", "已确认完工", "已验收"};
        msg(w.user, "工单进度", "您在工单《" + o.title + "》" + what[s]);
        return ok(s == 1 ? "录用成功" : s == 2 ? "已确认完工" : "已确认验收");
    }

    private void invite(Order o, User t) {
        Invite i = new Invite();
        i.id = next();
        i.order = o.sn;
        i.from = o.user;
        i.to = t.id;
        i.time = now();
        invites.put(i.id, i);
        msg(t.id, "工单邀请", users.get(o.user).name + " 邀请您报名工单《" + o.title + "》");
    }

    /** 雇主：自己工单上待确认的报名（post_time 为秒数）；工人：待处理的邀请（post_time 为时间文字） */
    private Object userMsg1(User u) {
        List<Object> l = new ArrayList<>();
        need(!u.type.isEmpty(), "请先选择身份");
        for (Work w : "2".equals(u.type) ? works.values() : new ArrayList<Work>()) {
            Order o = orders.get(w.order);
            if (!w.cancelled && w.status == 0 && o.user.equals(u.id)) {
                Map<String, Object> r = userCard(users.get(w.user), u);
                r.put("distance", dist(cur(users.get(w.user)), o.addr));
                r.put("work_sn", w.sn);
                r.put("order_sn", o.sn);
                r.put("order_title", o.title);
                r.put("post_time", w.time);
                l.add(r);
            }
        }
        for (Invite i : "1".equals(u.type) ? invites.values() : new ArrayList<Invite>()) {
            if (i.state == 0 && i.to.equals(u.id) && orders.get(i.order).status == 1) {
                User e = users.get(i.from);
                l.add(m("id", i.id, "user_id", e.id, "order_sn", i.order, "head", e.head, "name", e.name,
                        "post_time", fmt(i.time), "order_title", orders.get(i.order).title));
            }
        }
        return ok("获取成功", "result", page(newestFirst(l), null));
    }

    /** 评价：星级计入被评价人（com_to）的平均分，评价人（com_from）得一个红包 */
    private Object comment(double stars) {
        Work w = work(v("work_sn"));
        Order o = orders.get(w.order);
        need(o.sn.equals(v("order_sn")), "工单不符");
        String from = v("com_from"), to = v("com_to");
        boolean byWorker = from.equals(w.user) && to.equals(o.user);
        need(byWorker || from.equals(o.user) && to.equals(w.user), "评价人不符");
        need(w.status == 3, "验收后才能评价");
        need(!(byWorker ? w.workerRated : w.bossRated), "已评价过");
        need(stars > 0 && stars <= 5, "请选择评分");
        if (byWorker) {
            w.workerRated = true;
        } else {
            w.bossRated = true;
        }
        users.get(to).stars.add(stars);
        msg(to, "收到评价", "您在工单《" + o.title + "》获得了" + stars + "星评价");
        Red r = red(from, Math.max(0.01, Math.round(Double.parseDouble(o.money) * o.days) / 100.0));
        return ok("评价成功", "result", m("id", r.id, "red_money", yuan(r.money)));
    }

    /** 支付宝 App 支付的订单串（由工单算出，签名为参数串的 SHA-256） */
    private String alipay(Order o) {
        try {
            String biz = "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + yuan(wages(o) + fee(o))
                    + "\",\"subject\":\"" + o.title.replace("\"", "") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String s = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8")
                    + "&version=1.0";
            return s + "&sign=" + hash("SHA-256", s + PAY_KEY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 微信 App 支付参数（由工单算出，按参数名排序后 MD5 签名） */
    private Map<String, Object> wechat(Order o) {
        String ts = String.valueOf(now());
        String nonce = hash("MD5", o.sn + ts);
        String prepay = "wx" + hash("SHA-256", o.sn + yuan(wages(o) + fee(o))).substring(0, 30);
        String s = "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH
                + "&prepayid=" + prepay + "&timestamp=" + ts;
        return m("appid", WX_APPID, "partnerid", WX_MCH, "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", hash("MD5", s + "&key=" + PAY_KEY).toUpperCase());
    }

    private static String hash(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(alg).digest(utf8(s))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
