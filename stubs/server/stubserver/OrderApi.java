/*
 * Stand-in for the backend's order services: car types and pricing, publishing and listing orders,
 * the driver's progress (driven by the server's hooks, as no driver app exists), location and track,
 * appraisals, complaints and saved routes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

class OrderApi {

    static final String[] STATE_NAMES = {"", "待接单", "已接单", "装货中", "已送达待支付", "已完成", "已取消", "", "运输中"};

    static void register(final StubServer s) {
        final Store st = s.store;

        s.on("50000", r -> {
            List<Store.CarType> items = new ArrayList<Store.CarType>();
            String id = r.s("carTypeId");
            for (Store.CarType t : st.carTypes.values())
                if (id == null || id.isEmpty() || t.carTypeId == r.l("carTypeId")) items.add(t);
            return m("items", items, "numRows", items.size());
        });
        s.on("40001", r -> {
            Store.CarType t = carType(st, r.l("carTypeId"));
            String[] lats = String.valueOf(r.s("desNand")).split(","), lngs = String.valueOf(r.s("desEand")).split(",");
            if (lats.length != lngs.length) throw new Fail(501, "参数格式错误");
            double lat = r.d("srcNand"), lng = r.d("srcEand"), km = 0;
            try {
                for (int i = 0; i < lats.length; i++) {
                    double nextLat = Double.parseDouble(lats[i].trim()), nextLng = Double.parseDouble(lngs[i].trim());
                    km += km(lat, lng, nextLat, nextLng);
                    lat = nextLat;
                    lng = nextLng;
                }
            } catch (NumberFormatException e) {
                throw new Fail(501, "参数格式错误");
            }
            km = Math.round(km * 10) / 10.0;
            long yuan = Math.round(t.startPrice + Math.max(0, km - t.startKm) * t.kmPrice);
            long extraStops = Math.max(0, lats.length - 1 - Long.parseLong(st.configs.get("MORE_WAY_NUMBER").cfgValue));
            return m("distance", String.valueOf(km), "orderAmount", yuan * 100 + extraStops * Long.parseLong(st.configs.get("MORE_WAY_MONEY").cfgValue));
        });
        s.on("40000", r -> {
            Store.CarType t = carType(st, r.l("carTypeId"));
            Store.Order o = new Store.Order();
            o.orderId = st.next();
            o.pubUserId = r.user.userId;
            o.pubUserName = r.user.userName;
            o.pubUserPhone = r.user.phone;
            o.carTypeId = t.carTypeId;
            o.carTypeName = t.carTypeName;
            o.carTypeUrlXm = t.carTypePicUrlXm;
            o.distanceN = r.s("distance");
            o.orderAmount = r.l("orderAmount");
            o.goodsAddrSrc = r.s("goodsAddrSrc");
            o.goodsAddrDes = r.s("goodsAddrDes");
            o.goodsDesc = r.s("goodsDesc");
            o.srcUserName = r.s("srcUserName");
            o.srcUserPhone = r.s("srcUserPhone");
            o.desUserName = r.s("desUserName");
            o.desUserPhone = r.s("desUserPhone");
            o.otherReq = r.s("otherReq");
            o.loadTime = r.s("loadTime");
            o.region = r.s("region");
            o.srcEand = r.s("srcEand");
            o.srcNand = r.s("srcNand");
            o.desEand = r.s("desEand");
            o.desNand = r.s("desNand");
            o.otherDesAddrsOut = addrs(s.gson, r.c.get("otherDesAddrs"));
            o.payWay = r.i("payWay", 1);
            o.createDate = Store.now();
            o.deadline = System.currentTimeMillis() + 600 * 1000;
            state(o, 1);
            st.orders.add(0, o);
            st.message(r.user.phone, 1, "您的订单" + o.orderId + "已发布，正在为您寻找司机");
            return m("info", "Y");
        });
        s.on("40002", r -> {
            List<Integer> states = r.i("orderType", 1) == 2 ? Arrays.asList(5, 6, 7) : Arrays.asList(1, 2, 3, 4, 8);
            List<Store.Order> mine = new ArrayList<Store.Order>();
            for (Store.Order o : st.orders)
                if (o.pubUserId == r.user.userId && states.contains(o.orderState)) mine.add(o.view());
            return page(r, mine, 10);
        });
        s.on("40004", r -> st.order(r.user, r.l("orderId")).view());
        s.on("40003", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            if (r.i("opType", 4) == 5) {
                if (o.orderState != 1) return m("info", "N");
                state(o, 6);
                o.orderStateName = "已关闭";
                st.message(r.user.phone, 1, "订单" + o.orderId + "超时无人接单，已关闭");
            } else {
                if (o.orderState != 1 && o.orderState != 2) throw new Fail(501, "订单当前状态不能取消");
                state(o, 6);
                st.message(r.user.phone, 1, "订单" + o.orderId + "已取消");
            }
            o.endTime = Store.now();
            return m("info", "Y");
        });
        s.on("40007", r -> {
            Store.Driver d = st.driver(r.l("carUserId"));
            return d == null ? m() : m("nand", d.nand, "eand", d.eand);
        });
        s.on("40009", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            List<Store.Point> points = new ArrayList<Store.Point>(o.track);
            if (points.size() < 2) {
                points.clear();
                points.add(point(o.srcNand, o.srcEand, o.createDate));
                points.add(point(o.desNand, o.desEand, o.createDate));
            }
            Collections.reverse(points);
            return m("items", points, "numRows", points.size());
        });

        s.on("20010", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            Store.Driver d = st.driver(o.carDriverId);
            if (d == null) throw new Fail(501, "订单暂无司机");
            int trades = 0, rated = 0, sum = 0;
            for (Store.Order x : st.orders) {
                if (x.carDriverId != d.id) continue;
                if (x.orderState == 5) trades++;
                if (x.cmtDevel != null) {
                    rated++;
                    sum += x.cmtDevel;
                }
            }
            String level = rated == 0 ? "5" : String.format("%.1f", (double) sum / rated);
            return m("userName", d.name, "plateNumber", d.plateNumber, "tradNum", String.valueOf(trades),
                    "commentLevel", level, "userPicUrl", "");
        });
        s.on("50005", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            if (o.orderState != 5) throw new Fail(501, "订单未完成，不能评价");
            o.cmtDevel = r.i("cmtDevel", 5);
            o.cmtDesc = r.s("cmtDesc");
            return m("info", "Y");
        });
        s.on("50007", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            return o.cmtDevel == null ? m("cmtDevel", 0)
                    : m("cmtDesc", o.cmtDesc, "cmtDevel", o.cmtDevel, "orderId", o.orderId, "userId", r.user.userId);
        });
        s.on("50008", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            if (o.complainDesc != null) throw new Fail(501, "已投诉");
            o.complainDesc = String.valueOf(r.s("complainDesc"));
            return m("info", "Y");
        });
        s.on("50009", r -> {
            Store.Order o = st.order(r.user, r.l("orderId"));
            return m("complainDesc", o.complainDesc == null ? "" : o.complainDesc);
        });

        s.on("50010", r -> {
            Store.Route route = null;
            if (r.l("orrId") > 0) route = route(r.user, r.l("orrId"));
            if (route == null) {
                route = new Store.Route();
                route.orrId = st.next();
                r.user.routes.add(0, route);
            }
            route.orrName = r.s("orrName");
            route.goodsAddrSrc = r.s("goodsAddrSrc");
            route.goodsAddrDes = r.s("goodsAddrDes");
            route.srcUserName = r.s("srcUserName");
            route.srcUserPhone = r.s("srcUserPhone");
            route.desUserName = r.s("desUserName");
            route.desUserPhone = r.s("desUserPhone");
            route.srcNand = r.d("srcNand");
            route.srcEand = r.d("srcEand");
            route.desNand = r.d("desNand");
            route.desEand = r.d("desEand");
            route.oftenOtherAddressOut = addrs(s.gson, r.c.get("oftenOtherAddress"));
            route.desNum = 1 + route.oftenOtherAddressOut.size();
            return m("info", "Y");
        });
        s.on("50011", r -> page(r, r.user.routes, 10));
        s.on("50012", r -> m("info", r.user.routes.remove(route(r.user, r.l("orrId"))) ? "Y" : "N"));
        s.on("50013", r -> route(r.user, r.l("orrId")));
    }

    private static Store.CarType carType(Store st, long id) {
        Store.CarType t = st.carTypes.get(id);
        if (t == null) throw new Fail(501, "车型不存在");
        return t;
    }

    /** The caller's route with this id. */
    private static Store.Route route(Store.User u, long orrId) {
        for (Store.Route route : u.routes) if (route.orrId == orrId) return route;
        throw new Fail(501, "路线不存在");
    }

    /** Via addresses as a JSON array, a string holding one, or a dumped org.json.JSONArray. */
    static List<Store.Addr> addrs(Gson gson, JsonElement e) {
        List<Store.Addr> out = new ArrayList<Store.Addr>();
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("values")) e = e.getAsJsonObject().get("values");
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonObject() && x.getAsJsonObject().has("nameValuePairs")) x = x.getAsJsonObject().get("nameValuePairs");
            out.add(gson.fromJson(x, Store.Addr.class));
        }
        return out;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static void state(Store.Order o, int state) {
        o.orderState = state;
        o.orderStateName = STATE_NAMES[state];
    }

    private static Store.Point point(String nand, String eand, String date) {
        Store.Point p = new Store.Point();
        p.nand = nand;
        p.eand = eand;
        p.createDate = date;
        return p;
    }

    private static double coord(String v, double def) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The driver is now at (lat, lng): his location and the order's track follow. */
    private static void move(Store.Order o, Store.Driver d, double lat, double lng) {
        d.nand = String.valueOf(Math.round(lat * 1e6) / 1e6);
        d.eand = String.valueOf(Math.round(lng * 1e6) / 1e6);
        o.track.add(point(d.nand, d.eand, Store.now()));
    }

    static void take(Store st, long orderId) {
        Store.Order o = st.order(orderId);
        if (o.orderState != 1) throw new IllegalStateException("order " + orderId + " is in state " + o.orderState);
        Store.Driver d = st.drivers.get((int) (orderId % st.drivers.size()));
        o.carDriverId = d.id;
        o.carDriverName = d.name;
        o.carDriverPhone = d.phone;
        o.plateNumber = d.plateNumber;
        move(o, d, coord(o.srcNand, 39.915) + 0.01, coord(o.srcEand, 116.404) + 0.01);
        state(o, 2);
        st.message(o.pubUserPhone, 1, "司机" + d.name + "(" + d.plateNumber + ")已接单，订单号" + o.orderId);
    }

    static void advance(Store st, long orderId, int state) {
        Store.Order o = st.order(orderId);
        int from = state == 3 ? 2 : state == 8 ? 3 : state == 4 ? 8 : -1;
        if (o.orderState != from) throw new IllegalStateException("order " + orderId + " can't go from " + o.orderState + " to " + state);
        Store.Driver d = st.driver(o.carDriverId);
        double srcLat = coord(o.srcNand, 39.915), srcLng = coord(o.srcEand, 116.404);
        double desLat = coord(o.desNand, srcLat), desLng = coord(o.desEand, srcLng);
        if (state == 3) move(o, d, srcLat, srcLng);
        else if (state == 8) move(o, d, (srcLat + desLat) / 2, (srcLng + desLng) / 2);
        else move(o, d, desLat, desLng);
        state(o, state);
        String text = state == 3 ? "司机已到达装货地，正在装货" : state == 8 ? "货物运输中" : "货物已送达，请支付运费";
        if (state == 4 && o.payWay != 2) {
            state(o, 5);
            o.payState = 1;
            o.endTime = Store.now();
            text = "货物已送达，订单已完成";
        }
        st.message(o.pubUserPhone, 1, text + "，订单号" + o.orderId);
    }
}
