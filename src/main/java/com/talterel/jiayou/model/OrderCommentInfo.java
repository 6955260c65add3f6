/*
 * Carries one order comment: its author, the station and order it concerns, two ratings, the text,
 * and a link to a single nested comment through Child. All values are set and read through plain
 * accessors, with no checks or computation. Serializing an instance follows Child, so a chain of
 * nested comments is written out along with it.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class OrderCommentInfo implements Serializable {
	private long Id;
	private long OrderId;
	private String OrderNumber;
	private long DriverId;
	private String DriverName;
	private String Mobile;
	private String DriverAvator;
	private long GasStationId;
	private String GasStationName;
	private float ServiceAttitudeRate;
	private float EnvironmentRate;
	private String Content;
	private String CreateTime;
	/**
	 * The field shares its name with its type, so inside this class a bare CommentStatus in an
	 * expression resolves to the field, not the type; qualify the type by package to reach its
	 * members here.
	 */
	private CommentStatus CommentStatus;
	private long ParentId;
	/**
	 * Only one child fits here. HasChild is a separate flag that setChild does not update, so the
	 * two can disagree.
	 */
	private OrderCommentInfo Child;

	public CommentType getType() {
		return type;
	}

	public void setType(CommentType type) {
		this.type = type;
	}

	private CommentType type;
	private boolean HasChild;
	/**
	 * Stored as given and never recomputed from ServiceAttitudeRate and EnvironmentRate, so
	 * changing either rating leaves this value as it was.
	 */
	private float AverageRate;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getOrderId() {
		return OrderId;
	}

	public void setOrderId(long orderId) {
		OrderId = orderId;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public long getDriverId() {
		return DriverId;
	}

	public void setDriverId(long driverId) {
		DriverId = driverId;
	}

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		DriverName = driverName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getDriverAvator() {
		return DriverAvator;
	}

	public void setDriverAvator(String driverAvator) {
		DriverAvator = driverAvator;
	}

	public long getGasStationId() {
		return GasStationId;
	}

	public void setGasStationId(long gasStationId) {
		GasStationId = gasStationId;
	}

	public String getGasStationName() {
		return GasStationName;
	}

	public void setGasStationName(String gasStationName) {
		GasStationName = gasStationName;
	}

	public float getServiceAttitudeRate() {
		return ServiceAttitudeRate;
	}

	public void setServiceAttitudeRate(float serviceAttitudeRate) {
		ServiceAttitudeRate = serviceAttitudeRate;
	}

	public float getEnvironmentRate() {
		return EnvironmentRate;
	}

	public void setEnvironmentRate(float environmentRate) {
		EnvironmentRate = environmentRate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public CommentStatus getCommentStatus() {
		return CommentStatus;
	}

	public void setCommentStatus(CommentStatus commentStatus) {
		CommentStatus = commentStatus;
	}

	public long getParentId() {
		return ParentId;
	}

	public void setParentId(long parentId) {
		ParentId = parentId;
	}

	public OrderCommentInfo getChild() {
		return Child;
	}

	public void setChild(OrderCommentInfo child) {
		Child = child;
	}

	public boolean isHasChild() {
		return HasChild;
	}

	public void setHasChild(boolean hasChild) {
		HasChild = hasChild;
	}

	public float getAverageRate() {
		return AverageRate;
	}

	public void setAverageRate(float averageRate) {
		AverageRate = averageRate;
	}
}
