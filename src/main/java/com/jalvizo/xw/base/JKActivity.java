/*
 * Base activity that links screens to two event channels and to the plugin host. onCreate
 * registers with EventUtils and EventBus, and onDestroy removes both. EventBus events arrive on
 * the main thread through onMainEvent and reach the subclass's onEvent. showLogin, showBuyVip and
 * jumpBuyVip put purchase flows behind a login check. The empty network and event callbacks let
 * subclasses override only what they need.
 */
package com.jalvizo.xw.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.dialog.JkDialogTips;
import com.jalvizo.xw.event.EventUtils;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.event.OnEventListener;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.BaseActivity;
import com.dalvirex.baseproject.net.callback.GActivityCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class JKActivity extends BaseActivity implements
		GActivityCallback, OnEventListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventUtils.get().addEventListener(this);
		// EventBus throws if the same subscriber registers twice, so registration is skipped when
		// this instance is already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void setDefaut() {
		super.setDefaut();
		// tv_theme is null when the layout has no tv_theme view, hence the check here and in
		// setTitleText.
		if (tv_theme != null)
			tv_theme.setText(setTitle());
	}

	TextView tv_theme;

	public void setTitleText(String s) {
		if (tv_theme != null)
			tv_theme.setText(s);
	}

	public abstract String setTitle();

	public abstract void onEvent(IEvent event);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEvent(IEvent event) {
		onEvent(event);
	}

	public void titleClick(View v) {
		switch (v.getId()) {
		case R.id.fl_back:
			finish();
			break;
		}
	}

	/**
	 * 判断用户是否登录
	 */
	public boolean showLogin() {
		// Returns false without a dialog while the activity is finishing. When no user is logged
		// in, it shows the login prompt and returns false; otherwise it returns true. Confirming
		// the prompt asks the plugin host to open login and closes this screen.
		if (isFinishing())
			return false;
		if (!UserData.isLogin()) {//未登录
			DialogHelper.showDialogTips(JKActivity.this, "请登录",
					"您需要登录才能继续操作", "取消", "登录", new JkDialogTips.OnInterfaceListener() {

						@Override
						public void onConfirm() {
							PluginUtils.get().invokeMethod("jumpLogin", "");
							finish();
						}

						@Override
						public void onCancel() {

						}
					});
			return false;
		} else {
			return true;
		}
	}
	public void showBuyVip(final int type, String title, String msg) {
		if (isFinishing())
			return;
		// When the user is not logged in, showLogin has already shown the login prompt, so no
		// purchase dialog appears.
		if (showLogin()) {
			DialogHelper.showDialogTips(this, title, msg, "取消", "去购买",
					new JkDialogTips.OnInterfaceListener() {

						@Override
						public void onConfirm() {
							jumpBuyVip(type);
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}
	/**
	 * 跳转承载activity
	 */
	public void jumpBuyVip(int type) {
		// Order matters here. The plugin process is set, isBuyVip is flagged true, then jumpBuyVip
		// receives a JSON object such as {"examType":1}, and only after that is this activity
		// finished.
		if (showLogin()) {
			//跳转时先设置插件处理流程
			PluginUtils.get().setProcess();
			PluginUtils.get().invokeMethod("isBuyVip",true);
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("examType",type);
			PluginUtils.get().invokeMethod("jumpBuyVip",jsonObject);
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventUtils.get().removeEventListener(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public Activity getContext() {
		return this;
	}

	/**
	 * The network and event callbacks below do nothing here. Subclasses override the ones they
	 * handle, such as onResult for the lists posted by JKExerciseActivity.
	 */
	@Override
	public void success(Object response, int num) {
	}

	@Override
	public void onFaild(int num, boolean isCall, Throwable ex) {
	}

	@Override
	public void onNetStart() {
	}

	@Override
	public void onNetFinish() {
	}

	/** 绑定*/
	@Override
	public void onBind() {
	}

	/** 登录*/
	@Override
	public void onLogin() {
	}

	/** 退出*/
	@Override
	public void onLogout() {
	}

	/** 成为会员*/
	@Override
	public void onVipStatus() {

	}

	/** 考试结束*/
	@Override
	public void onExamEnd() {

	}

	/** 购买成功*/
	@Override
	public void paySucssess() {

	}

	/** 支付结束*/
	@Override
	public void onPayEnd() {

	}

	@Override
	public void payFaile() {

	}

	/** 城市更换*/
	@Override
	public void onCity() {
	}

	@Override
	public void onHapWar(int examType) {

	}

	@Override
	public void onResult(int type, Object... obj) {
	}

	@Override
	public void onCoupon() {
	}
}
