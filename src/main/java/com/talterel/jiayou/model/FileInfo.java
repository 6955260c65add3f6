/*
 * Describes a stored file by URL, stored name and the name it was uploaded under, all as plain
 * strings.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class FileInfo implements Serializable {
	private String Url;
	private String FileName;
	/**
	 * The field spelling is used as it stands, and the getter and setter names follow it.
	 */
	private String OrginalFileName;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		this.FileName = fileName;
	}

	public String getOrginalFileName() {
		return OrginalFileName;
	}

	public void setOrginalFileName(String orginalFileName) {
		this.OrginalFileName = orginalFileName;
	}
}
