/*
 * Flat record of the parameters returned for a UnionPay payment. It holds the account, bank and
 * channel codes, the transaction type, time and amount, settlement data, response code and
 * message, and local ids such as flowId, objId and opId. Every accessor passes its field through
 * unchanged; no value is parsed, checked or converted.
 */
package com.zx.hwotc.bean;

/**
 * 银联返回参数内容
 */
public class UnionPaymentIntf {

	private String	accNo;			// 帐号

	/**
	 * A primitive boolean, so when never set it reads false, the same as an explicit false;
	 * callers cannot tell the two apart.
	 */
	private boolean	balanceResult;	// 卡余额足

	private String	bankCode;

	private String	bizType;

	private String	channelType;

	private String	createDate;

	private long	flowId;

	private long	objId;

	private String	objType;

	private long	opId;

	private String	payChannel;

	private String	queryId;

	private String	remark;

	/**
	 * respCode and respMsg are stored as received; this bean does not interpret them.
	 */
	private String	respCode;

	private String	respMsg;

	/**
	 * settleAmt is a String while txnAmt is an int, so comparing the settled amount with the order
	 * amount needs a parse first.
	 */
	private String	settleAmt;		// 清算金额

	/**
	 * settleDate, txnTime and createDate are all Strings, so no format is enforced and comparisons
	 * on them are textual.
	 */
	private String	settleDate;		// 清算日期

	private String	tn;

	private String	traceNo;		// 系统追踪（流水）号

	/**
	 * Held in an int, so the largest amount it can carry is Integer.MAX_VALUE (2147483647); a
	 * larger source value would have to be narrowed before setTxnAmt accepts it.
	 */
	private int		txnAmt;			// 支付（即订单）金额

	private String	txnSubType;

	private String	txnTime;		// 交易（开始）发送时间

	private String	txnType;

	public String getAccNo() {
		return accNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBizType() {
		return bizType;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getFlowId() {
		return flowId;
	}

	public long getObjId() {
		return objId;
	}

	public String getObjType() {
		return objType;
	}

	public long getOpId() {
		return opId;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getQueryId() {
		return queryId;
	}

	public String getRemark() {
		return remark;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public String getSettleAmt() {
		return settleAmt;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public String getTn() {
		return tn;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public int getTxnAmt() {
		return txnAmt;
	}

	public String getTxnSubType() {
		return txnSubType;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public String getTxnType() {
		return txnType;
	}

	public boolean isBalanceResult() {
		return balanceResult;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setBalanceResult(boolean balanceResult) {
		this.balanceResult = balanceResult;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setFlowId(long flowId) {
		this.flowId = flowId;
	}

	public void setObjId(long objId) {
		this.objId = objId;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public void setOpId(long opId) {
		this.opId = opId;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public void setSettleAmt(String settleAmt) {
		this.settleAmt = settleAmt;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public void setTxnAmt(int txnAmt) {
		this.txnAmt = txnAmt;
	}

	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

}
