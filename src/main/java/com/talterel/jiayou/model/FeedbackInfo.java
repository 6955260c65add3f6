/*
 * Holds one feedback entry linking a driver, an employee and a gas station by name and id, plus a
 * remark and a platform. All access goes through get/set pairs that store values as given.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class FeedbackInfo implements Serializable {
	private long Id;
	private long DriverId;
	private String DriverName;
	private long EmployeeId;
	private String EmployeeName;
	private String GasStationName;
	private String Remark;
	private String CreateTime;
	/**
	 * The field has the same simple name as its type. Within this class a bare PlatformType in an
	 * expression, such as PlatformType.SOMETHING, resolves to this field and not to the type. Java
	 * prefers a variable over a type when a name is ambiguous, so static members of the type need
	 * its qualified name here.
	 */
	private PlatformType PlatformType;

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

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		this.DriverName = driverName;
	}

	public long getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(long employeeId) {
		this.EmployeeId = employeeId;
	}

	public String getEmployeeName() {
		return EmployeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.EmployeeName = employeeName;
	}

	public String getGasStationName() {
		return GasStationName;
	}

	public void setGasStationName(String gasStationName) {
		this.GasStationName = gasStationName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public PlatformType getPlatformType() {
		return PlatformType;
	}

	public void setPlatformType(PlatformType platformType) {
		this.PlatformType = platformType;
	}
}
