/*
 * Wraps a server reply as a typed Data payload plus a success flag, code and message, and converts
 * JSON to and from this shape with Gson. fromJson builds the generic type at runtime through type,
 * so the payload keeps its concrete class.
 */
package com.talterel.jiayou.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseModel<T> implements Serializable {

    private T Data;
    private boolean IsSuccess;
    private String Code;
    private String Message;

    public T getData() {
        return this.Data;
    }

    public void setData(T value) {
        this.Data = value;
    }

    public boolean isSuccess() {
        return this.IsSuccess;
    }

    public void setSuccess(boolean value) {
        this.IsSuccess = value;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * Building the parameterized type lets Gson fill Data as an instance of dataClass; a bare
     * ResponseModel.class would leave Data as a generic map.
     */
    public static ResponseModel fromJson(String json, Class dataClass) {
        Type type = type(ResponseModel.class, dataClass);
        Gson gson = new Gson();
        return gson.fromJson(json, type);

    }

    /**
     * Returns a minimal ParameterizedType for raw with the given arguments and no owner; for
     * fromJson this describes ResponseModel<dataClass>.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Serializes the whole object with a new Gson, so the keys follow the field names Data,
     * IsSuccess, Code and Message, and null fields are left out by Gson's default.
     */
    public String toString()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
