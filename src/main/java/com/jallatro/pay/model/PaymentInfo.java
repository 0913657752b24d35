/*
 * Holds the state of one payment flow: token, bill number, agent, error flag, message and a raw
 * bill-info string. setBillInfo is the only setter that derives other fields: it reads
 * agent_bill_id into billNo and result into the result code through parseParam. Callers such as
 * the XML parser set the other fields directly. The result code is -2 until bill info is set, and
 * -1 when the bill info holds no usable result.
 */
package com.jallatro.pay.model;

import android.text.TextUtils;

/**
 * 支付流程信息
 */
public final class PaymentInfo {
	/*** 交易令牌 token_id */
	private String tokenId;
	/*** 账单号	 AgentBillID */
	private String billNo;
	/*** 代理商号	 AgentID */
	private String agentId;
	/*** 是否有错	 HasError */
	private boolean hasError;

	/*** 提示信息 Message */
	private String message;

	/*** 账单信息，以 | 分隔的 key=value 字符串 */
	private String billInfo;

	/*** 支付结果 */
	private int result = -2;

	private String jnetBillNo;

	private String payAmount;


	/*** 交易令牌*/
	public final String getTokenId() {
		return tokenId;
	}


	public final void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public final void setHasError(boolean hasError) {
		this.hasError = hasError;
	}


	public final void setBillInfo(String billInfo) {
		this.billInfo = billInfo;

		// Null or empty bill info leaves billNo and result as they were. A non-empty string
		// overwrites any billNo set earlier, and sets it to null if agent_bill_id is absent.
		if (!TextUtils.isEmpty(billInfo)) {
			this.billNo = parseParam("agent_bill_id");
			this.result = parseResultCode();
		}
	}

	private int parseResultCode() {
		String code = parseParam("result");
		int value = -1;
		try {
			// parseParam returns null for an absent key, so both a missing and a non-numeric value
			// land in the catch and yield -1.
			value = Integer.parseInt(code);
		} catch (Exception e) {

		}
		return value;
	}

	private String extractPayAmount() {
		return parseParam("pay_amt");
	}

	private String extractJnetBillNo() {
		return parseParam("jnet_bill_no");
	}

	/**
	 * Example: with billInfo "agent_bill_id=B7|result=1" and code result, index points at result=,
	 * no | follows, and the tail "1" is returned; for agent_bill_id the following | ends the value
	 * "B7".
	 */
	private String parseParam(String code) {
		String nameStr = null;
		if(billInfo == null)return nameStr;
		code = code+"=";
		//参数名变成name +=
		int index = billInfo.indexOf(code);
		//如果参数在数据中，则取到=右边
		if(index >= 0){
			nameStr = billInfo.substring(index + code.length());
			//如果后面有|结尾，则继续截取|左边的。
			int a = billInfo.indexOf('|',index);
			if(a>=0){

				nameStr = billInfo.substring(index + code.length(),a);

			}else{
				nameStr = billInfo.substring(index + code.length());
			}
		}
		return nameStr;

	}


	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public final void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	@Override
	public final String toString() {
		return "PaymentInfo{" +
				"tokenID='" + tokenId + '\'' +
				", billNo='" + billNo + '\'' +
				", agentId='" + agentId + '\'' +
				", hasError=" + hasError +
				", message='" + message + '\'' +
				", billInfo='" + billInfo + '\'' +
				'}';
	}


	/***
	 *  支付结果
	 */
	private void setResult(int result) {
		this.result = result;
	}


	/***
	 * 	支付金额
	 */
	private String getPayAmount() {
		return payAmount;
	}

	private void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}


	private String getMessage() {
		return message;
	}

	private String getBillNo() {
		return billNo;
	}

	private String getBillInfo() {
		return billInfo;
	}

	private void setJnetBillNo(String jnetBillNo) {
		this.jnetBillNo = jnetBillNo;
	}

	private String getJnetBillNo() {
		return jnetBillNo;
	}


	private String getAgentId() {
		return agentId;
	}

	private int getResult() {
		return result;
	}

	private boolean isHasError() {
		return hasError;
	}

	private boolean getHasError() {
		return hasError;
	}
}
