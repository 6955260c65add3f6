/*
 * Shows the signed-in user's profile page and routes taps to the feature screens. On every resume,
 * loadMineInfo clears the profile cache and reloads it through MyInfoCache. When the load
 * succeeds, it fills in the name, phone, monthly totals, level badge and avatar, and it stores the
 * profile in myInfo. onClick reads myInfo to gate the wallet entry, so the wallet stays
 * unreachable until a load has succeeded. Two screens are started for a result: certification
 * (1000) and account settings (2000). onActivityResult handles their return by opening the wallet
 * or reloading the profile.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseFragment;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.NetworkUtils;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/*
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Root of the inflated layout; initView looks up every child through it, so it must be
	 * assigned before initView runs.
	 */
	private View view;
	private Context mContext;
	private Toolbar toolbar; //toolbar
	private CircleImageView head;//头像
	private TextView name;//姓名
	private TextView phone;//电话
	private TextView hint;//提示
	private ImageView gradeImg;
	private TextView fuel;//烈火值
	private TextView money;//消费金额
	
	private View wallet;//我的钱包
	private View consumption;//消费记录
	private View cash;//回馈现金
	private View agent;//成为区代
	private View invite;//邀请有礼
	private View point;//积分明细
	private View grade;//会员等级
	private View about;//关于平台
	private View info;//账户设置
	private View opinion;//意见反馈
	/**
	 * A new cache is built on every loadMineInfo call; only the latest load's callback is used.
	 */
	private MyInfoCache myInfoCache;
	/**
	 * Null until the first load reports status 1; the wallet click checks for this.
	 */
	private MyInfo myInfo;
	/**
	 * Shared by every navigation branch and overwritten each time, including from the dialog
	 * listener.
	 */
	private Intent intent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup 
			container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params from XML are not applied
		// against a container.
		view = inflater.inflate(R.layout.main_mine, null);
		mContext = getActivity();
		//设置toolbar
		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
		// Must run after view is assigned, because initView reads from it.
		initView();
		
		return view;
	}

	/**
	 * Binds each menu row, the hint and the avatar to this fragment's onClick; the text views are
	 * filled later by loadMineInfo.
	 */
	private void initView() {
		//钱包view
		wallet = view.findViewById(R.id.mine_wallet);
		wallet.setOnClickListener(this);
		
		//消费记录view
		consumption = view.findViewById(R.id.mine_consumption);
		consumption.setOnClickListener(this);
		
		//回馈现金view
		cash = view.findViewById(R.id.mine_cash);
		cash.setOnClickListener(this);
		
		//成为区代view
		agent = view.findViewById(R.id.mine_agent);
		agent.setOnClickListener(this);
		//邀请推荐人view--邀请有礼
		invite = view.findViewById(R.id.mine_invite);
		invite.setOnClickListener(this);
		
		//积分明细
		point = view.findViewById(R.id.mine_point);
		point.setOnClickListener(this);
		
		//账户设置
		info = view.findViewById(R.id.mine_info);
		info.setOnClickListener(this);
		
		//关于平台
		about = view.findViewById(R.id.mine_about);
		about.setOnClickListener(this);
		
		//意见反馈
		opinion = view.findViewById(R.id.mine_opinion);
		opinion.setOnClickListener(this);
		
		//head
		head = (CircleImageView) view.findViewById(R.id.mine_head);
		//name
		name = (TextView) view.findViewById(R.id.mine_name);
		//phone
		phone = (TextView) view.findViewById(R.id.mine_phone);
		//hint
		hint = (TextView) view.findViewById(R.id.mine_hint);
		hint.setOnClickListener(this);
		//fuel
		fuel = (TextView) view.findViewById(R.id.mine_fuel);
		//money
		money = (TextView) view.findViewById(R.id.mine_money);
		//grade
		grade = view.findViewById(R.id.mine_grade);
		grade.setOnClickListener(this);
		
		gradeImg = (ImageView) view.findViewById(R.id.mine_grade_img);
		
		head.setOnClickListener(this);
		
	}
	
	/*
	 * 加载个人信息
	 */
	public void loadMineInfo(){
		// The cache is cleared before loading, so the fields below change only when this load
		// reports status 1.
		myInfoCache = new MyInfoCache(mContext);
		//清除缓存
		myInfoCache.clearConfig();
		myInfoCache.load(new ICallBack() {
			
			@Override
			public void doCallBack(int status) {
				// Any other status leaves every view showing what it showed before.
				if(status==1){
					myInfo = myInfoCache.get();
					//如果是区代
					if(myInfo.getDriverType()==1){
						agent.setVisibility(View.GONE);
					}
					name.setText(myInfo.getRealName());
					phone.setText(myInfo.getMobile());
					//是否完善资料 
					if(myInfo.isCarInfoConsummate()){
						hint.setVisibility(View.GONE);
					}else{
						hint.setVisibility(View.VISIBLE);
					}
					// Both monthly figures are formatted to two decimals by Utils.formatDouble.
					fuel.setText(Utils.formatDouble(myInfo.getMonthTotalLiter(),2));
					money.setText(Utils.formatDouble(myInfo.getMonthTotalDiscountAmount(), 2));
					// Only levels 0 to 3 have badges; any other level leaves gradeImg unchanged.
					switch (myInfo.getLevel()) {
					case 0:
						gradeImg.setImageResource(R.mipmap.icon_v0_yellow);
						break;
					case 1:
						gradeImg.setImageResource(R.mipmap.icon_v1_yellow);
						break;
					case 2:
						gradeImg.setImageResource(R.mipmap.icon_v2_yellow);
						break;
					case 3:
						gradeImg.setImageResource(R.mipmap.icon_v3_yellow);
						break;
					}
					
					// Builds the request signature as the MD5 of the uppercased string made from
					// the avatar URL and fixed app credentials; it is sent as the sign query
					// parameter.
					String sign = MD5Util.MD5(("url="+myInfo.getAvatar().getUrl()+"appid=YOUR_APP_IDappsecret=YOUR_APP_SECRET").toUpperCase());
					// An empty URL skips the image load, so head keeps its previous image.
					if(!Utils.isEmpty(myInfo.getAvatar().getUrl())){
						String url = myInfo.getAvatar().getUrl()+"?sign="+sign;
						ImageLoader.displayImage(mContext, head ,url);
					}
				}
			}
		});
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 comes from the certification dialog; on RESULT_OK the wallet opens straight away,
		// without a second tap.
		if(requestCode==1000){
			if(resultCode==Activity.RESULT_OK){
				intent = new Intent(mContext,MineWalletActivity.class);
				startActivity(intent);
			}
		}else if(requestCode==2000){
			// 2000 comes from account settings; the profile is reloaded whatever the resultCode
			// is.
			loadMineInfo();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_wallet:
			//判断网络
			if(NetworkUtils.isNetworkAvailable(App.getInstance()) && myInfo!=null){
				if(myInfo.isHasCertification()){ //是否完成实名认证
					intent = new Intent(mContext,MineWalletActivity.class);
					startActivity(intent);
				}else{//未实名认证，请先实名认证
					// The positive button starts certification for request 1000; the negative
					// button has no listener, so it only closes the dialog.
					CustomDialog.show(mContext, "还未实名认证", "实名认证","取消" , new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							intent = new Intent(mContext,MineSetRrealNameActivity.class);
							startActivityForResult(intent, 1000);
						}
					}, null);
				}
			} else{
				ToastUtils.showShort(App.getInstance(), "请打开网络");
			}
			break;
		case R.id.mine_consumption:
			intent = new Intent(mContext,ConsumptionActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_cash:
			intent = new Intent(mContext,RebateActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_agent:
			intent = new Intent(mContext,AgentActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_invite:
			intent = new Intent(mContext,ReferrerActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_point:
			intent = new Intent(mContext,MineIntegralActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_grade:
			intent = new Intent(mContext,MineGradeActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_about:
			intent = new Intent(mContext,AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_info:	
			intent = new Intent(mContext,MineSetActivity.class);
			// Started for result 2000, so onActivityResult reloads the profile when this screen
			// returns.
			startActivityForResult(intent, 2000);
			break;
		case R.id.mine_opinion:
			intent = new Intent(mContext,OpinionActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_hint:
			intent = new Intent(mContext,CarInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_head:
			intent = new Intent(mContext, MineInfoActivity.class);
			startActivity(intent);
			break;

		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the fragment becomes visible again, for example after returning from
		// any screen it launched.
		loadMineInfo();
	}
	
}
