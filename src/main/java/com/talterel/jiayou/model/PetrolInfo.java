/*
 * Describes one fuel product by id, name, type, type name and a value string, all stored without
 * checks.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class PetrolInfo implements Serializable {

	private String Name;
	/**
	 * Type and TypeName are independent strings; neither is derived from the other.
	 */
	private String Type;
	private String Value;
	private long Id;
	private String TypeName;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
}
