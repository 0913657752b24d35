/*
 * Full-screen dialog that lets the user pick weixin or alipay for one order. The constructor fixes
 * the amount to charge, applying a PriceConfig override when one is set. onCreate picks a
 * landscape or portrait layout, fills in the name and price, and hands the dialog to the click
 * listeners. The listeners read its package-level fields (amount, productName, appId, orderNo,
 * callback) when a button is pressed.
 */
package com.jallatro.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.pay.util.PriceConfig;
import com.jallatro.pay.util.PubUtils;

final class PayChooseDialog extends Dialog {

	private Context context;
	private LinearLayout weixinButton;
	private LinearLayout alipayButton;
	private ImageView closeButton;
	private TextView productNameView;
	private TextView productPriceView;
	/**
	 * Amount in fen actually charged; the click listeners pass it as rmb.
	 */
	int amount;
	/**
	 * Caller's amount, kept only when PriceConfig overrides the price, so the price line can show
	 * it as the original.
	 */
	private int originalAmount;
	int channelIndex;
	PayCallback callback;
	String orderNo;
	String productName;
	String appId;
	private String productDisplayName;
	private PayManager manager;

	public PayChooseDialog(PayManager pm, Context context, String appId,String productName,
			String productDisplayName, int amount, PayCallback callback,
			String orderNo) {
		super(context, PubUtils.getIdentifier(context, "FullScreenDialog",
				"style"));
		this.context = context;
		this.productDisplayName = productDisplayName;
		// A non-empty PriceConfig price replaces the caller's amount and must parse as an integer,
		// or Integer.valueOf throws; for example amount 600 with price "300" charges 300.
		if("".equals(PriceConfig.getInstance().price)){
			this.amount=amount;
		}else{
			originalAmount=amount;
			this.amount=Integer.valueOf(PriceConfig.getInstance().price);
		}
		this.callback = callback;
		this.productName = productName;
		this.appId = appId;
		this.orderNo = orderNo;
	}

	public final void showExitDialog() {
		new ConfirmDialog(
				context,
				PubUtils.getIdentifier(context, "exitdialog", "style"),
				new ExitDialogListener(this)).withTitle("提示").show();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceStats) {
		super.onCreate(savedInstanceStats);
		if (PubUtils.isLandscape(context)) {
			setContentView(PubUtils.getIdentifier(context,
					"pay_choose_dialog_l", "layout"));
		} else {
			setContentView(PubUtils.getIdentifier(context,
					"pay_choose_dialog_p", "layout"));
		}

		// Views are found by resource name at runtime, so each layout must hold views with these
		// names; a missing one leaves null and the setText or setOnClickListener below fails.
		this.weixinButton = findViewById(PubUtils
				.getIdentifier(context, "weixin_button", "id"));

		this.alipayButton = findViewById(PubUtils
				.getIdentifier(context, "alipay_button", "id"));
		this.closeButton = findViewById(PubUtils.getIdentifier(
				context, "xo_buy_close", "id"));

		this.productNameView = findViewById(PubUtils
				.getIdentifier(context, "productN", "id"));
		this.productPriceView = findViewById(PubUtils
				.getIdentifier(context, "productP", "id"));
		if (!PubUtils.isEmpty(productDisplayName)) {
			this.productNameView.setText("商品名称：" + this.productDisplayName);
		}

		// A zero or negative amount leaves the price view as the layout defines it. With the
		// override example above the text reads 限价3.0 元(原价6.0元), drawn in red.
		if (amount > 0) {
			if("".equals(PriceConfig.getInstance().price)){
				this.productPriceView.setText("商品金额："
						+ (amount / 100.0d) + " 元");
			}else{
				this.productPriceView.setText("商品金额：限价" + (amount / 100.0d)
						+ " 元"+"(原价" + (originalAmount/100.0d)+"元)");
				this.productPriceView.setTextColor(Color.parseColor("#FF0000"));
			}
		}

		this.weixinButton.setOnClickListener(new WeixinClickListener(this));
		this.alipayButton.setOnClickListener(new AlipayClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
	}
}
