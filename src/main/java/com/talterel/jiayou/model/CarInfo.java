/*
 * Describes one vehicle: an id, plate text, owner and contact text, two purchase date strings, a
 * remark and a default flag, plus category, brand and petrol references each stored twice, as a
 * string id and as a full object. Every value goes in and out through a plain getter and setter,
 * with no conversion between the paired forms. The class is Serializable, so an instance can be
 * written with Java serialization as long as the nested objects it holds are serializable too.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class CarInfo implements Serializable {
    private long Id;
    //基本信息
    private String PlateNO;
    //车辆基本信息
    //车型
    private String CarCategoryId;
    /**
     * Paired with the string CarCategoryId above; the two are set independently and nothing here
     * keeps them in agreement, so a caller changing one must update the other itself.
     */
    private CarCategoryInfo CarCategoryInfo;
    //品牌
    private String CarBrandId;
    /**
     * Same pairing as the category: CarBrandId and this object are separate values with no sync
     * between them.
     */
    private CarBrandInfo CarBrandInfo;
    //油品
    private String PetrolId;
    /**
     * PetrolId and this PetrolInfo object are likewise set independently; serializing a CarInfo
     * also serializes this object when it is set.
     */
    private PetrolInfo PetrolInfo;
    //颜色
    private String CarColor;
    private String CarOwner;
    //车主手机号
    private String OwnerMobile;
    //购买时间
    private String PurchaseDate;
    //备注
    private String Remark;
    //是否默认
    private boolean IsDefault;
    /**
     * Kept alongside PurchaseDate as a separate string; the two setters are independent, so
     * neither value is derived from the other here.
     */
    private String PurchaseDateStr;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getPlateNO() {
        return PlateNO;
    }

    public void setPlateNO(String plateNO) {
        PlateNO = plateNO;
    }

    public String getCarCategoryId() {
        return CarCategoryId;
    }

    public void setCarCategoryId(String carCategoryId) {
        CarCategoryId = carCategoryId;
    }

    /**
     * In an expression the simple name CarCategoryInfo resolves to the field, because a variable
     * obscures a type of the same name.
     */
    public CarCategoryInfo getCarCategoryInfo() {
        return CarCategoryInfo;
    }

    public void setCarCategoryInfo(CarCategoryInfo carCategoryInfo) {
        CarCategoryInfo = carCategoryInfo;
    }

    public String getCarBrandId() {
        return CarBrandId;
    }

    public void setCarBrandId(String carBrandId) {
        CarBrandId = carBrandId;
    }

    public CarBrandInfo getCarBrandInfo() {
        return CarBrandInfo;
    }

    public void setCarBrandInfo(CarBrandInfo carBrandInfo) {
        CarBrandInfo = carBrandInfo;
    }

    public String getPetrolId() {
        return PetrolId;
    }

    public void setPetrolId(String petrolId) {
        PetrolId = petrolId;
    }

    public PetrolInfo getPetrolInfo() {
        return PetrolInfo;
    }

    public void setPetrolInfo(PetrolInfo petrolInfo) {
        PetrolInfo = petrolInfo;
    }

    public String getCarColor() {
        return CarColor;
    }

    public void setCarColor(String carColor) {
        CarColor = carColor;
    }

    public String getCarOwner() {
        return CarOwner;
    }

    public void setCarOwner(String carOwner) {
        CarOwner = carOwner;
    }

    public String getOwnerMobile() {
        return OwnerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        OwnerMobile = ownerMobile;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Named isDefault rather than getIsDefault, so bean introspection reports a property named
     * default; the flag is false until set.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    /**
     * The parameter is named aDefault because default is a reserved word in Java and cannot be
     * used as an identifier.
     */
    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public String getPurchaseDateStr() {
        return PurchaseDateStr;
    }

    public void setPurchaseDateStr(String purchaseDateStr) {
        PurchaseDateStr = purchaseDateStr;
    }
}
