/*
 * Handles the events of the real-name verification dialog and online-time reports for the
 * anti-addiction rules. A successful verification stores the parsed age on the shared XoSdk, sets
 * its real-name flag to "false" and removes today's per-account counter. A cancel may restart the
 * real-name timer or kick the player. Online-time reports kick minors who pass the daily limit.
 */
package com.brivalin.comm;

import com.melvodor.timer.PlatformSdk;
import com.melvodor.timer.auth.DialogListener;
import com.melvodor.timer.auth.RealNameInfo;
import com.jallatro.pay.util.PubUtils;

final class AgeVerifyListener implements DialogListener {
	private XoSdk sdk;
	private final XoLoginCallBack callback;

	AgeVerifyListener(XoSdk sdk, XoLoginCallBack callback) {
		this.sdk = sdk;
		this.callback = callback;
	}

	@Override
	public void onVerifySuccess(RealNameInfo realNameInfo) {
		XLog.v("实名认证成功："+realNameInfo.toString());
		sdk.setAge(PubUtils.parseInt(realNameInfo.getAge()));
		// After this, the branches in onVerifyCancel no longer run, because both of them require
		// the flag to be "true".
		sdk.setRealName("false");
		XoSdk.removeIntValue(PubUtils.getDate()+"_"+XoSdk.get_accountid());
	}

	@Override
	public void onVerifyFail() {
		XLog.v("实名认证失败：");
	}

	@Override
	public void onVerifyCancel() {
		XLog.v("实名认证取消操作："+sdk.getRealName());
		// The key is today's date plus the account id, which is the same key that a successful
		// verification removes.
		int playTime = XoSdk.getIntValue(PubUtils.getDate()+"_"+XoSdk.get_accountid());
		// Under 60 minutes the timer restarts, with XoSdk.updateTime used for both arguments. At
		// 60 minutes or more the kick dialog is shown. If the flag is empty or not "true", nothing
		// happens.
		if (!PubUtils.isEmpty(sdk.getRealName())&&sdk.getRealName().equals("true")&&PubUtils.getToMinute(playTime)<60) {
			sdk.setRealNameTimer(XoSdk.updateTime, XoSdk.updateTime, callback);
		}else if(!PubUtils.isEmpty(sdk.getRealName())&&sdk.getRealName().equals("true")&&PubUtils.getToMinute(playTime)>=60){
			sdk.showKickOutDialog("根据《关于防止未成年人沉迷网络游戏的通知》相关规定，未实名注册的账号试玩满60分钟后，需要进行实名注册才能进入游戏。请完善对应信息进行认证。", "kick");
		}
	}

	@Override
	public void onOnlineTime(int totaltime) {
		XLog.v("年龄："+sdk.getAge()+","+PubUtils.getDate()+"已在线："+PubUtils.getToMinute(totaltime));
		// An age of 0 or less skips every limit. Only ages 1 to 17 are checked.
		if (sdk.getAge()>0&&sdk.getAge()<18) {
			int minutes = PubUtils.getToMinute(totaltime);// 当前游戏时长
			// A workType of 0 allows 90 minutes, and any other value allows 180. For example, 95
			// minutes kicks the player when workType is 0 but not on any other day.
			if (sdk.getWorkType() == 0) {
				if (minutes > 90) {
					sdk.showKickOutDialog("根据《关于防止未成年人沉迷网络游戏的通知》相关规定，由于您的账号处于防沉迷限制，您今日累计游戏时间已超过90分钟，您今日将无法登陆游戏。请合理安排游戏时间，劳逸结合", "kick");
					PlatformSdk.onPause();
				}
			}else {// 节假日
				if (minutes > 180) {
					sdk.showKickOutDialog("根据《关于防止未成年人沉迷网络游戏的通知》相关规定，由于您的账号处于防沉迷限制，您今日累计游戏时间已超过180分钟，您今日将无法登陆游戏。请合理安排游戏时间，劳逸结合。", "kick");
					PlatformSdk.onPause();
				}
			}
		}
	}
}
