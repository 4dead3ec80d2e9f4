// Stand-in for the app's back end (api/ApiService), which cannot be had: every endpoint the app calls, state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import fi.iki.elonen.NanoHTTPD;

/**
 * Demo data (see {@link Data#demo}): merchant account 13800000000 / 123456.
 * Customers' QR codes, read by front/qrCode/explain/msg and carried out by front/qrCode/explain:
 * <ul>
 * <li>{@code PICKUP-<orderId>}: pickup code of a self-pickup order; accepted only in status 3 (待自提),
 * which it moves to 4 (已完成). Seeded: PICKUP-4 (普通) and PICKUP-13 (素食); PICKUP-2 and PICKUP-9 once accepted.</li>
 * <li>{@code PAY-1001}: 张三's 云闪付 payment code (type 2); {@code PAY-1002}: 李四's 一卡通 code (type 3, balance 50.00).
 * Both need an amount; the payment becomes a wallet record and counts in today's income.</li>
 * </ul>
 * SMS codes sent by front/validateCode/send are printed on standard output.
 */
public class StubServer extends NanoHTTPD {

    interface Handler {
        Object handle(Call c);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(500, msg);
    }

    static class Call {
        Map<String, String> p;
        Data.Merchant m;
        IHTTPSession session;
        Map<String, String> files;

        String str(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            if (str(name).isEmpty()) throw fail(msg);
            return str(name);
        }

        int integer(String name, int def) {
            if (str(name).isEmpty()) return def;
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw fail("参数格式不正确");
            }
        }

