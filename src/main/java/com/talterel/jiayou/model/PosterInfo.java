/*
 * Describes one poster with an id, a full URL, a preview URL and the template name, all plain
 * strings.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class PosterInfo implements Serializable {
	/**
	 * The id is a String here, unlike the long ids in most other model classes.
	 */
	private String Id;
	private String Url;
	private String PreviewUrl;
	private String TemplateName;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getPreviewUrl() {
		return PreviewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		PreviewUrl = previewUrl;
	}

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}
}
