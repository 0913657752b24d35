/*
 * Runnable whose run method does no work when invoked.
 */
package com.jallatro.pay;

final class UiThreadTask implements Runnable {
	@Override
	public void run() {
	}
}
