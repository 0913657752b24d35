/*
 * Wraps the raw Alipay result map and keeps only its status; a missing key leaves the status null.
 */
package com.jallatro.pay.alipay;

import java.util.Map;

/**
 * The Alipay result map: resultStatus ("9000" paid).
 */
final class AlipayResult {
	private String resultStatus;

	AlipayResult(Map<String, String> raw) {
		resultStatus = raw.get("resultStatus");
	}

	String getResultStatus() {
		return resultStatus;
	}
}
