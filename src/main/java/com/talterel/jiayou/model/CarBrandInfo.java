/*
 * Holds a brand's id, name, active flag and the CarCategoryInfo it is linked to, with plain
 * accessors.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class CarBrandInfo implements Serializable {
    private long Id;
    private String BrandName;
    /**
     * Exposed as isActive and setActive, so bean tools see a property named active; defaults to
     * false.
     */
    private boolean IsActive;
    /**
     * Holds a whole category object, not just its id; since CarCategoryInfo is serializable, a
     * brand serializes together with its category.
     */
    private CarCategoryInfo CarCategory;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public CarCategoryInfo getCarCategory() {
        return CarCategory;
    }

    public void setCarCategory(CarCategoryInfo carCategory) {
        CarCategory = carCategory;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }
}
