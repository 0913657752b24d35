/*
 * Parses a synchronous payment callback string of key=value pairs joined by | into a result code
 * and bill identifiers. Input holding agent_bill_id is split field by field through extractValue.
 * Any other input is kept whole as the message, and the code stays -2.
 */
package com.jallatro.pay.model;

/**
 * 支付结果
 * <p/>
 * 同步通知数据为以 | 分隔的 key=value 字符串。
 */
public final class PayResult {

	private int result = -2;
	private String agentBillId;
	private String jnetBillNo;

	private String rawData;

	public static PayResult parse(String resultParam) {
		//同步数据解析

		PayResult result = new PayResult();



		// A missing or non-numeric result value makes Integer.parseInt throw NumberFormatException
		// out of parse.
		if (resultParam != null && resultParam.contains("agent_bill_id")) {

				result.agentBillId = extractValue(resultParam, "agent_bill_id");
				result.jnetBillNo = extractValue(resultParam, "jnet_bill_no");
				String resultStr = extractValue(resultParam, "result");
				result.result = Integer.parseInt(resultStr);

		}else{
				result.rawData = resultParam;
		}

		return result;
	}




	/**
	 * Returns the text after the first occurrence of name= up to the next | or the end, e.g.
	 * "agent_bill_id=A1|result=1" with name result gives "1"; null when the key is absent.
	 */
	private static String extractValue(String value, String name){
		if(value == null)return null;
		name = name+"=";


		String nameStr = "";
		//参数名变成name +=
		int index = value.indexOf(name);
		//如果参数在数据中，则取到=右边
		if(index >= 0){
			nameStr = value.substring(index + name.length());
			//如果后面有|结尾，则继续截取|左边的。
			int a = nameStr.indexOf('|');
			if(a>=0){
					return nameStr.substring(0,a);
			}else{
				return nameStr;
			}
		}
		return null;


	}

	/**
	 * 支付返回结果
	 */
	private void setResult(int result) {
		this.result = result;
	}

	/**
	 * 支付原始结果数据
	 */
	private void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getMessage() {
		return rawData;
	}


	public int getCode() {
		return result;
	}

	private void setAgentBillId(String agentBillId) {
		this.agentBillId = agentBillId;
	}

	private String getAgentBillId() {
		return agentBillId;
	}

	private void setJnetBillNo(String jnetBillNo) {
		this.jnetBillNo = jnetBillNo;
	}

	private String getJnetBillNo() {
		return jnetBillNo;
	}
}
