/*
 * Shows the member-level page. The GetDriverLevel request returns up to four tier configurations;
 * each gets a name and a minimum-score label. Tiers up to the user's current level are
 * highlighted. Each progress bar shows how far the user's total score has gone between one tier's
 * threshold and the next. The thresholds v1count to v3count are filled from the configuration list
 * in the same callback, just before the level switch, so the bars depend on the list arriving in
 * tier order. A separate MyInfoCache load fills the name and avatar; the two requests do not
 * depend on each other.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverLevelInfo;
import com.talterel.jiayou.model.LevelConfigurationInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.RoundImageViewByXfermode;

/*
 * 我的-会员等级
 */
public class MineGradeActivity extends BaseToolBarActivity{
	private static final String TAG = "MineGradeActivity";
	private RoundImageViewByXfermode head;
	private TextView name;
	private View v0layout;
	private View v1layout;
	private View v2layout;
	private View v3layout;
	private ImageView v0img;
	private ImageView v1img;
	private ImageView v2img;
	private ImageView v3img;
	private TextView v0value;
	private TextView v1value;
	private TextView v2value;
	private TextView v3value;
	private TextView v0name;
	private TextView v1name;
	private TextView v2name;
	private TextView v3name;
	private ProgressBar v0progressbar;
	private ProgressBar v1progressbar;
	private ProgressBar v2progressbar;
	
	/**
	 * Minimum total scores of tiers 1 to 3, taken from configuration indices 1 to 3. They stay 0
	 * until the response arrives and serve as the progress bar bounds.
	 */
	private int v1count;
	private int v2count;
	private int v3count;
	
