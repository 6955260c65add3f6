/*
 * Describes one file in an upload response: key, names, content type, size and URL. The class is
 * not Serializable, and every field is set independently.
 */
package com.talterel.jiayou.model;

public class FileResult {
	private String Key;
	private String OriginFileName;
	/**
	 * This name is not derived from OriginFileName here. A producer must fill both, or the two can
	 * disagree.
	 */
	private String OriginFileNameWithOutExtension;
	private String Name;
	private String ContentType;
	/**
	 * ContentLength is a long, so sizes above the int range fit. It defaults to 0 until set.
	 */
	private long ContentLength;
	private String Url;

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		this.Key = key;
	}

	public String getOriginFileName() {
		return OriginFileName;
	}

	public void setOriginFileName(String originFileName) {
		this.OriginFileName = originFileName;
	}

	public String getOriginFileNameWithOutExtension() {
		return OriginFileNameWithOutExtension;
	}

	public void setOriginFileNameWithOutExtension(String originFileNameWithOutExtension) {
		this.OriginFileNameWithOutExtension = originFileNameWithOutExtension;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getContentType() {
		return ContentType;
	}

	public void setContentType(String contentType) {
		this.ContentType = contentType;
	}

	public long getContentLength() {
		return ContentLength;
	}

	public void setContentLength(long contentLength) {
		this.ContentLength = contentLength;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}
}
