// Stand-in for the app's own HTTP API: validation codes by SMS, registering a driver and resetting a password.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.FileInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ValidationCodeType;

/**
 * A code is kept per phone and ValidationCodeType; CheckValidationCode leaves it usable, Register2
 * and ResetPassword use it up.
 */
public class RegisterEndpoints {
    private final State state;

    public RegisterEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // phone; validationCodeType: the enum's name, as loopj sends an enum.
        server.open("GenerateValidationCode", request -> {
            String phone = request.param("phone");
            ValidationCodeType type = type(request);
            if (type == null)
                return Endpoint.fail("验证码类型错误");
            if ((type == ValidationCodeType.DriverRegister || type == ValidationCodeType.DriverUsernameUpdate) && state.driverByMobile(phone) != null)
                return Endpoint.fail("该手机号已注册");
            if (type == ValidationCodeType.DriverResetPassword && state.driverByMobile(phone) == null)
                return Endpoint.fail("该手机号未注册");
            state.codes.issue(phone + ":" + type);
            return Endpoint.ok(null);
        });
        // username: the phone; validationCode; validationCodeType.
        server.open("CheckValidationCode", request -> {
            ValidationCodeType type = type(request);
            if (type == null || !state.codes.check(request.param("username") + ":" + type, request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            return Endpoint.ok(null);
        });
        // UserName: the phone; Password: its MD5; validationCode; InvitationCode: the inviter's, or
        // the driver's own phone when none; RealName, PlateNO and PetrolId when the driver gave them.
        server.open("Register2", request -> {
            String phone = request.param("UserName");
            if (state.driverByMobile(phone) != null)
                return Endpoint.fail("该手机号已注册");
            if (!state.codes.consume(phone + ":" + ValidationCodeType.DriverRegister, request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            String inviter = request.param("InvitationCode");
            MyInfo profile = new MyInfo();
            profile.setMobile(phone);
            // A driver's own invitation code is the phone, as the seed driver's.
            profile.setInvitationCode(phone);
            profile.setInviterCode(inviter == null || inviter.equals(phone) ? "" : inviter);
            FileInfo avatar = new FileInfo();
            avatar.setUrl("");
            profile.setAvatar(avatar);
            profile.setRealName(request.param("RealName"));
            profile.setPlateNO(request.param("PlateNO"));
            profile.setPetrolId(request.param("PetrolId"));
            profile.setCarInfoConsummate(profile.getPlateNO() != null && profile.getPetrolId() != null);
            Driver driver = new Driver();
            driver.Id = String.valueOf(state.nextId());
            driver.Password = request.param("Password");
            driver.Profile = profile;
            state.drivers.add(driver);
            return Endpoint.ok(null);
        });
        // username: the phone; newPassword: its MD5; validationCode: the DriverResetPassword code.
        server.open("ResetPassword", request -> {
            String phone = request.param("username");
            Driver driver = state.driverByMobile(phone);
            if (driver == null)
                return Endpoint.fail("该手机号未注册");
            if (!state.codes.consume(phone + ":" + ValidationCodeType.DriverResetPassword, request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            driver.Password = request.param("newPassword");
            return Endpoint.ok(null);
        });
    }

    /** The validationCodeType sent, or null when missing or unknown. */
    private static ValidationCodeType type(Request request) {
        try {
            return ValidationCodeType.valueOf(request.param("validationCodeType"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
