package com.jallatro.pay.ysdk;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.module.pay.PayRet;
import com.brivalin.comm.XLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one report reply. A transport error, non-200 code, empty body, bad JSON, or a ret that is
 * missing, null or non-zero calls reportPayment again, which the per-order counter bounds.
 */
final class QueryCallback implements Callback {
    
	private final PayRet payResult;
	private YsdkPay owner;
	QueryCallback(YsdkPay owner,PayRet payResult) {
		this.owner = owner;
		this.payResult = payResult;
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		Log.v("hc","onFailureessssss:"+e);
		owner.reportPayment(payResult);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {

		String body = response.body().string();
		if ((response.code() == 200) && !TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if(json.has("ret")&&!json.isNull("ret")){
					int ret = json.getInt("ret");
					XLog.v(json.toString());
					if(ret == 0){
						owner.callback.onResult(owner.payId, 0, "支付成功", owner.billNo, owner.channel);
						owner.clearCount(owner.billNo);
					}else{
						owner.reportPayment(payResult);
					}	
				}else{
					owner.reportPayment(payResult);
				}
			} catch (JSONException e) {
				owner.reportPayment(payResult);
			}
		}else{
			owner.reportPayment(payResult);
		}
	}
}
