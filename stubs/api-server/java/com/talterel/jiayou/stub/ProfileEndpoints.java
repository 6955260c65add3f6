// Stand-in for the app's own HTTP API: the driver's profile (name, phone, inviter, password), level and
// points, and the help, about, feedback and app version calls.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.DriverIntegralHistoryInfo;
import com.talterel.jiayou.model.DriverLevelInfo;
import com.talterel.jiayou.model.FeedbackInfo;
import com.talterel.jiayou.model.HelpCenterPagination;
import com.talterel.jiayou.model.IntegralPagination;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.PlatformType;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.model.ValidationCodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone is the login name: UpdateUserName moves the driver to the new phone with the
 * DriverUsernameUpdate code sent to it. An inviter code is another driver's InvitationCode.
 */
public class ProfileEndpoints {
    private final State state;

    public ProfileEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // RealName.
        server.secured("UpdateProfile", request -> {
            MyInfo profile = request.driver().Profile;
            profile.setRealName(request.param("RealName"));
            return Endpoint.ok(profile);
        });
        // newUserName: the new phone; password: its MD5; validationCode: sent to the new phone.
        server.secured("UpdateUserName", request -> {
            Driver driver = request.driver();
            String phone = request.param("newUserName");
            if (!driver.Password.equals(request.param("password")))
                return Endpoint.fail("密码错误");
            if (state.driverByMobile(phone) != null)
                return Endpoint.fail("该手机号已注册");
            if (!state.codes.consume(phone + ":" + ValidationCodeType.DriverUsernameUpdate, request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            driver.Profile.setMobile(phone);
            return Endpoint.ok(null);
        });
        // code: the inviter's InvitationCode.
        server.secured("SaveInviter", request -> {
            Driver driver = request.driver();
            String code = request.param("code");
            if (code != null && code.equals(driver.Profile.getInvitationCode()))
                return Endpoint.fail("不能填写自己的邀请码");
            for (Driver inviter : state.drivers) {
                if (inviter.Profile.getInvitationCode() != null && inviter.Profile.getInvitationCode().equals(code)) {
                    driver.Profile.setInviterCode(code);
                    return Endpoint.ok(code);
                }
            }
            return Endpoint.fail("邀请码不存在");
        });
        // oldPassword, newPassword: MD5s.
        server.secured("ChangePassword", request -> {
            Driver driver = request.driver();
            if (!driver.Password.equals(request.param("oldPassword")))
                return Endpoint.fail("原始密码错误");
            driver.Password = request.param("newPassword");
            return Endpoint.ok(null);
        });
        server.secured("GetDriverLevel", request -> {
            DriverLevelInfo info = new DriverLevelInfo();
            info.setLevel(request.driver().Profile.getLevel());
            info.setTotalIntegral(request.driver().Profile.getTotalIntegral());
            info.setLevelConfigurations(state.basicCacheData.getLevelConfigurations());
            return Endpoint.ok(info);
        });
        // A PaginationCondition (JSON): PageIndex, PageSize, SortOrder by Id.
        server.secured("SearchIntegral", request -> {
            PaginationCondition condition = request.bind(PaginationCondition.class);
            List<DriverIntegralHistoryInfo> all = new ArrayList<>(request.driver().Integrals);
            if (condition.getSortOrder() == SortOrder.Desc)
                Collections.reverse(all);
            int from = Math.min(all.size(), condition.getPageIndex() * condition.getPageSize());
            int to = Math.min(all.size(), from + condition.getPageSize());
            IntegralPagination page = new IntegralPagination();
            page.setTotalNumber(all.size());
            page.setSource(new ArrayList<>(all.subList(from, to)));
            page.setIntegralClearRemindMessage(state.integralClearRemindMessage);
            return Endpoint.ok(page);
        });
        server.open("HelpItems", request -> {
            HelpCenterPagination page = new HelpCenterPagination();
            page.setTotalNumber(state.helpItems.size());
            page.setSource(new ArrayList<>(state.helpItems));
            return Endpoint.ok(page);
        });
        server.open("AboutUs", request -> Endpoint.ok(state.aboutUs));
        // feedback: the text.
        server.secured("AddFeedback", request -> {
            Driver driver = request.driver();
            FeedbackInfo feedback = new FeedbackInfo();
            feedback.setId(state.nextId());
            feedback.setDriverId(Long.parseLong(driver.Id));
            feedback.setDriverName(driver.Profile.getRealName());
            feedback.setRemark(request.param("feedback"));
            feedback.setCreateTime(State.now());
            // Only the Android app calls this stand-in.
            feedback.setPlatformType(PlatformType.Android);
            driver.Feedbacks.add(feedback);
            return Endpoint.ok(feedback);
        });
        server.open("GetAppVersion", request -> Endpoint.ok(state.appVersion));
    }
}
