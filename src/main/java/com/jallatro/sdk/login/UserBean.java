/*
 * Wraps the content object and reads each field on demand with optString. A missing key gives an
 * empty string, and a non-string value gives its string form. The constructor keeps the object
 * itself, so later changes to it show through the getters.
 */
package com.jallatro.sdk.login;

import org.json.JSONObject;

/**
 * The account of a login reply: the "content" object of the server's answer.
 */
public final class UserBean {
	private final JSONObject content;

	UserBean(JSONObject content) {
		this.content = content;
	}

	public String getUserId() {
		// Every getter follows this pattern; none converts to a number or boolean, so callers
		// compare strings.
		return content.optString("userid");
	}

	public String getToken() {
		return content.optString("token");
	}

	public String getPhone() {
		return content.optString("phone");
	}

	public String getEmail() {
		return content.optString("email");
	}

	public String getGameUrl() {
		return content.optString("gameUrl");
	}

	public String getShareUrl() {
		return content.optString("shareUrl");
	}

	public String getServerUrl() {
		return content.optString("serverUrl");
	}

	/** "1" when a phone is bound, "" when not. */
	public String getIsBinding() {
		return content.optString("isBinding");
	}

	/** "0" while the account is not verified. */
	public String getAge() {
		return content.optString("age");
	}

	public String getWorktype() {
		return content.optString("worktype");
	}

	/** "true" when real-name verification is forced for this account. */
	public String getRealName() {
		return content.optString("realName");
	}

	public String getShowkickout() {
		return content.optString("showkickout");
	}

	public String getClosekickout() {
		return content.optString("closekickout");
	}

	/** "1" asks for the real name right after login. */
	public String getIsOpenRealName() {
		return content.optString("isOpenRealName");
	}

	@Override
	public String toString() {
		// Appends the JSON text right after the class name, as in UserBean{"userid":"7"}.
		return "UserBean" + content;
	}
}
