/*
 * Carries one rebate entry for a driver and order. The class does not implement Serializable,
 * unlike most models here. Values are stored exactly as set, with no derivation between fields.
 */
package com.talterel.jiayou.model;

public class DriverRebateInfo {
	private long Id;
	private long DriverId;
	/**
	 * OriginalRebate and AdjustedRebate are independent doubles. Setting one never changes the
	 * other, so a caller that adjusts a rebate must set both.
	 */
	private double OriginalRebate;
	private double AdjustedRebate;
	private long OrderId;
	private int Status;
	/**
	 * CreateTime is kept as text and is never parsed here, so any format passes through unchanged.
	 */
	private String CreateTime;
	private String Description;
	private String RejectDescription;
	/**
	 * Type and TypeDescription are stored separately. Nothing keeps the description consistent
	 * with the int.
	 */
	private int Type;
	private String TypeDescription;
	
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		this.Id = id;
	}
	public long getDriverId() {
		return DriverId;
	}
	public void setDriverId(long driverId) {
		this.DriverId = driverId;
	}
	public double getOriginalRebate() {
		return OriginalRebate;
	}
	public void setOriginalRebate(double originalRebate) {
		this.OriginalRebate = originalRebate;
	}
	public double getAdjustedRebate() {
		return AdjustedRebate;
	}
	public void setAdjustedRebate(double adjustedRebate) {
		this.AdjustedRebate = adjustedRebate;
	}
	public long getOrderId() {
		return OrderId;
	}
	public void setOrderId(long orderId) {
		this.OrderId = orderId;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		this.Status = status;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		this.Description = description;
	}
	public String getRejectDescription() {
		return RejectDescription;
	}
	public void setRejectDescription(String rejectDescription) {
		this.RejectDescription = rejectDescription;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		this.Type = type;
	}
	public String getTypeDescription() {
		return TypeDescription;
	}
	public void setTypeDescription(String typeDescription) {
		this.TypeDescription = typeDescription;
	}
	
	/**
	 * These three public fields have no accessors. Anything that reads or writes values only
	 * through getters and setters will not see them.
	 */
	public String Category;
	public int RebateLevel;
	public String CommonName;
}
