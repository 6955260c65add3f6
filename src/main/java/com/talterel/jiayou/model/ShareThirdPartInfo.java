/*
 * Holds sharing content: a title, a text body and a picture given as a FileInfo.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareThirdPartInfo implements Serializable {

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String Content;

    public FileInfo getSharePicFile() {
        return SharePicFile;
    }

    public void setSharePicFile(FileInfo value) {
        this.SharePicFile = value;
    }

    /**
     * Java serialization of this class succeeds only if the FileInfo held here is itself
     * serializable or null.
     */
    private FileInfo SharePicFile;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    private String Title;

}
