/*
 * Keeps a shared list of gas info in a single lazily created instance.
 */
package com.talterel.jiayou.model;

import java.util.List;

public class JiaYouHelper {
	private List<GasInfo> gasInfos;
	private static JiaYouHelper instance;

	/**
	 * The method is synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized JiaYouHelper getInstance() {
		if (instance == null) {
			instance = new JiaYouHelper();
		}
		return instance;
	}

	/**
	 * Returns null until setGasInfos is called.
	 */
	public List<GasInfo> getGasInfos() {
		return gasInfos;
	}

	public void setGasInfos(List<GasInfo> gasInfos) {
		this.gasInfos = gasInfos;
	}
}
