/*
 * Pure delegate: each of the four IpaynowLoading methods forwards to the wrapped instance and adds
 * no state or behaviour, so a null delegate fails on its first call.
 */
package com.jallatro.pay.view;

import com.ipaynow.plugin.view.IpaynowLoading;

/**
 * The Ipaynow loading view used by the SDK: the plugin's own one.
 */
public final class PayLoadingView implements IpaynowLoading {
	private final IpaynowLoading delegate;

	public PayLoadingView(IpaynowLoading delegate) {
		this.delegate = delegate;
	}

	@Override
	public void setLoadingMsg(String msg) {
		delegate.setLoadingMsg(msg);
	}

	@Override
	public void show() {
		delegate.show();
	}

	@Override
	public void dismiss() {
		delegate.dismiss();
	}

	@Override
	public boolean isShowing() {
		return delegate.isShowing();
	}
}