	private MyInfo myInfo;
	private MyInfoCache myInfoCache;
	private Context mContext;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_grade);
		mContext = this;
		myInfoCache = new MyInfoCache(mContext);
		initView();
		initData();
	}

	/**
	 * Starts two asynchronous requests whose callbacks update separate views, so their completion
	 * order does not matter.
	 */
	private void initData() {

		// 获取 等级信息
		JiaYouClient.post("GetDriverLevel", new JiaYouHttpResponseHandler<DriverLevelInfo>(
				this,new TypeToken<ResponseModel<DriverLevelInfo>>(){}) {
			public void onSuccess(ResponseModel<DriverLevelInfo> result) {
				LogUtil.d(TAG, result.toString());
				if(result.isSuccess()){
					DriverLevelInfo info = result.getData();
					// A null or empty list skips the labels and leaves every threshold at 0;
					// entries past index 3 fall outside the switch and are ignored.
					if(info.getLevelConfigurations()!=null&&info.getLevelConfigurations().size()>0){
						for(int i=0; i< info.getLevelConfigurations().size(); i++){
							LevelConfigurationInfo levelConfigurationInfo = info.getLevelConfigurations().get(i);
							switch (i) {
							// Tier 0's minimum is only displayed, not stored, because level 0
							// progress is measured from zero.
							case 0:
								v0name.setText(levelConfigurationInfo.getLevelName());
								v0value.setText(levelConfigurationInfo.getMinTotalScore()+"");
								break;
							case 1:
								v1name.setText(levelConfigurationInfo.getLevelName());
								v1value.setText(levelConfigurationInfo.getMinTotalScore()+"");
								v1count = levelConfigurationInfo.getMinTotalScore();
								break;
							case 2:
								v2name.setText(levelConfigurationInfo.getLevelName());
								v2value.setText(levelConfigurationInfo.getMinTotalScore()+"");
								v2count = levelConfigurationInfo.getMinTotalScore();
								break;
							case 3:
								v3name.setText(levelConfigurationInfo.getLevelName());
								v3value.setText(levelConfigurationInfo.getMinTotalScore()+"");
								v3count = levelConfigurationInfo.getMinTotalScore();
								break;
							}
						}
					}
					int totalIntegral = info.getTotalIntegral();
					LogUtil.d(TAG, "totalIntegral:  "+totalIntegral);
					// Every tier up to the current level gets the checked background and orange
					// icon. Bars below the current tier are set to 100, and the current tier's bar
					// is partial. A level outside 0 to 3 highlights nothing.
					switch (info.getLevel()) {
					case 0:
						
						v0layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v0img.setImageResource(R.mipmap.icon_v0_orange);
						
						// The fraction is toward the tier 1 threshold, with integer division. For
						// example, totalIntegral 300 and v1count 1000 give 300*100/1000 = 30.
						v0progressbar.setProgress(totalIntegral*100/v1count);
						break;
					case 1:
						
						//v0
						v0layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v0img.setImageResource(R.mipmap.icon_v0_orange);
						v0progressbar.setProgress(100);
						
						
						//v1
						v1layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v1img.setImageResource(R.mipmap.icon_v1_orange);
						
						// Progress is measured within the band from v1count to v2count. For
						// example, v1count 1000, v2count 3000 and total 2000 give 1000*100/2000 =
						// 50.
						int progress2 = (totalIntegral-v1count)*100/(v2count-v1count);
						LogUtil.d(TAG, "progress2  "+progress2);
						v1progressbar.setProgress(progress2);
						
						break;
					case 2:
						
						//v0
						v0layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v0img.setImageResource(R.mipmap.icon_v0_orange);
						v0progressbar.setProgress(100);
						
						//v1
						v1layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v1img.setImageResource(R.mipmap.icon_v1_orange);
						v1progressbar.setProgress(100);
						
						//v2
						v2layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v2img.setImageResource(R.mipmap.icon_v2_orange);
						
						// Uses the same band formula, between v2count and v3count.
						v2progressbar.setProgress((totalIntegral-v2count)*100/(v3count-v2count));
						
						break;
					// The top tier has no progress bar, so only the icon and background change.
					case 3:
						
						//v0
						v0layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v0img.setImageResource(R.mipmap.icon_v0_orange);
						v0progressbar.setProgress(100);
						
						//v1
						v1layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v1img.setImageResource(R.mipmap.icon_v1_orange);
						v1progressbar.setProgress(100);
						
						//v2
						v2layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v2img.setImageResource(R.mipmap.icon_v2_orange);
						v2progressbar.setProgress(100);
						
						//v3
						v3layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_mine_grade_checked));
						v3img.setImageResource(R.mipmap.icon_v3_orange);
						break;
					}
				}
			}
		});
		
		//获取个人信息
		myInfoCache.load(new ICallBack() {
			@Override
			public void doCallBack(int status) {
				// Only status 1 fills the name and avatar; otherwise they stay as laid out.
				if(status==1){
					myInfo = myInfoCache.get();
					name.setText(myInfo.getRealName());
					// Uses the same signature scheme as the profile fragment: MD5 of the
					// uppercased avatar URL plus app credentials, appended as sign.
					String sign = MD5Util.MD5(("url="+myInfo.getAvatar().getUrl()+"appid=YOUR_APP_IDappsecret=YOUR_APP_SECRET").toUpperCase());
					if(!Utils.isEmpty(myInfo.getAvatar().getUrl())){
						String url = myInfo.getAvatar().getUrl()+"?sign="+sign;
						ImageLoader.displayImage(mContext, head ,url);
					}
				}
			}
		});
	}

	/**
	 * Only three progress bars exist, one for each band between the four tiers.
	 */
	private void initView() {
		
		head = (RoundImageViewByXfermode) findViewById(R.id.mine_grade_head);
		name = (TextView) findViewById(R.id.mine_grade_name);
		
		v0layout = findViewById(R.id.mine_grade_v0_layout);
		v1layout = findViewById(R.id.mine_grade_v1_layout);
		v2layout = findViewById(R.id.mine_grade_v2_layout);
		v3layout = findViewById(R.id.mine_grade_v3_layout);
		
		v0img = (ImageView) findViewById(R.id.mine_grade_v0_img);
		v1img = (ImageView) findViewById(R.id.mine_grade_v1_img);
		v2img = (ImageView) findViewById(R.id.mine_grade_v2_img);
		v3img = (ImageView) findViewById(R.id.mine_grade_v3_img);
		
		v0value = (TextView) findViewById(R.id.mine_grade_v0_value);
		v1value = (TextView) findViewById(R.id.mine_grade_v1_value);
		v2value = (TextView) findViewById(R.id.mine_grade_v2_value);
		v3value = (TextView) findViewById(R.id.mine_grade_v3_value);
		
		v0name = (TextView) findViewById(R.id.mine_grade_v0_name);
		v1name = (TextView) findViewById(R.id.mine_grade_v1_name);
		v2name = (TextView) findViewById(R.id.mine_grade_v2_name);
		v3name = (TextView) findViewById(R.id.mine_grade_v3_name);
		
		v0progressbar = (ProgressBar) findViewById(R.id.mine_grade_v0_progressbar);
		v1progressbar = (ProgressBar) findViewById(R.id.mine_grade_v1_progressbar);
		v2progressbar = (ProgressBar) findViewById(R.id.mine_grade_v2_progressbar);
	}
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		((TextView)toolbar.findViewById(R.id.toolbar_title)).setText("会员等级");
	}
	
	
}
