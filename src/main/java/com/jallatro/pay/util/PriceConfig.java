/*
 * Mutable singleton with one public text field that callers read and write directly.
 */
package com.jallatro.pay.util;

/**
 * An optional limited price in fen for the chooser; "" means none.
 */
public final class PriceConfig {
	private static final PriceConfig INSTANCE = new PriceConfig();
	public String price = "";

	private PriceConfig() {
	}

	public static PriceConfig getInstance() {
		return INSTANCE;
	}
}
