/*
 * Holds the WeChat payment parameters as read-only fields that Gson fills from JSON. Each field
 * takes the JSON key of the same name, except packageStr, which is bound to "package" because
 * package is a Java keyword.
 */
package com.talterel.jiayou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，字段名与微信返回的 JSON 一致
 */
public class WeChatRequest {
	private String appid;
	private String partnerid;
	private String prepayid;
	@SerializedName("package")
	private String packageStr;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
