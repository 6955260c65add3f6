/*
 * Holds a category id, name and active flag; they stay 0, null and false until the setters run.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class CarCategoryInfo implements Serializable {
    private long Id;
    private String CategoryName;
    /**
     * The boolean accessors drop the Is prefix, giving the bean property name active.
     */
    private boolean IsActive;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }
}
