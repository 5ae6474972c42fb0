/*
 * Stand-in for the backend's wallet services: balance, coupons, pay password, bank card, recharge
 * flows (paid only once the payment network settles them, see StubServer.settle), withdrawal,
 * account records and paying an order from the balance.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

class WalletApi {

    static void register(final StubServer s) {
        final Store st = s.store;

        s.on("30000", r -> {
            int usable = 0;
            for (Store.Coupon c : r.user.coupons) if (c.status == 1) usable++;
            return m("balance", r.user.balance, "couponCount", usable, "integraBalance", r.user.integraBalance,
                    "isBindCard", r.user.card == null ? "N" : "Y");
        });
        s.on("30001", r -> {
            int status = r.i("type", 1);
            List<Store.Coupon> list = new ArrayList<Store.Coupon>();
            for (Store.Coupon c : r.user.coupons) if (c.status == status) list.add(c);
            return page(r, list, 10);
        });

        s.on("30002", r -> m("flag", r.user.payPwd == null ? "Y" : "N"));
        s.on("30004", r -> {
            String pwd = pwd(r.s("newPwd"));
            if (pwd == null || !pwd.equals(pwd(r.s("secondPwd")))) throw new Fail(501, "两次输入的密码不一致");
            if (r.user.payPwd != null && !r.user.payPwd.equals(pwd(r.s("oldPwd")))) throw new Fail(501, "原支付密码错误");
            r.user.payPwd = pwd;
            return m("flag", "Y");
        });
        s.on("30005", r -> m("flag", r.user.payPwd != null && r.user.payPwd.equals(pwd(r.s("oldPwd"))) ? "Y" : "N"));

        s.on("30008", r -> r.user.card == null ? m() : r.user.card);
        s.on("30006", r -> {
            if (r.user.card != null) return m("flag", "N");
            Store.Card c = new Store.Card();
            c.userId = r.user.userId;
            c.relSeq = st.next();
            c.acctId = st.next();
            c.bankId = r.s("bankId");
            c.bankName = r.s("bankName");
            c.acctName = r.s("acctName");
            c.acctNo = r.s("acctNo");
            c.provinceName = r.s("provinceName");
            c.cityName = r.s("cityName");
            c.billId = r.s("billId");
            c.idCode = c.identification = r.s("idCode");
            c.sts = 1;
            c.stsName = "已绑定";
            c.stsDate = Store.now();
            r.user.card = c;
            return m("flag", "Y");
        });
        s.on("30007", r -> {
            if (r.user.card == null || r.user.card.relSeq != r.l("relSeq")) throw new Fail(501, "银行卡不存在");
            r.user.card = null;
            return m("flag", "Y");
        });

        s.on("30009", r -> {
            Store.Flow f = flow(st, r, "UNION");
            return m("flowId", f.flowId, "tn", "TN" + f.flowId + String.format("%08d", st.random.nextInt(100000000)));
        });
        s.on("30010", r -> {
            Store.Flow f = flow(st, r, "WX");
            String prepay = "wx" + f.flowId + Long.toHexString(st.random.nextLong());
            String nonce = Long.toHexString(st.random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=stubapp&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000001&prepayid="
                    + prepay + "&timestamp=" + time);
            return m("AppPayReqData", m("appid", "stubapp", "partnerid", "1900000001", "prepayid", prepay,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", sign, "flowId", f.flowId));
        });
        s.on("30011", r -> m("isPay", paid(st, r)));
        s.on("30012", r -> m("isSuccessPay", paid(st, r)));

        s.on("30013", r -> {
            Store.User u = r.user;
            long amount = r.l("txnAmt");
            if (u.payPwd == null || !u.payPwd.equals(pwd(r.s("accPwd")))) return m("flag", "N", "err", "支付密码错误");
            if (u.card == null) return m("flag", "N", "err", "请先绑定银行卡");
            if (amount <= 0 || amount > u.balance) return m("flag", "N", "err", "余额不足");
            st.record(u, 1, amount, "提现");
            st.message(u.phone, 2, "您已申请提现" + yuan(amount) + "元，将转入尾号" + tail(u.card.acctNo) + "的银行卡");
            return m("flag", "Y");
        });
        s.on("30014", r -> {
            java.util.Map<String, Object> p = page(r, r.user.records, 5);
            p.put("info", "");
            return p;
        });
        s.on("30015", r -> {
            int costType = r.i("costType", 1), dateType = r.i("dateType", 1);
            long days = dateType == 2 ? 7 : dateType == 3 ? 30 : dateType == 4 ? 90 : -1;
            long since = days < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - days * 24 * 3600 * 1000;
            List<Store.Record> list = new ArrayList<Store.Record>();
            long sum = 0;
            for (Store.Record rec : r.user.records)
                if (rec.costType == costType && rec.at >= since) {
                    list.add(rec);
                    sum += Long.parseLong(rec.amount);
                }
            java.util.Map<String, Object> p = page(list, r.i("page", 1), 10);
            p.put("countAmount", sum);
            return p;
        });
        s.on("30016", r -> {
            Store.User u = r.user;
            if (u.payPwd == null || !u.payPwd.equals(pwd(r.s("password")))) throw new Fail(501, "支付密码错误");
            Store.Order o = st.order(u, r.l("orderId"));
            if (o.orderState != 4 || o.payWay != 2 || o.payState != 0) throw new Fail(501, "订单当前状态不能支付");
            if (r.l("payMoney") != o.orderAmount) throw new Fail(501, "支付金额不正确");
            if (u.balance < o.orderAmount) throw new Fail(501, "余额不足");
            st.record(u, 1, o.orderAmount, "订单支付");
            o.payState = 1;
            o.orderState = 5;
            o.orderStateName = OrderApi.STATE_NAMES[5];
            o.endTime = Store.now();
            st.message(u.phone, 2, "订单" + o.orderId + "已使用余额支付" + yuan(o.orderAmount) + "元");
            return m();
        });
    }

    private static Store.Flow flow(Store st, StubServer.Req r, String channel) {
        long money = r.l("money");
        if (money <= 0) throw new Fail(501, "充值金额不正确");
        Store.Flow f = new Store.Flow();
        f.flowId = st.next();
        f.userId = r.user.userId;
        f.money = money;
        f.channel = channel;
        st.flows.add(f);
        return f;
    }

    private static boolean paid(Store st, StubServer.Req r) {
        for (Store.Flow f : st.flows) if (f.flowId == r.l("flowId") && f.userId == r.user.userId) return f.settled;
        return false;
    }

    static boolean settle(Store st, long flowId) {
        for (Store.Flow f : st.flows) {
            if (f.flowId != flowId || f.settled) continue;
            f.settled = true;
            for (Store.User u : st.users.values()) {
                if (u.userId != f.userId) continue;
                st.record(u, 2, f.money, "充值");
                st.message(u.phone, 2, "您已成功充值" + yuan(f.money) + "元");
            }
            return true;
        }
        return false;
    }

    /** The 6-digit pay password, sent plain or as Base64(2 digits + password + 2 digits + suffix). */
    static String pwd(String v) {
        if (v == null) return null;
        if (v.matches("\\d{6}")) return v;
        try {
            String d = new String(Base64.getMimeDecoder().decode(v.trim()), StandardCharsets.UTF_8);
            return d.length() >= 8 ? d.substring(2, 8) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private static String tail(String acctNo) {
        return acctNo == null || acctNo.length() < 4 ? String.valueOf(acctNo) : acctNo.substring(acctNo.length() - 4);
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
