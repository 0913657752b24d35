/*
 * Holds three strings that setters fill, each starting empty; the constructor does not store its
 * manager argument.
 */
package com.jallatro.sdk.login;

/**
 * The parsed reply of a login-count report. Fields absent from the reply read as "".
 */
final class LoginResponse {
	private String code = "";
	private String status = "";
	private String description = "";

	LoginResponse(LoginManager manager) {
	}

	void setCode(String code) {
		this.code = code;
	}

	void setStatus(String status) {
		this.status = status;
	}

	void setDescription(String description) {
		this.description = description;
	}

	String getCode() {
		return code;
	}

	String getStatus() {
		return status;
	}
}
