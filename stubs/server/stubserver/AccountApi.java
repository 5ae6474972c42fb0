/*
 * Stand-in for the backend's account services: login and SMS codes, profile, uploads, static data and
 * configs, messages, push binding, common drivers and common addresses.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

class AccountApi {

    static void register(final StubServer s) {
        final Store st = s.store;

        s.on("10001", r -> {
            String phone = r.s("userPhone");
            if (phone == null || phone.trim().isEmpty()) throw new Fail(501, "请输入手机号码");
            Store.Captcha c = new Store.Captcha();
            c.code = String.format("%06d", st.random.nextInt(1000000));
            c.expires = System.currentTimeMillis() + 5 * 60 * 1000;
            st.captchas.put(phone.trim(), c);
            return null;
        });
        s.on("10000", r -> {
            String phone = String.valueOf(r.s("userPhone")).trim();
            Store.Captcha c = st.captchas.get(phone);
            if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(r.s("validCode")))
                throw new Fail(501, "验证码错误");
            st.captchas.remove(phone);
            Store.User u = st.user(phone);
            if (r.s("pushAppId") != null) u.pushAppId = r.s("pushAppId");
            if (r.s("pushChannelId") != null) u.pushChannelId = r.s("pushChannelId");
            String token = Long.toHexString(st.random.nextLong()) + Long.toHexString(st.next());
            st.tokens.put(token, u);
            return m("tokenId", token, "userId", u.userId, "userPic", u.userPicUrl, "userPhone", u.phone,
                    "userName", u.userName);
        });
        s.on("10006", r -> {
            st.tokens.remove(r.token);
            return m("info", "Y");
        });
        s.on("10002", r -> {
            List<Store.StaticInfo> items = st.statics.get(r.s("codeType"));
            if (items == null) items = new ArrayList<Store.StaticInfo>();
            return m("items", items, "numRows", items.size());
        });
        s.on("10003", r -> {
            Store.Cfg c = st.configs.get(r.s("cfgName"));
            if (c == null) throw new Fail(501, "配置不存在");
            return c;
        });
        s.on("10005", r -> m("items", new ArrayList<Store.Cfg>(st.configs.values()), "numRows", st.configs.size()));
        s.on("10004", r -> {
            if (r.file == null || r.file.length == 0) throw new Fail(501, "没有文件");
            String flowId = String.valueOf(st.next());
            String name = "upload_" + flowId + ".jpg";
            st.files.put(name, r.file);
            st.uploads.put(flowId, st.base + "/files/" + name);
            return m("flowId", flowId, "picUrl", "files/" + name, "picFullUrl", st.base + "/files/" + name);
        });

        s.on("20000", r -> m("userPicUrl", r.user.userPicUrl, "userName", r.user.userName, "userPhone", r.user.phone));
        s.on("20001", r -> {
            Store.User u = r.user;
            if (r.s("userName") != null) u.userName = r.s("userName");
            String pic = r.s("userPic");
            if (pic != null || r.s("userPicUrl") != null) {
                String url = st.uploads.get(pic);
                if (url == null && r.s("userPicUrl") != null && st.files.containsKey(r.s("userPicUrl").replace("files/", "")))
                    url = st.base + "/" + r.s("userPicUrl");
                if (url == null) return m("isSuccess", "N");
                u.userPic = pic;
                u.userPicUrl = url;
            }
            return m("isSuccess", "Y");
        });
        s.on("20012", r -> {
            r.user.msgOn = r.i("opType", r.user.msgOn);
            return m("info", "Y");
        });
        s.on("50004", r -> {
            r.user.pushAppId = r.s("pushAppId");
            r.user.pushChannelId = r.s("pushChannelId");
            return m("info", "Y", "pushRelatId", st.next());
        });
        s.on("50001", r -> {
            List<Store.Message> mine = new ArrayList<Store.Message>();
            for (Store.Message msg : st.messages) if (msg.phone.equals(r.user.phone)) mine.add(msg);
            return page(r, mine, 10);
        });

        s.on("20005", r -> page(r, r.user.drivers, 10));
        s.on("20006", r -> {
            String phone = r.s("driverPhone");
            if (phone == null || phone.isEmpty()) return m("isSuccess", "N");
            for (Store.CommonDriver d : r.user.drivers) if (d.driverPhone.equals(phone)) return m("isSuccess", "N");
            Store.CommonDriver d = new Store.CommonDriver();
            d.driverId = st.next();
            d.driverName = r.s("driverName");
            d.driverPhone = phone;
            r.user.drivers.add(0, d);
            return m("isSuccess", "Y");
        });
        s.on("20004", r -> {
            for (Iterator<Store.CommonDriver> it = r.user.drivers.iterator(); it.hasNext(); )
                if (it.next().driverId == r.l("driverId")) {
                    it.remove();
                    return m("isSuccess", "Y");
                }
            return m("isSuccess", "N");
        });
        s.on("20009", r -> page(r, r.user.addrs, 10));
        s.on("20008", r -> {
            Store.CommonAddr a = new Store.CommonAddr();
            a.addrId = st.next();
            a.addrInfo = r.s("addrInfo");
            a.nand = String.valueOf(r.d("nand"));
            a.eand = String.valueOf(r.d("eand"));
            a.region = r.s("region");
            r.user.addrs.add(0, a);
            return m("isSuccess", "Y");
        });
        s.on("20007", r -> {
            for (Iterator<Store.CommonAddr> it = r.user.addrs.iterator(); it.hasNext(); )
                if (it.next().addrId == r.l("addrId")) {
                    it.remove();
                    return m("isSuccess", "Y");
                }
            return m("isSuccess", "N");
        });
    }
}
