/*
 * Holds payment parameters. Each instance keeps its own amount, goods id, goods name and order id,
 * plus the age, work type and real-name and kick-out flags. The account, role, server, pay type,
 * test flag and log switch are static and shared by every instance and caller. set_param fills the
 * four order fields at once, and toString prints only the instance fields.
 */
package com.brivalin.comm;

public class XoPayParam {
	private String _amt;
	private String _goodid;
	private String _goodname;
	private String _orderid;
	public int age=0;
	public int workType=0;
	public String RealName="false";//是否强制认证
	public String showkickout="false";
	public String closekickout="0";
	private static String openXoLog  = "0";//是否打开日志
	private static String _accountid;
	protected static String _roleid;
	/**
	 * The server id stays "1" until set_serverid replaces it.
	 */
	private static String _serverid = "1";
	private static String _payType;
	private static String _testflag = "1";// 0 调试状态，1为正式状态

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public static String getOpenXoLog() {
		return openXoLog;
	}

	public static void setOpenXoLog(String logflag) {
		openXoLog = logflag;
	}

	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realname) {
		this.RealName = realname;
	}

	public String getShowkickout() {
		return showkickout;
	}

	public void setShowkickout(String showkickout) {
		this.showkickout = showkickout;
	}

	public String getClosekickout() {
		return closekickout;
	}

	public void setClosekickout(String closekickout) {
		this.closekickout = closekickout;
	}

	public static String get_testflag() {

		return _testflag;
	}

	public static void set_testflag(String _testflag) {
		XoPayParam._testflag = _testflag;

	}

	public static String get_accountid() {

		return _accountid;
	}

	public static void set_accountid(String _accountid) {
		XoPayParam._accountid = _accountid;

	}

	public static String get_roleid() {

		// Falls back to the account id while no role id has been set, so callers still receive an
		// identifier.
		return (_roleid == null) ? get_accountid() : _roleid;
	}

	public static void set_roleid(String _roleid) {
		XoPayParam._roleid = _roleid;
	}

	public static String get_payType() {
		return _payType;
	}

	/**
	 * This instance getter reads the static server id, so every instance returns the same value.
	 */
	public String get_serverid() {
		return _serverid;
	}

	public static void set_serverid(String _serverid) {
		XoPayParam._serverid = _serverid;
	}

	public static void set_payType(String payType) {
		// Stores "1" only for "alipay" and "2" for any other value; a null payType throws
		// NullPointerException.
		_payType = (payType.equals("alipay") ? "1" : "2");
	}


	public XoPayParam() {
		super();
	}


	public String get_amt() {
		return _amt;
	}

	public void set_amt(String _amt) {
		this._amt = _amt;
	}

	public String get_goodid() {
		return _goodid;
	}

	public void set_goodid(String _goodid) {
		this._goodid = _goodid;
	}

	public String get_goodname() {
		return _goodname;
	}

	public void set_goodname(String _goodname) {
		this._goodname = _goodname;
	}

	public String get_orderid() {
		return _orderid;
	}

	public void set_orderid(String _orderid) {
		this._orderid = _orderid;
	}


	/**
	 * The arguments come in the order: order id, amount, goods id, goods name. Because each setter
	 * writes its own field, the order of the calls below does not matter.
	 */
	public void set_param(String orderid, String amt, String goodid,
			String goodName) {

		set_amt(amt);
		set_goodid(goodid);
		set_goodname(goodName);
		set_orderid(orderid);
	}


	@Override
	public String toString() {
		return "XoPayParam [_orderid=" + _orderid + ", _amt=" + _amt
				+ ", _goodid=" + _goodid + ", _goodname=" + _goodname +
				", age=" + age  + ", workType=" + workType +
				", RealName=" + RealName + ", showkickout=" + showkickout + ", closekickout=" + closekickout + "]";
	}

}
