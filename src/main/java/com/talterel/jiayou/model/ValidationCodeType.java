/*
 * Five purposes a code can be requested for: driver registration, password reset, username change,
 * and setting or resetting the trade password.
 */
package com.talterel.jiayou.model;

/**
 * 验证码的用途，按常量名发给接口
 */
public enum ValidationCodeType {
    DriverRegister,
    DriverResetPassword,
    DriverUsernameUpdate,
    SetTradePassword,
    ResetTradePassword
}
