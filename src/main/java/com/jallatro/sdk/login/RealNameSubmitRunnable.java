/*
 * Checks the real-name form on the UI thread. The name is checked before the ID number, so when
 * both are empty only the name toast appears. When both are filled, it submits them and shows the
 * spinner until a callback closes it.
 */
package com.jallatro.sdk.login;

import android.widget.Toast;

final class RealNameSubmitRunnable implements Runnable {

	private RealNameSubmitClickListener holder;

	RealNameSubmitRunnable(RealNameSubmitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// 检查姓名和身份证号
		String name = holder.dialog.nameField.getText().toString().trim();
		String idNumber = holder.dialog.idField.getText().toString().trim();
		if (name.length() == 0) {
			Toast.makeText(holder.dialog.activity, "姓名不能为空", Toast.LENGTH_LONG)
					.show();
		} else if (idNumber.length() == 0) {
			Toast.makeText(holder.dialog.activity, "身份证信息不能为空",
					Toast.LENGTH_LONG).show();
		} else {
			holder.dialog.helper.submitRealName(name, idNumber);
			holder.dialog.loadingDialog.show();
		}
	}

}
