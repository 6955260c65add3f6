/*
 * Holds a driver's name, petrol id, phone, password and plate as strings, and renders them as
 * labelled text.
 */
package com.talterel.jiayou.model;

public class DriverInfo {
    private String Name;
    private String PetrolId;
    private String Phone;
    private String Pwd;
    private String PlateNum;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPlateNum() {
        return PlateNum;
    }

    public void setPlateNum(String plateNum) {
        PlateNum = plateNum;
    }

    public String getPetrolId() {
        return PetrolId;
    }

    public void setPetrolId(String petrolId) {
        PetrolId = petrolId;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    /**
     * Builds five lines joined by newlines, each a Chinese label followed by one field in the
     * order name, phone, Pwd, plate, petrol id; a field never set prints as null, so an unset
     * Phone gives its label followed by null.
     */
    @Override
    public String toString() {
        return "司机姓名：" + Name +
                "\n司机电话：" + Phone +
                "\n密码：" + Pwd +
                "\n司机车牌：" + PlateNum +
                "\n油号：" + PetrolId;
    }
}
