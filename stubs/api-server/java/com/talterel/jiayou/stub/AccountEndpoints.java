// Stand-in for the app's own HTTP API: the calls about the driver's account (login, token, profile).
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.APIUserLoginInfo;

public class AccountEndpoints {
    private final State state;

    public AccountEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // username: the phone; password: its MD5 as the app computes it.
        server.open("Login", request -> {
            Driver driver = state.driverByMobile(request.param("username"));
            if (driver == null || !driver.Password.equals(request.param("password")))
                return Endpoint.fail("用户名或密码错误");
            return Endpoint.ok(loginInfo(driver, state.issueToken(driver)));
        });
        // token: the one a login gave; answers the same login info again.
        server.open("VerifyToken", request -> {
            String token = request.param("token");
            Driver driver = state.driverByToken(token);
            if (driver == null)
                return Endpoint.tokenInvalid();
            return Endpoint.ok(loginInfo(driver, token));
        });
        server.secured("GetProfile", request -> Endpoint.ok(request.driver().Profile));
    }

    private static APIUserLoginInfo loginInfo(Driver driver, String token) {
        APIUserLoginInfo info = new APIUserLoginInfo();
        info.setId(driver.Id);
        info.setToken(token);
        info.setUserName(driver.Profile.getMobile());
        return info;
    }
}
