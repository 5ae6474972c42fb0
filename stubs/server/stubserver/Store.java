/*
 * Stand-in for the backend's database: the in-memory state of the stand-in server (users, orders,
 * drivers, wallets, catalogues) and its seed data. Field names follow the app's beans, so entities
 * are sent as they are; transient fields stay on the server.
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Store {

    static class Captcha {
        String code;
        long expires;
    }

    static class User {
        long userId;
        String phone, userName = "", userPic = "", userPicUrl = "", payPwd, pushAppId, pushChannelId;
        int msgOn = 2;
        long balance, integraBalance;
        Card card;
        List<Record> records = new ArrayList<Record>();
        List<Coupon> coupons = new ArrayList<Coupon>();
        List<CommonDriver> drivers = new ArrayList<CommonDriver>();
        List<CommonAddr> addrs = new ArrayList<CommonAddr>();
        List<Route> routes = new ArrayList<Route>();
    }

    /** An account record (30014 item; 30015 item with costType as a number). */
    static class Record {
        long accountId;
        String amount, costTypeName, createTime, currentAmount, subjectsName;
        int costType, type;
        transient long at;
    }

    static class Coupon {
        String couponName, couponTypeName = "代金券", createDate, endDate, ruleDes, statusName, vaildDate;
        double couponPrice;
        int couponType = 1, status;
    }

    static class Card {
        String acctName, provinceName, acctNo, cityName, identification, stsName, idCode, bankName, stsDate, bankId, billId;
        long relSeq, acctId, userId;
        int sts;
    }

    static class CommonDriver {
        long driverId;
        String driverName, driverPhone;
    }

    static class CommonAddr {
        long addrId;
        String addrInfo, nand, eand;
        transient String region;
    }

    /** An address with contact: the app's AddressInfo and OtherDesAddrsOutItemBean alike. */
    static class Addr {
        String receiveAddr, linkName, linkPhone, desNandTo, desEandTo;
    }

    static class Route {
        long orrId;
        int desNum;
        String orrName, goodsAddrSrc, goodsAddrDes, srcUserName, srcUserPhone, desUserName, desUserPhone;
        double srcNand, srcEand, desNand, desEand;
        List<Addr> oftenOtherAddressOut = new ArrayList<Addr>();
    }

    static class Point {
        String createDate, eand, nand;
    }

    static class Driver {
        long id;
        String name, phone, plateNumber, nand, eand;
    }

    static class Order {
        long carDriverId, carTypeId, orderId, pubUserId, endSec, orderAmount;
        int orderState, payState, payWay;
        String carDriverName = "", carDriverPhone = "", carTypeName, carTypeUrlXm, createDate, desUserName,
                desUserPhone, distanceN, endTime = "", goodsAddrDes, goodsAddrSrc, goodsDesc, loadTime,
                orderStateName, otherReq, plateNumber = "", pubUserName, pubUserPhone, region, srcUserName,
                srcUserPhone, desEand, desNand, srcEand, srcNand;
        List<Addr> otherDesAddrsOut = new ArrayList<Addr>();
        transient long deadline;
        transient List<Point> track = new ArrayList<Point>();
        transient Integer cmtDevel;
        transient String cmtDesc, complainDesc;

        /** The order as sent: endSec is the countdown left while waiting for a driver. */
        Order view() {
            endSec = orderState == 1 ? Math.max(0, (deadline - System.currentTimeMillis()) / 1000) : 0;
            return this;
        }
    }

    static class Message {
        String createDate, sendDate, smsContent, smsTypeName;
        long smsId;
        int smsType;
        transient String phone;
    }

    static class Flow {
        long flowId, userId, money;
        String channel;
        boolean settled;
    }

    static class CarType {
        String carLoad, carTypeName, carTypePic, carTypePicUrl, carTypePicUrlXm, square;
        long carTypeId, kmPrice, startPrice;
        float startKm = 5;
    }

    static class StaticInfo {
        String codeDesc, codeName, codeValue;
        int sortId;

        StaticInfo(int sortId, String codeName, String codeValue, String codeDesc) {
            this.sortId = sortId;
            this.codeName = codeName;
            this.codeValue = codeValue;
            this.codeDesc = codeDesc;
        }
    }

    static class Cfg {
        long cfgId;
        String cfgName, cfgRemark, cfgValue;
        int cfgSystem;

        Cfg(long cfgId, String cfgName, String cfgValue, String cfgRemark, int cfgSystem) {
            this.cfgId = cfgId;
            this.cfgName = cfgName;
            this.cfgValue = cfgValue;
            this.cfgRemark = cfgRemark;
            this.cfgSystem = cfgSystem;
        }
    }

    final String base;
    final Random random = new Random();
    long seq = 1000;

    final Map<String, User> users = new HashMap<String, User>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final Map<String, Captcha> captchas = new HashMap<String, Captcha>();
    final List<Order> orders = new ArrayList<Order>();
    final List<Driver> drivers = new ArrayList<Driver>();
    final List<Message> messages = new ArrayList<Message>();
    final List<Flow> flows = new ArrayList<Flow>();
    final Map<String, String> uploads = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<Long, CarType> carTypes = new LinkedHashMap<Long, CarType>();
    final Map<String, List<StaticInfo>> statics = new HashMap<String, List<StaticInfo>>();
    final Map<String, Cfg> configs = new LinkedHashMap<String, Cfg>();

    Store(String base) {
        this.base = base;
        carType(1, "小面包车", "0.6吨", "2.6立方米", 30, 3);
        carType(2, "中面包车", "1吨", "4.5立方米", 45, 4);
        carType(3, "小货车", "1.5吨", "8立方米", 80, 5);
        carType(4, "中货车", "3吨", "15立方米", 150, 7);
        driver(9001, "张师傅", "13900000001", "京A12345");
        driver(9002, "李师傅", "13900000002", "京B23456");
        driver(9003, "王师傅", "13900000003", "沪C34567");
        statics("OTHER_REQ", new StaticInfo(1, "需要搬运", "1", ""), new StaticInfo(2, "需要回单", "2", ""),
                new StaticInfo(3, "需要发票", "3", ""), new StaticInfo(4, "需要押车", "4", ""));
        statics("ANDROID_LOAD_PICTURE_WO", new StaticInfo(1, "启动图720", base + "/files/splash1.png", ""),
                new StaticInfo(2, "启动图1080", base + "/files/splash2.png", ""));
        statics("COMMENT_LEVEL", new StaticInfo(1, "非常不满意", "1", "迟到严重、态度恶劣、货物损坏、乱收费用"),
                new StaticInfo(2, "不满意", "2", "迟到、态度冷淡、装卸粗暴、车内脏乱"),
                new StaticInfo(3, "一般", "3", "基本准时、态度一般、货物完好、车况一般"),
                new StaticInfo(4, "满意", "4", "准时到达、态度友好、货物完好、车况良好"),
                new StaticInfo(5, "非常满意", "5", "准时到达、服务热情、主动搬运、货物完好、车况良好"));
        statics("BANK_TYPE", new StaticInfo(1, "中国工商银行", "102", ""), new StaticInfo(2, "中国农业银行", "103", ""),
                new StaticInfo(3, "中国银行", "104", ""), new StaticInfo(4, "中国建设银行", "105", ""));
        statics("QUERY_ACCOUNT", new StaticInfo(1, "全部", "1", ""), new StaticInfo(2, "近一周", "2", ""),
                new StaticInfo(3, "近一月", "3", ""), new StaticInfo(4, "近三月", "4", ""));
        String[][] cfgs = {
                {"APP_VERSION_ANDROID", "1", base + "/files/hwotc.apk"},
                {"STATIC_DATA_VERSION", "1", ""},
                {"MAX_WAY_SHU", "5", "最多途经点数"},
                {"MORE_WAY_NUMBER", "2", "免费途经点数"},
                {"MORE_WAY_MONEY", "1000", "每多一个途经点加收(分)"},
                {"WOTC_TI_XIAN_MAX_MONEY", "5000000", "单笔提现上限(分)"},
                {"WOTC_TI_XIAN_MIN_MONEY", "1000", "单笔提现下限(分)"},
                {"MODIFY_PASS_ERROR_TIMES", "5", "支付密码错误次数上限"},
                {"MODIFY_PASS_SUCCESS_TIMES", "3", "每日修改支付密码次数上限"},
                {"UPDATE_VERSION_DESC", "<p>1.修复已知问题</p><p>2.优化使用体验</p>", ""},
                {"WOTC_ADVERT_GOOD", base + "/files/advert.html", ""},
                {"WOTC_INSTRUCT_GOOD", base + "/files/help.html", ""},
                {"WOTC_INVITE_HZ_WO", "邀请好友注册，双方各得优惠券一张，下载：" + base + "/files/share.html", ""},
                {"WOTC_SHARE_HZ", "同城货运，一键叫车，快来试试吧", ""},
                {"WOTC_SHARE_HZ_URL_WO", base + "/files/share.html", ""}};
        for (String[] c : cfgs) configs.put(c[0], new Cfg(configs.size() + 1, c[0], c[1], c[2], 0));
        files.put("hwotc.apk", apk());
        html("advert.html", "货运优惠活动");
        html("help.html", "货主须知");
        html("share.html", "同城货运");
    }

    private void carType(long id, String name, String load, String square, long startPrice, long kmPrice) {
        CarType t = new CarType();
        t.carTypeId = id;
        t.carTypeName = name;
        t.carLoad = load;
        t.square = square;
        t.startPrice = startPrice;
        t.kmPrice = kmPrice;
        t.carTypePic = "car" + id + ".png";
        t.carTypePicUrl = base + "/files/car" + id + ".png";
        t.carTypePicUrlXm = base + "/files/car" + id + "_xm.png";
        carTypes.put(id, t);
    }

    private void driver(long id, String name, String phone, String plate) {
        Driver d = new Driver();
        d.id = id;
        d.name = name;
        d.phone = phone;
        d.plateNumber = plate;
        d.nand = "39.915";
        d.eand = "116.404";
        drivers.add(d);
    }

    private void statics(String type, StaticInfo... infos) {
        List<StaticInfo> list = new ArrayList<StaticInfo>();
        for (StaticInfo i : infos) list.add(i);
        statics.put(type, list);
    }

    private void html(String name, String title) {
        files.put(name, ("<html><body><h1>" + title + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A zip-headed blob of 64 KB, enough for the multi-part download to split. */
    private static byte[] apk() {
        byte[] b = new byte[64 * 1024];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + 7);
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        return b;
    }

    /** Bytes of /files/<name>: stored files, or a solid placeholder for car and splash images. */
    byte[] file(String name) {
        if (files.containsKey(name)) return files.get(name);
        if (!name.matches("(car|splash)[0-9a-z_]*\\.png")) return null;
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(name.startsWith("car") ? 0x2E7D32 : 0x1565C0));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return null;
        }
        files.put(name, out.toByteArray());
        return files.get(name);
    }

    long next() {
        return ++seq;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at));
    }

    /** The user of this phone, created with a welcome balance and coupons on first login. */
    User user(String phone) {
        User u = users.get(phone);
        if (u != null) return u;
        u = new User();
        u.userId = next();
        u.phone = phone;
        u.integraBalance = 100;
        users.put(phone, u);
        record(u, 2, 20000, "新用户奖励");
        long day = 24L * 3600 * 1000, t = System.currentTimeMillis();
        coupon(u, "新用户专享券", 1000, "首单立减10元", t + 30 * day);
        coupon(u, "满100减20券", 2000, "订单满100元可用", t + 15 * day);
        coupon(u, "运费折扣券", 500, "任意订单可用", t + 7 * day);
        coupon(u, "春节特惠券", 1500, "活动期间可用", t - 10 * day);
        return u;
    }

    private void coupon(User u, String name, double price, String rule, long end) {
        Coupon c = new Coupon();
        c.couponName = name;
        c.couponPrice = price;
        c.ruleDes = rule;
        c.createDate = time(end - 30L * 24 * 3600 * 1000);
        c.endDate = time(end).substring(0, 10);
        c.vaildDate = c.createDate.substring(0, 10) + "至" + c.endDate;
        boolean usable = end > System.currentTimeMillis();
        c.status = usable ? 1 : 2;
        c.statusName = usable ? "可用" : "已过期";
        u.coupons.add(c);
    }

    /** Moves money in (costType 2) or out (1) of the wallet and records it. */
    void record(User u, int costType, long amount, String subject) {
        u.balance += costType == 2 ? amount : -amount;
        Record r = new Record();
        r.accountId = next();
        r.costType = r.type = costType;
        r.costTypeName = costType == 2 ? "收入" : "支出";
        r.amount = String.valueOf(amount);
        r.currentAmount = String.valueOf(u.balance);
        r.subjectsName = subject;
        r.at = System.currentTimeMillis();
        r.createTime = time(r.at);
        u.records.add(0, r);
    }

    /** A message to the phone: smsType 1 order, 2 account. */
    void message(String phone, int type, String text) {
        Message m = new Message();
        m.smsId = next();
        m.phone = phone;
        m.smsType = type;
        m.smsTypeName = type == 1 ? "订单消息" : "账户消息";
        m.smsContent = text;
        m.createDate = m.sendDate = now();
        messages.add(0, m);
    }

    Order order(User u, long orderId) {
        for (Order o : orders) if (o.orderId == orderId && o.pubUserId == u.userId) return o;
        throw new StubServer.Fail(501, "订单不存在");
    }

    Order order(long orderId) {
        for (Order o : orders) if (o.orderId == orderId) return o;
        throw new IllegalArgumentException("no order " + orderId);
    }

    Driver driver(long id) {
        for (Driver d : drivers) if (d.id == id) return d;
        return null;
    }
}
