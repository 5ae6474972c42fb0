package com.zx.hwotc.bean;

/**钱包支付订单的内容类*/
public class WalletPayforContentBean {
}
