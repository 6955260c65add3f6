/*
 * Robolectric tests that drive the member grade, points history, about, help, contact and feedback
 * screens against the shared stub server that the JobTest base provides. Each test logs in, opens
 * an activity, and uses waitFor to block until the asynchronous loads have filled the views. It
 * then checks view texts, started intents and the server's state. The points test first seeds
 * extra history through driver(...) so that the list spans a second page, then checks how paging
 * moves the list's pull mode.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.DriverIntegralHistoryInfo;
import com.talterel.jiayou.model.FeedbackInfo;
import com.talterel.jiayou.stub.Driver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Grade, points and their rules, about with the version check, help, contact and feedback. */
public class GradeAboutTest extends JobTest {

    /**
     * Reads the current value of the ProgressBar found by id; the cast throws ClassCastException
     * if the id names another kind of view.
     */
    private static int progress(MineGradeActivity grade, int id) {
        return ((ProgressBar) grade.findViewById(id)).getProgress();
    }

    @Test
    public void gradeShowsLevelsThresholdsAndProgress() {
        loggedIn();
        MineGradeActivity grade = open(MineGradeActivity.class, null);
        // Waits on both the top level's name and the driver's name, so that the level table and
        // the profile have both arrived before any threshold or bar is read.
        waitFor(() -> text(grade, R.id.mine_grade_v3_name).equals("钻石会员") && text(grade, R.id.mine_grade_name).equals("张伟"));
        assertEquals("普通会员 0 白银会员 1000 黄金会员 5000 钻石会员 20000", text(grade, R.id.mine_grade_v0_name) + " "
                + text(grade, R.id.mine_grade_v0_value) + " " + text(grade, R.id.mine_grade_v1_name) + " "
                + text(grade, R.id.mine_grade_v1_value) + " " + text(grade, R.id.mine_grade_v2_name) + " "
                + text(grade, R.id.mine_grade_v2_value) + " " + text(grade, R.id.mine_grade_v3_name) + " "
                + text(grade, R.id.mine_grade_v3_value));
        // 1200 points: level 1 of 1000 to 5000 is 5 % done.
        assertEquals(100, progress(grade, R.id.mine_grade_v0_progressbar));
        assertEquals(5, progress(grade, R.id.mine_grade_v1_progressbar));
        // The next level's bar stays at 0 because 1200 points have not reached its 1000 to 5000
        // range's end, let alone the 5000 start.
        assertEquals(0, progress(grade, R.id.mine_grade_v2_progressbar));
        ImageView v1 = grade.findViewById(R.id.mine_grade_v1_img);
        // On this screen a reached level is drawn with the orange icon; the me tab uses the yellow
        // one for the same level.
        assertEquals(R.mipmap.icon_v1_orange, shadowOf(v1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pointsArePagedNewestFirstWithTheRules() {
        loggedIn();
        MineIntegralActivity points = open(MineIntegralActivity.class, null);
        PullToRefreshListView list = points.findViewById(R.id.mine_integral_listview);
        // The list loads asynchronously, so the test waits for the adapter to hold anything; this
        // count still includes header and footer views.
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() > 0);
        assertEquals(server.state().integralClearRemindMessage, text(points, R.id.mine_integral_remind));
        ListView rows = list.getRefreshableView();
        // Subtracting the header and footer views that the pull-to-refresh list adds leaves the
        // data rows, which are the 6 seeded entries.
        assertEquals(6, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data row, which is the newest entry because
        // the list is newest first.
        View newest = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("加油消费 中国石化北京东单加油站 250 加油消费", text(newest, R.id.mine_integral_item_description) + " "
                + text(newest, R.id.mine_integral_item_value) + " " + text(newest, R.id.mine_integral_item_status));
        // With only 6 rows there is no further page, so only pull-down refresh is enabled.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());

        // Adds 20 more entries under the server lock, taken through driver(...), giving 26 in all,
        // which is more than one page holds.
        driver(PHONE, driver -> {
            for (int i = 0; i < 20; i++) {
                DriverIntegralHistoryInfo more = new DriverIntegralHistoryInfo();
                more.setId(server.state().nextId());
                more.setType(3);
                more.setIntegral(10);
                more.setDescription("评价订单 " + i);
                driver.Integrals.add(more);
            }
        });
        pull(list, true);
        // After the refresh, mode BOTH shows that the list expects another page and has enabled
        // pulling from the end.
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.BOTH);
        // The last added entry, "评价订单 19", got the highest id from nextId and heads the refreshed
        // list.
        assertEquals("评价订单 19", ((DriverIntegralHistoryInfo) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getDescription());
        pull(list, false);
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        int count = rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
        // 26 is the 6 seeded rows plus the 20 added ones; once the last page has arrived, the mode
        // drops back to PULL_FROM_START.
        assertEquals(26, count);
        // The 26th data row sits at header count plus 25.
        assertEquals(601, ((DriverIntegralHistoryInfo) rows.getAdapter().getItem(rows.getHeaderViewsCount() + 25)).getId());

        // The toolbar OK button on the points screen opens the rules page, whose WebView loads a
        // path under the stub server's base URL.
        click(points, R.id.toobar_ok);
        IntegralRuleContentActivity rule = open(IntegralRuleContentActivity.class, started(IntegralRuleContentActivity.class));
        WebView page = rule.findViewById(R.id.mine_about_helpcenter_details_webview);
        assertEquals(server.baseUrl() + "IntegralRuleContent", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutFindsTheNewerVersionAndOpensHelpAndContact() {
        loggedIn();
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("加油V1.0", text(about, R.id.app_name));
        // The app name is set at once, but the version label changes only after the version check
        // returns a newer version.
        waitFor(() -> text(about, R.id.mine_about_versionname).equals("发现新版本"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.version_new_icon).getVisibility());
        click(about, R.id.mine_about_update);
        // Clicking update sends an ACTION_VIEW intent with the server's download URL as its data,
        // so the download is handed to another app.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.state().appVersion.getDownloadUrl(), download.getDataString());

        click(about, R.id.mine_about_helpcenter);
        MineHelpCenterActivity help = open(MineHelpCenterActivity.class, started(MineHelpCenterActivity.class));
        ListView items = help.findViewById(R.id.mine_about_helpcenter_listview);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(server.state().helpItems.size(), items.getAdapter().getCount());
        // Index 1 is the second help item; there are no header rows here, so adapter positions
        // match the server's list order.
        assertEquals("如何绑定银行卡？", text(items.getAdapter().getView(1, null, items), R.id.mine_about_helpcenter_item_title));
        items.performItemClick(null, 1, 1);
        HelpCenterDetailsActivity details = open(HelpCenterDetailsActivity.class, started(HelpCenterDetailsActivity.class));
        WebView page = details.findViewById(R.id.mine_about_helpcenter_details_webview);
        // The details page URL ends with the id of the clicked item, which is 902 for this one.
        assertEquals(server.baseUrl() + "HelpItemContent/902", shadowOf(page).getLastLoadedUrl());

        click(about, R.id.mine_about_contactus);
        MineContactUsActivity contact = open(MineContactUsActivity.class, started(MineContactUsActivity.class));
        // Waits for the contact info to be filled from the server before the four fields are
        // joined and compared.
        waitFor(() -> text(contact, R.id.mine_about_contactus_companyname).length() > 0);
        assertEquals("北京畅行能源科技有限公司 400-800-1234 service@example.com http://www.example.com",
                text(contact, R.id.mine_about_contactus_companyname) + " " + text(contact, R.id.mine_about_contactus_companytell)
                        + " " + text(contact, R.id.mine_about_contactus_companyemail) + " "
                        + text(contact, R.id.mine_contactus_companywebsite));
    }

    @Test
    public void feedbackIsStored() {
        loggedIn();
        OpinionActivity opinion = open(OpinionActivity.class, null);
        // Input of blanks only counts as empty, so nothing is sent and a toast is shown.
        type(opinion, R.id.mine_opinion_edit, "   ");
        click(opinion, R.id.toobar_ok);
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        type(opinion, R.id.mine_opinion_edit, "支付后希望能推送小票");
        click(opinion, R.id.toobar_ok);
        // The screen closes only after a successful post, and the stored feedback carries the
        // driver's name along with the remark.
        waitFor(opinion::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        FeedbackInfo last = read(PHONE, driver -> driver.Feedbacks.get(driver.Feedbacks.size() - 1));
        assertEquals("支付后希望能推送小票 张伟", last.getRemark() + " " + last.getDriverName());
    }
}
