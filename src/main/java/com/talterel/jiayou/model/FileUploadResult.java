/*
 * Wraps the outcome of an upload: a success flag, a message, and the list of FileResult entries.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;
import java.util.List;

public class FileUploadResult {
	private boolean IsSuccess;
	private String Message;
	/**
	 * The list starts empty, so getFiles is non-null unless setFiles(null) is called. getFiles
	 * returns this same list object, so adding to it changes this result.
	 */
	private List<FileResult> Files = new ArrayList<FileResult>();

	public boolean isSuccess() {
		return IsSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public List<FileResult> getFiles() {
		return Files;
	}

	public void setFiles(List<FileResult> files) {
		this.Files = files;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

}
