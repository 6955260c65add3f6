/*
 * Home tab fragment whose two image buttons open the recommendation screen and, once fine location
 * permission is held, the gas-station map in HomeFoundActivity. Permission requests go through
 * EasyPermissions, and page views are reported to MobclickAgent analytics on resume and pause.
 */
package com.talterel.jiayou.ui.activities.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.ui.activities.event.RecommendActivity;
import com.umeng.analytics.MobclickAgent;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends Fragment {
	private View view;
	private Toolbar toolbar;
	private ImageView tvrecommend, refill;
	/**
	 * Request code that ties the permission result back to navToFoundOil.
	 */
	private final static int RC_LOCATION = 0x02;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in a field and reused, so the layout and listeners are set up
		// only the first time the view is created.
		if (view == null) {
			view = inflater.inflate(R.layout.main_home, null);
			toolbar = (Toolbar) view.findViewById(R.id.toolbar);
			toolbar.setTitle("");
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
			refill = (ImageView) view.findViewById(R.id.home_fuel);
			refill.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navToFoundOil();
				}
			});

			tvrecommend = (ImageView) view.findViewById(R.id.tv_recommend);
			tvrecommend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Recommend();
				}
			});
		}

		return view;
	}

	private void Recommend() {
		startActivity(new Intent(getContext(), RecommendActivity.class));
	}


	/**
	 * EasyPermissions calls this method again once RC_LOCATION is granted, so a tap that triggered
	 * the permission request still opens the map afterwards.
	 */
	@AfterPermissionGranted(RC_LOCATION)
	private void navToFoundOil() {
		String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
		if (EasyPermissions.hasPermissions(getActivity(), perms)) {
			// The analytics event is recorded only when the map actually opens.
			MobclickAgent.onEvent(getContext(), "HomePage_AddOil");
			startActivity(new Intent(getContext(), HomeFoundActivity.class));
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.location_rationale), RC_LOCATION, perms);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result is what lets EasyPermissions run the method annotated for
		// RC_LOCATION.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, which uses the same class name.
		MobclickAgent.onPageStart(this.getClass().getName()); //页面统计开始

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName()); //页面统计结束

	}

}