        BigDecimal money(String name, String msg) {
            try {
                BigDecimal v = Data.money(need(name, msg));
                if (v.signum() < 0) throw fail(msg);
                return v;
            } catch (NumberFormatException e) {
                throw fail(msg);
            }
        }
    }

    private static final String[] OPEN = {"front/member/login", "front/validateCode/send",
            "front/member/forgetPassword", "front/app/queryByVersionCode"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private Data data;

    public StubServer(int port) {
        super(port);
        seed();
        routes();
    }

    @Override
    public void start(int timeout, boolean daemon) throws IOException {
        super.start(timeout, daemon);
        seed();
    }

    /** Resets all state to the demo data. */
    public synchronized void seed() {
        data = Data.demo("http://127.0.0.1:" + Math.max(getListeningPort(), 0) + "/");
        tokens.clear();
        smsCodes.clear();
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("Stand-in back end: http://127.0.0.1:" + server.getListeningPort() + "/");
        System.out.println("Demo login: 13800000000 / 123456");
        Thread.currentThread().join();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().replaceAll("^/+", "");
        Map<String, String> files = new HashMap<>();
        try {
            if (path.startsWith("files/")) return download(path.substring(6));
            if (session.getMethod() == Method.POST) session.parseBody(files);
            synchronized (this) {
                return json(200, "操作成功", answer(path, session, files));
            }
        } catch (ApiError e) {
            return json(e.code, e.getMessage(), null);
        } catch (IOException | ResponseException e) {
            return json(500, "请求格式不正确", null);
        }
    }

    private Object answer(String path, IHTTPSession session, Map<String, String> files) {
        Handler h = routes.get(path);
        if (h == null) throw new ApiError(404, "接口不存在");
        Call c = new Call();
        c.p = session.getParms();
        c.session = session;
        c.files = files;
        Integer id = tokens.get(session.getHeaders().get("token"));
        for (Data.Merchant m : data.merchants) if (id != null && m.id == id) c.m = m;
        boolean open = false;
        for (String o : OPEN) open |= o.equals(path);
        if (c.m == null && !open) throw new ApiError(401, "请先登录");
        return h.handle(c);
    }

    private Response json(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", gson.toJson(body));
    }

    private synchronized Response download(String name) {
        byte[] bytes = data.files.get(name);
        if (bytes == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return newFixedLengthResponse(Response.Status.OK, type, new java.io.ByteArrayInputStream(bytes), bytes.length);
    }

    /** The one multipart part "files" the pickers send. */
    private Object upload(Call c) {
        if (!c.files.containsKey("files")) throw fail("请选择要上传的文件");
        String original = c.session.getParameters().getOrDefault("files", Collections.singletonList("")).get(0);
        int dot = original.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? original.substring(dot).toLowerCase() : "");
        try {
            data.files.put(name, Files.readAllBytes(Paths.get(c.files.get("files"))));
        } catch (IOException e) {
            throw fail("文件上传失败");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("name", original);
        f.put("url", "http://127.0.0.1:" + getListeningPort() + "/files/" + name);
        return Collections.singletonList(f);
    }

    static <T> List<T> page(List<T> all, Call c) {
        int no = Math.max(c.integer("pageNo", 1), 1), size = Math.max(c.integer("pageSize", 10), 1);
        int from = Math.min((no - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    private Data.Merchant byMobile(String mobile) {
        for (Data.Merchant m : data.merchants) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty()) throw fail("验证码不能为空");
        if (!code.equals(smsCodes.get(mobile))) throw fail("验证码错误");
        smsCodes.remove(mobile);
    }

    private static String newPassword(Call c) {
        String password = c.need("password", "新密码不能为空");
        if (password.length() < 6) throw fail("密码至少6位");
        return password;
    }

    private Data.Order order(Call c) {
        int id = c.integer("id", -1);
        for (Data.Order o : data.orders) if (o.id == id && o.merchantId == c.m.id) return o;
        throw fail("订单不存在");
    }

    private Data.Product product(Call c) {
        int id = c.integer("id", -1);
        for (Data.Product p : data.products) if (p.id == id && p.merchantId == c.m.id) return p;
        throw fail("商品不存在");
    }

    private void fillProduct(Data.Product p, Call c) {
        p.name = c.need("name", "商品名不能为空");
        if (p.name.length() > 15) throw fail("商品名不能超过十五个字");
        int categoryId = c.integer("categoryId", -1);
        Data.Category cat = null;
        for (Data.Category k : data.categories) if (k.id == categoryId) cat = k;
        if (cat == null) throw fail("商品类型不存在");
        p.categoryId = cat.id;
        p.categoryName = cat.name;
        p.type = c.integer("type", p.type);
        if (p.type < 1 || p.type > 3) throw fail("商品分类不正确");
        p.price = c.money("price", "商品价格不正确");
        p.oldPrice = c.money("oldPrice", "商品原价不正确");
        p.discount = c.money("discount", "商品折扣不正确");
        if (p.discount.compareTo(BigDecimal.ONE) > 0) throw fail("商品折扣不能大于1");
        p.store = c.integer("store", 0);
        if (p.store <= 0) throw fail("商品库存不能为0");
        p.description = c.str("description");
        if (c.p.containsKey("image")) p.image = c.str("image");
    }

    private BigDecimal sum(Data.Merchant m, Predicate<Data.Record> keep) {
        BigDecimal s = Data.money("0");
        for (Data.Record r : data.records) if (r.merchantId == m.id && keep.test(r)) s = s.add(r.amount);
        return s;
    }

    private Object explainMsg(Call c, boolean execute) {
        String content = c.need("content", "二维码内容为空");
        Map<String, Object> out = new LinkedHashMap<>();
        if (content.startsWith("PICKUP-")) {
            Data.Order o = null;
            for (Data.Order k : data.orders) if (content.equals("PICKUP-" + k.id) && k.merchantId == c.m.id) o = k;
            if (o == null || !"1".equals(o.sendType)) throw fail("无效的取餐码");
            if (o.status == 2) throw fail("订单尚未接单");
            if (o.status != 3) throw fail("该订单" + o.statusStr);
            if (execute) {
                o.setStatus(4);
                return "取餐成功，订单号" + o.identifier;
            }
            out.put("type", 1);
            out.put("msg", "取餐凭证：订单号" + o.identifier + "，共" + o.totalNum + "件商品，确认顾客取餐？");
            return out;
        }
        Data.Customer cu = data.customers.get(content);
        if (cu == null) throw fail("无法识别的二维码");
        if (!execute) {
            out.put("type", cu.type);
            out.put("msg", cu.type == 2 ? "顾客" + cu.name + "的云闪付付款码，请输入收款金额"
                    : "顾客" + cu.name + "的一卡通付款码（余额¥" + cu.balance + "），请输入收款金额");
            return out;
        }
        BigDecimal amount = c.money("amount", "请输入正确的收款金额");
        if (amount.signum() == 0) throw fail("收款金额不能为0");
        if (cu.balance != null) {
            if (cu.balance.compareTo(amount) < 0) throw fail("一卡通余额不足");
            cu.balance = cu.balance.subtract(amount);
        }
        data.record(c.m.id, 2, amount, "扫码收款-" + cu.name, LocalDateTime.now());
        return "收款成功：¥" + amount;
    }

    private void routes() {
        routes.put("front/member/login", c -> {
            String account = c.need("account", "请输入账号");
            Data.Merchant m = byMobile(account);
            if (m == null || !m.password.equals(c.str("password"))) throw fail("账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, m.id);
            return token;
        });
        routes.put("front/validateCode/send", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[短信] " + mobile + " 验证码：" + code + "（类型 " + c.str("type") + "）");
            return "发送成功";
        });
        routes.put("front/member/forgetPassword", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            Data.Merchant m = byMobile(mobile);
            if (m == null) throw fail("该手机号未注册");
            String password = newPassword(c);
            checkCode(mobile, c.str("validateCode"));
            m.password = password;
            return "密码已重置";
        });
        routes.put("front/member/updatePassword", c -> {
            String password = newPassword(c);
            if (!c.str("mobile").isEmpty() && !c.str("mobile").equals(c.m.mobile)) throw fail("请使用绑定的手机号");
            checkCode(c.m.mobile, c.str("validateCode"));
            c.m.password = password;
            return "密码修改成功";
        });
        routes.put("front/member/updateMobile", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            Data.Merchant other = byMobile(mobile);
            if (other != null && other != c.m) throw fail("该手机号已被绑定");
            checkCode(mobile, c.str("validateCode"));
            c.m.mobile = mobile;
            return "换绑成功";
        });
        routes.put("front/member/getMemberInfo", c -> c.m);
        routes.put("front/member/updateMemberInfo", c -> {
            String name = c.need("name", "店名不能为空"), address = c.need("address", "地址不能为空");
            JsonElement week = null, time = null;
            try {
                if (!c.str("businessWeek").isEmpty()) week = new JsonParser().parse(c.str("businessWeek"));
                if (!c.str("businessTime").isEmpty()) time = new JsonParser().parse(c.str("businessTime"));
            } catch (JsonParseException e) {
                throw fail("营业时间格式不正确");
            }
            if (week != null && !week.isJsonObject() || time != null && !time.isJsonArray()) throw fail("营业时间格式不正确");
            c.m.name = name;
            c.m.address = address;
            c.m.description = c.str("description");
            if (week != null) c.m.businessWeek = week;
            if (time != null) c.m.businessTime = time;
            if (c.p.containsKey("image")) c.m.image = c.str("image");
            return c.m;
        });
        routes.put("common/oss/batch", this::upload);
        routes.put("front/common/index/getData", c -> {
            String today = LocalDate.now().toString();
            int count = 0;
            for (Data.Order o : data.orders)
                if (o.merchantId == c.m.id && o.status > 1 && o.status < 99 && o.createTimeStr.startsWith(today)) count++;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("todayOrder", count);
            out.put("todayAmount", sum(c.m, r -> r.type != 3 && r.createTimeStr.startsWith(today)));
            return out;
        });
        routes.put("front/app/queryByVersionCode", c -> {
            Data.Version v = data.versions.get(c.str("type"));
            if (v == null || v.versionCode <= c.integer("versionCode", 0)) throw fail("已是最新版本");
            return v;
        });
        routes.put("front/qrCode/explain/msg", c -> explainMsg(c, false));
        routes.put("front/qrCode/explain", c -> explainMsg(c, true));

        routes.put("front/order/pageQuery", c -> {
            List<String> status = Data.list(c.str("status"));
            String type = c.str("type");
            List<Data.Order> all = filter(data.orders, o -> o.merchantId == c.m.id
                    && (status.isEmpty() || status.contains("" + o.status)) && (type.isEmpty() || type.equals("" + o.type)));
            all.sort(Comparator.comparing((Data.Order o) -> o.createTimeStr).thenComparingInt(o -> o.id).reversed());
            return page(all, c);
        });
        routes.put("front/order/get", this::order);
        routes.put("front/order/send", c -> {
            Data.Order o = order(c);
            if (o.status != 2) throw fail("订单状态已变更，请刷新");
            if (!"1".equals(o.sendType)) {
                o.logisticsCompany = c.need("logisticsCompany", "请填写物流公司");
                o.logisticsNo = c.need("logisticsNo", "请填写物流单号");
                o.sendTime = Data.now();
            }
            o.setStatus(3);
            return o;
        });

        routes.put("web/category/query", c -> data.categories);
        routes.put("front/product/pageQueryByMerchantId", c -> {
            String status = c.str("status"), type = c.str("type");
            List<Data.Product> all = filter(data.products, p -> p.merchantId == c.m.id
                    && (status.isEmpty() || status.equals("" + p.status)) && (type.isEmpty() || type.equals("" + p.type)));
            all.sort(Comparator.comparing((Data.Product p) -> p.id).reversed());
            return page(all, c);
        });
        routes.put("front/product/get", this::product);
        routes.put("front/product/create", c -> {
            Data.Product p = new Data.Product();
            p.merchantId = c.m.id;
            p.type = 1;
            fillProduct(p, c);
            p.id = ++data.nextId;
            p.status = 1;
            data.products.add(p);
            return p;
        });
        routes.put("front/product/update", c -> {
            Data.Product p = product(c), edited = gson.fromJson(gson.toJson(p), Data.Product.class);
            fillProduct(edited, c);
            edited.merchantId = p.merchantId;
            data.products.set(data.products.indexOf(p), edited);
            return edited;
        });
        routes.put("front/product/freeze", c -> {
            Data.Product p = product(c);
            p.status = p.status == 1 ? 0 : 1;
            return p.status == 1 ? "商品已上架" : "商品已下架";
        });

        routes.put("front/coupon/activity/pageQuery", c -> {
            List<String> status = Data.list(c.str("status"));
            List<Data.Coupon> all = filter(data.coupons, k -> k.merchantId == c.m.id
                    && (status.isEmpty() || status.contains("" + k.status)));
            all.sort(Comparator.comparing((Data.Coupon k) -> k.createTimeStr).thenComparingInt(k -> k.id).reversed());
            return page(all, c);
        });
        routes.put("front/coupon/activity/create", c -> {
            Data.Coupon k = new Data.Coupon();
            k.baseAmount = c.money("baseAmount", "满减金额不正确");
            k.subtractAmount = c.money("subtractAmount", "优惠金额不正确");
            k.total = c.integer("total", 0);
            k.day = c.integer("day", 0);
            if (k.baseAmount.signum() == 0 || k.subtractAmount.signum() == 0 || k.total <= 0 || k.day <= 0)
                throw fail("数量金额不能为0");
            if (k.baseAmount.compareTo(k.subtractAmount) < 0) throw fail("满减金额不能小于优惠金额");
            k.id = ++data.nextId;
            k.merchantId = c.m.id;
            k.store = k.total;
            k.status = 1;
            k.createTimeStr = Data.now();
            k.createDateStr = k.createTimeStr.substring(0, 10);
            data.coupons.add(k);
            return k;
        });
        routes.put("front/coupon/activity/close", c -> {
            int id = c.integer("id", -1);
            for (Data.Coupon k : data.coupons) {
                if (k.id != id || k.merchantId != c.m.id) continue;
                if (k.status == 0) throw fail("优惠活动已结束");
                k.status = 0;
                return "优惠活动已关闭";
            }
            throw fail("优惠活动不存在");
        });

        routes.put("front/promotion/getByMerchantId", c -> data.promotionOf(c.m.id));
        routes.put("front/promotion/update", c -> {
            Data.Promotion p = data.promotionOf(c.m.id);
            if (p == null || c.integer("id", -1) != p.id) throw fail("促销活动不存在");
            BigDecimal[] v = new BigDecimal[6];
            for (int i = 0; i < 3; i++) {
                v[2 * i] = c.money("baseAmount" + (i + 1), "满减不能为空");
                v[2 * i + 1] = c.money("subtractAmount" + (i + 1), "满减不能为空");
                if (v[2 * i].compareTo(v[2 * i + 1]) < 0) throw fail("满减金额不能小于减免金额");
            }
            p.baseAmount1 = v[0];
            p.subtractAmount1 = v[1];
            p.baseAmount2 = v[2];
            p.subtractAmount2 = v[3];
            p.baseAmount3 = v[4];
            p.subtractAmount3 = v[5];
            p.updateTimeStr = Data.now();
            return p;
        });

        routes.put("front/wallet/getByMemberId", c -> {
            BigDecimal total = sum(c.m, r -> r.type != 3), cash = sum(c.m, r -> r.type == 3);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("totalAmount", total);
            out.put("cashAmount", cash);
            out.put("ableAmount", total.subtract(cash));
            return out;
        });
        routes.put("front/wallet/record/pageQuery", c -> {
            String start = c.str("startDate"), end = c.str("endDate");
            List<Data.Record> all = filter(data.records, r -> r.merchantId == c.m.id
                    && (start.isEmpty() || r.createTimeStr.substring(0, 10).compareTo(start) >= 0)
                    && (end.isEmpty() || r.createTimeStr.substring(0, 10).compareTo(end) <= 0));
            all.sort(Comparator.comparing((Data.Record r) -> r.createTimeStr).thenComparingInt(r -> r.id).reversed());
            return page(all, c);
        });
    }
}
