/*
 * Pairs an int total count with one list of OrderCommentInfo; TotalNumber is set separately, so it
 * need not equal the list's size.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class CommentPagination {
    private int TotalNumber;
    private ArrayList<OrderCommentInfo> Source;

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public ArrayList<OrderCommentInfo> getSource() {
        return Source;
    }

    public void setSource(ArrayList<OrderCommentInfo> source) {
        Source = source;
    }
}
