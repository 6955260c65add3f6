package com.talterel.jiayou.ui.activities.event;

import com.talterel.jiayou.base.BaseFragment;

/**
 * 推荐司机：邀请码和分享海报
 */
public class DriverFragment extends BaseFragment {
}
