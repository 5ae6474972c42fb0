/*
 * Response wrapper whose content is an inner MyWalletContentBean holding the wallet figures.
 * balance and integraBalance are longs, couponCount is an int, and isBindCard is a String.
 */
package com.zx.hwotc.bean;

public class MyWalletBean extends BaseResponseBean {

    private MyWalletContentBean content;

    public MyWalletContentBean getContent() {
        return this.content;
    }

    public void setContent(MyWalletContentBean content) {
        this.content = content;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing MyWalletBean. It
     * can only be created through one, for example outer.new MyWalletContentBean().
     */
    public class MyWalletContentBean {

        private long balance;
        private int couponCount;
        private long integraBalance;
        private String isBindCard;

        public long getBalance() {
            return this.balance;
        }

        public int getCouponCount() {
            return this.couponCount;
        }

        public long getIntegraBalance() {
            return this.integraBalance;
        }

        public String getIsBindCard() {
            return this.isBindCard;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setIntegraBalance(long integraBalance) {
            this.integraBalance = integraBalance;
        }

        public void setIsBindCard(String isBindCard) {
            this.isBindCard = isBindCard;
        }
    }
}
