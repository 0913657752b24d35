package com.jallatro.pay.alipay;

import java.util.Map;

/**
 * The Alipay result map: resultStatus ("9000" paid) and result.
 */
final class AlipayResult {
	private String resultStatus;
	private String result;

	AlipayResult(Map<String, String> raw) {
		resultStatus = raw.get("resultStatus");
		result = raw.get("result");
	}

	String getResultStatus() {
		return resultStatus;
	}

	String getResult() {
		return result;
	}
}
