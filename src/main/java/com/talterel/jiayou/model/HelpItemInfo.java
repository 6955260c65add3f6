/*
 * One help entry with an id, title, content, an int user type and a URL, all stored as given.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class HelpItemInfo implements Serializable {
	private long Id;
	private String Title;
	private String Content;
	/**
	 * UserType is a bare int. This class does not define its values.
	 */
	private int UserType;
	private String Url;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		this.UserType = userType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}
}
