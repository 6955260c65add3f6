/*
 * Holds a province's numeric id, code and name as plain values, read and written through accessors
 * without any checks.
 */
package com.talterel.jiayou.model;

public class ProvinceInfo
{
  private int Id;
  private String Code;
  private String Name;

  public int getId()
  {
    return this.Id;
  }
  public void setId(int id) {
    this.Id = id; }

  public String getCode() {
    return this.Code;
  }
  public void setCode(String code) {
    this.Code = code; }

  public String getName() {
    return this.Name;
  }
  public void setName(String name) {
    this.Name = name;
  }
}
