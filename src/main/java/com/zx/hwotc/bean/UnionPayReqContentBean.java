/*
 * Pairs a flowId and tn with a UnionPaymentIntf that has its own flowId and tn fields. The two
 * copies are set separately, so nothing here keeps them equal.
 */
package com.zx.hwotc.bean;

public class UnionPayReqContentBean {

	private UnionPaymentIntf	paymentIntf;

	private long				flowId;
	private String				tn;

	public long getFlowId() {
		return flowId;
	}

	public UnionPaymentIntf getPaymentIntf() {
		return paymentIntf;
	}

	public String getTn() {
		return tn;
	}

	public void setFlowId(long flowId) {
		this.flowId = flowId;
	}

	public void setPaymentIntf(UnionPaymentIntf paymentIntf) {
		this.paymentIntf = paymentIntf;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

}
