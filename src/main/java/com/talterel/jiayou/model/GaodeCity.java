/*
 * One city entry with a name, its own code and a province code.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class GaodeCity implements Serializable {
	private String Name;
	private String Code;
	/**
	 * ProviceCode is a plain string. Nothing here checks that it matches any GaodeProvice code.
	 */
	private String ProviceCode;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getProviceCode() {
		return ProviceCode;
	}

	public void setProviceCode(String proviceCode) {
		this.ProviceCode = proviceCode;
	}
}
