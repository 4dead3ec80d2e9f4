// Stand-in for the app's back end, which cannot be had: the in-memory state and its demo data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Data {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Merchant {
        int id;
        String mobile;
        transient String password;
        String name, image, address, description;
        JsonElement businessWeek, businessTime;
        int guardId;
    }

    static class Category {
        int id;
        String name;
    }

    static class Product {
        int id, type, categoryId, store, status;
        String categoryName, name, description, image;
        BigDecimal price, oldPrice, discount;
        transient int merchantId;
    }

    static class Item {
        int productId, num;
        String name, image;
        BigDecimal price;
    }

    static class Order {
        int id, type, status, payType, totalNum;
        String identifier, statusStr, sendType, createTimeStr, sendTime, selfPickAddress, receiveAddress,
                logisticsCompany, logisticsNo;
        BigDecimal payAmount, promotionSubtractAmount, couponSubtractAmount;
        List<Item> orderProductVOS = new ArrayList<>();
        transient int merchantId;

        void setStatus(int status) {
            this.status = status;
            boolean self = "1".equals(sendType);
            switch (status) {
                case 1: statusStr = "待付款"; break;
                case 2: statusStr = self ? "待接单" : "待发货"; break;
                case 3: statusStr = self ? "待自提" : "配送中"; break;
                case 4: statusStr = "已完成"; break;
                case 5: statusStr = "已评价"; break;
                default: statusStr = "已取消";
            }
        }
    }

    static class Coupon {
        int id, total, store, day, status;
        BigDecimal baseAmount, subtractAmount;
        String createDateStr, createTimeStr;
        transient int merchantId;
    }

    static class Promotion {
        int id, merchantId, guardId;
        BigDecimal baseAmount1, subtractAmount1, baseAmount2, subtractAmount2, baseAmount3, subtractAmount3;
        String updateTimeStr;
    }

    static class Record {
        int id, type; // 1 订单收入, 2 扫码收款, 3 提现
        BigDecimal amount;
        String remark, createTimeStr;
        transient int merchantId;
    }

    static class Customer {
        String name;
        int type; // 2 云闪付付款码, 3 一卡通付款码
        BigDecimal balance;
    }

    static class Version {
        int versionCode;
        String versionName, url, remark;
    }

    final List<Merchant> merchants = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Promotion> promotions = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, Customer> customers = new HashMap<>();
    final Map<String, Version> versions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nextId = 100;

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A moment of the day {@code days} ago; today's moments lie between midnight and now. */
    static LocalDateTime at(int days, int minutes) {
        LocalDateTime now = LocalDateTime.now();
        if (days > 0) return now.toLocalDate().minusDays(days).atTime(11, 0).plusMinutes(minutes);
        LocalDateTime t = now.minusMinutes(minutes);
        return t.toLocalDate().equals(now.toLocalDate()) ? t : now.toLocalDate().atStartOfDay();
    }

    Promotion promotionOf(int merchantId) {
        for (Promotion p : promotions) if (p.merchantId == merchantId) return p;
        return null;
    }

    Record record(int merchantId, int type, BigDecimal amount, String remark, LocalDateTime time) {
        Record r = new Record();
        r.id = ++nextId;
        r.merchantId = merchantId;
        r.type = type;
        r.amount = amount;
        r.remark = remark;
        r.createTimeStr = time.format(TIME);
        records.add(r);
        return r;
    }

    static Data demo(String base) {
        Data d = new Data();
        Merchant m = new Merchant();
        m.id = 1;
        m.mobile = "13800000000";
        m.password = "123456";
        m.name = "湘味小厨（一食堂店）";
        m.image = base + "files/shop.png";
        m.address = "学府路88号第一食堂二楼12号窗口";
        m.description = "家常湘菜、面食与素食套餐，支持自提与校内配送。";
        m.businessWeek = new JsonParser().parse("{\"周一\":\"1\",\"周二\":\"1\",\"周三\":\"1\",\"周四\":\"1\",\"周五\":\"1\",\"周六\":\"0\",\"周日\":\"0\"}");
        m.businessTime = new JsonParser().parse("[{\"startTime\":\"07:00:00\",\"endTime\":\"13:30:00\"},{\"startTime\":\"16:30:00\",\"endTime\":\"20:00:00\"}]");
        m.guardId = 3;
        d.merchants.add(m);
        d.files.put("shop.png", png(0xE5734A));

        String[] cats = {"主食", "小吃", "饮品", "套餐", "甜点", "汤品"};
        for (int i = 0; i < cats.length; i++) {
            Category c = new Category();
            c.id = i + 1;
            c.name = cats[i];
            d.categories.add(c);
        }
        // type, category, name, price, oldPrice, discount, store, status
        Object[][] ps = {
                {1, 1, "红烧牛肉面", "18", "22", "0.9", 100, 1},
                {1, 1, "扬州炒饭", "15", "18", "0.95", 80, 1},
                {1, 3, "酸梅汤", "6", "8", "1", 200, 1},
                {1, 4, "鸡腿套餐", "25", "30", "0.85", 50, 0},
                {2, 4, "国学经典套餐", "32", "38", "0.9", 40, 1},
                {2, 5, "桂花糕", "12", "15", "1", 60, 0},
                {3, 1, "罗汉斋", "22", "26", "1", 30, 1},
                {3, 1, "素三鲜饺子", "16", "18", "1", 70, 1},
                {3, 6, "菌菇汤", "10", "12", "1", 90, 0}};
        for (int i = 0; i < ps.length; i++) {
            Product p = new Product();
            p.id = i + 1;
            p.merchantId = 1;
            p.type = (Integer) ps[i][0];
            p.categoryId = (Integer) ps[i][1];
            p.categoryName = cats[p.categoryId - 1];
            p.name = (String) ps[i][2];
            p.price = money((String) ps[i][3]);
            p.oldPrice = money((String) ps[i][4]);
            p.discount = money((String) ps[i][5]);
            p.store = (Integer) ps[i][6];
            p.status = (Integer) ps[i][7];
            p.description = p.name + "，现点现做。";
            p.image = base + "files/p" + p.id + ".png";
            d.products.add(p);
            d.files.put("p" + p.id + ".png", png(0x3366CC + p.id * 0x151509));
        }

        Promotion pr = new Promotion();
        pr.id = 1;
        pr.merchantId = 1;
        pr.guardId = m.guardId;
        pr.baseAmount1 = money("30");
        pr.subtractAmount1 = money("3");
        pr.baseAmount2 = money("50");
        pr.subtractAmount2 = money("6");
        pr.baseAmount3 = money("100");
        pr.subtractAmount3 = money("15");
        pr.updateTimeStr = at(12, 0).format(TIME);
        d.promotions.add(pr);

        // type, status, sendType, days ago, minutes, coupon, items (productId, num)...
        Object[][] os = {
                {1, 1, "2", 0, 20, "0", 1, 1},
                {1, 2, "1", 0, 35, "0", 1, 1, 3, 2},
                {1, 2, "2", 0, 50, "5", 2, 2, 3, 1},
                {1, 3, "1", 0, 80, "0", 1, 2},
                {1, 3, "2", 1, 30, "0", 2, 1, 3, 1},
                {1, 4, "1", 2, 0, "0", 1, 1},
                {1, 5, "2", 5, 40, "5", 4, 2},
                {1, 99, "1", 6, 10, "0", 2, 1},
                {2, 2, "1", 0, 65, "0", 5, 1},
                {2, 3, "2", 1, 90, "0", 5, 2, 6, 1},
                {2, 4, "1", 3, 15, "0", 6, 2},
                {3, 2, "2", 0, 45, "0", 7, 1, 9, 1},
                {3, 3, "1", 0, 95, "0", 8, 2},
                {3, 4, "2", 8, 5, "0", 7, 2, 8, 1},
                {1, 4, "1", 10, 20, "0", 1, 1},
                {1, 5, "2", 11, 30, "0", 2, 1, 4, 1},
                {1, 4, "1", 12, 40, "0", 3, 2},
                {1, 5, "1", 13, 15, "0", 1, 2},
                {1, 4, "2", 14, 50, "0", 4, 1}};
        for (int i = 0; i < os.length; i++) {
            Object[] r = os[i];
            LocalDateTime t = at((Integer) r[3], (Integer) r[4]);
            Order o = new Order();
            o.id = i + 1;
            o.merchantId = 1;
            o.type = (Integer) r[0];
            o.sendType = (String) r[2];
            o.setStatus((Integer) r[1]);
            o.identifier = "SC" + t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + String.format("%02d", o.id);
            o.createTimeStr = t.format(TIME);
            o.payType = o.id % 2 + 1;
            BigDecimal sum = BigDecimal.ZERO;
            for (int k = 6; k < r.length; k += 2) {
                Product p = d.products.get((Integer) r[k] - 1);
                Item it = new Item();
                it.productId = p.id;
                it.name = p.name;
                it.image = p.image;
                it.price = p.price;
                it.num = (Integer) r[k + 1];
                o.totalNum += it.num;
                sum = sum.add(p.price.multiply(new BigDecimal(it.num)));
                o.orderProductVOS.add(it);
            }
            o.promotionSubtractAmount = sum.compareTo(pr.baseAmount3) >= 0 ? pr.subtractAmount3
                    : sum.compareTo(pr.baseAmount2) >= 0 ? pr.subtractAmount2
                    : sum.compareTo(pr.baseAmount1) >= 0 ? pr.subtractAmount1 : money("0");
            o.couponSubtractAmount = money((String) r[5]);
            o.payAmount = sum.subtract(o.promotionSubtractAmount).subtract(o.couponSubtractAmount);
            if ("1".equals(o.sendType)) {
                o.selfPickAddress = m.address;
            } else {
                o.receiveAddress = "学生公寓" + (o.id % 5 + 1) + "栋50" + o.id % 9 + " 王同学 13912341234";
                if (o.status > 2 && o.status < 99) {
                    o.logisticsCompany = "校园跑腿";
                    o.logisticsNo = "PS" + o.identifier.substring(2);
                    o.sendTime = t.plusMinutes(25).format(TIME);
                }
            }
            d.orders.add(o);
            if (o.status > 1 && o.status < 99) d.record(1, 1, o.payAmount, "订单收入 " + o.identifier, t.plusMinutes(1));
        }
        d.record(1, 2, money("12"), "扫码收款-张三", at(0, 10));
        d.record(1, 2, money("8.5"), "扫码收款-李四", at(2, 120));
        d.record(1, 2, money("26"), "扫码收款-张三", at(4, 60));
        d.record(1, 3, money("50"), "提现到银行卡(尾号6688)", at(4, 300));
        d.record(1, 2, money("15"), "扫码收款-李四", at(9, 30));

        // base, subtract, total, store, day, status, days ago
        Object[][] cs = {
                {"20", "3", 200, 0, 7, 0, 40},
                {"100", "20", 30, 12, 30, 0, 20},
                {"30", "5", 100, 62, 30, 1, 10},
                {"50", "10", 50, 50, 15, 1, 1}};
        for (Object[] r : cs) {
            Coupon c = new Coupon();
            c.id = ++d.nextId;
            c.merchantId = 1;
            c.baseAmount = money((String) r[0]);
            c.subtractAmount = money((String) r[1]);
            c.total = (Integer) r[2];
            c.store = (Integer) r[3];
            c.day = (Integer) r[4];
            c.status = (Integer) r[5];
            LocalDateTime t = at((Integer) r[6], 0);
            c.createTimeStr = t.format(TIME);
            c.createDateStr = c.createTimeStr.substring(0, 10);
            d.coupons.add(c);
        }

        Customer zhang = new Customer();
        zhang.name = "张三";
        zhang.type = 2;
        d.customers.put("PAY-1001", zhang);
        Customer li = new Customer();
        li.name = "李四";
        li.type = 3;
        li.balance = money("50");
        d.customers.put("PAY-1002", li);

        Version v = new Version();
        v.versionCode = 2;
        v.versionName = "1.1.0";
        v.url = base + "files/smart_canteen_sh.apk";
        v.remark = "1. 订单配送可填写物流信息\n2. 修复已知问题";
        d.versions.put("4", v);
        byte[] emptyZip = new byte[22];
        System.arraycopy(new byte[]{0x50, 0x4b, 0x05, 0x06}, 0, emptyZip, 0, 4);
        d.files.put("smart_canteen_sh.apk", emptyZip);
        return d;
    }

    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(rgb & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static List<String> list(String csv) {
        return csv == null || csv.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(csv.split("\\s*,\\s*"));
    }
}
