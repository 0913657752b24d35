/*
 * Holds the session values from a YSDK login (openId, token, pf, pfKey, timestamp, zone and
 * platform) in static fields, so every instance and subclass such as YsdkLogin shares one copy.
 * fillFromLogin, or YsdkLogin's own handler, writes them after a successful login, and the public
 * getters read them back. Until then they are null, or 0 for platform.
 */
package com.jallatro.sdk.login.ysdk;

import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * @info ysdk 配置文件
 */

public class YsdkConfig 
{
	private static String openId;
	private static String openKey;// 使用的是accessToken or pay_token
	private static String appId;
	private static String timestamp;
	private static String sig;
	private static String pf;
	private static String pfKey;
	private static String zoneId;
	private static String userIp;
	private static String format;
	private static int platform;

	/**
	 * Although this is an instance method, it writes the shared statics, so the last login from
	 * any instance wins; the zone is always set to "1".
	 */
	public final void fillFromLogin(UserLoginRet ret) 
	{
		openId = ret.open_id;
		
		// Platform 1 stores the pay token as openKey, and every other platform stores the access
		// token.
		if (ret.platform == 1)
		{
			openKey = ret.getPayToken();
		} 
		else
		{
			openKey = ret.getAccessToken();
		}
		// This is whole seconds since the epoch as a string; for example, 1234567890 ms becomes
		// "1234567".
		timestamp = System.currentTimeMillis() / 1000L + "";
		pf = ret.pf;
		pfKey = ret.pf_key;
		zoneId = "1";
	}

	public static String getOpenId() 
	{
		return openId;
	}

	public static String getOpenKey() 
	{
		return openKey;
	}

	public static String getAppId() 
	{
		return appId;
	}

	private static String getTimestamp() 
	{
		return timestamp;
	}

	private static String getSig() {
		return sig;
	}

	public static String getPf() 
	{
		return pf;
	}

	public static String getPfKey() 
	{
		return pfKey;
	}

	public static String getZoneId() 
	{
		return zoneId;
	}

	private static String getUserIp() {
		return userIp;
	}

	private static String getFormat() {
		return format;
	}

	/**
	 * Each value appears twice, once read from the field and once through its getter, and the
	 * output includes openKey, so the string carries the login token wherever it is printed.
	 */
	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("YsdkConfig [openid=");
		builder.append(openId);
		builder.append(", openkey=");
		builder.append(openKey);
		builder.append(", appid=");
		builder.append(appId);
		builder.append(", ts=");
		builder.append(timestamp);
		builder.append(", sig=");
		builder.append(sig);
		builder.append(", pf=");
		builder.append(pf);
		builder.append(", pfkey=");
		builder.append(pfKey);
		builder.append(", zoneid=");
		builder.append(zoneId);
		builder.append(", userip=");
		builder.append(userIp);
		builder.append(", format=");
		builder.append(format);
		builder.append(", getOpenid()=");
		builder.append(getOpenId());
		builder.append(", getOpenkey()=");
		builder.append(getOpenKey());
		builder.append(", getAppid()=");
		builder.append(getAppId());
		builder.append(", getTs()=");
		builder.append(getTimestamp());
		builder.append(", getSig()=");
		builder.append(getSig());
		builder.append(", getPf()=");
		builder.append(getPf());
		builder.append(", getPfkey()=");
		builder.append(getPfKey());
		builder.append(", getZoneid()=");
		builder.append(getZoneId());
		builder.append(", getUserip()=");
		builder.append(getUserIp());
		builder.append(", getFormat()=");
		builder.append(getFormat());
		builder.append(", getClass()=");
		builder.append(getClass());
		builder.append(", hashCode()=");
		builder.append(hashCode());
		builder.append(", toString()=");
		// super.toString() is Object's class-name-and-hash form, not this method, so there is no
		// recursion.
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	private static void setAppId(String appId)
	{
		YsdkConfig.appId = appId;
	}

	public static void setTimestamp(String nowTimestamp) 
	{
		YsdkConfig.timestamp = nowTimestamp;
	}
	
	/**
	 * This uses the same seconds-as-string format as the timestamp written in fillFromLogin.
	 */
	private static String nowTimestamp() 
	{
		return System.currentTimeMillis() / 1000L + "";
	}

	private static void setSig(String sig)
	{
		YsdkConfig.sig = sig;
	}

	public static void setPf(String pf) 
	{
		YsdkConfig.pf = pf;
	}

	public static void setPfKey(String pfKey)
	{
		YsdkConfig.pfKey = pfKey;
	}

	public static void setZoneId(String zoneId)
	{
		YsdkConfig.zoneId = zoneId;
	}

	private static void setUserIp(String userIp)
	{
		YsdkConfig.userIp = userIp;
	}

	private static void setFormat(String format)
	{
		YsdkConfig.format = format;
	}

	public static void setOpenId(String openId) 
	{
		YsdkConfig.openId = openId;
	}

	public static void setOpenKey(String openKey) 
	{
		YsdkConfig.openKey = openKey;
	}
	
	/**
	 * YsdkLogin sets 1, 2 or 7 here from the login record; the value stays 0 until then.
	 */
	public static void setPlatform(int platform)
	{
		YsdkConfig.platform = platform;
	}
	
	//获取平台值
	public static int getPlatform()
	{
		return platform;
	}
}
