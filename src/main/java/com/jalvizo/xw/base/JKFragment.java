/*
 * Base fragment that joins the same two event channels as JKActivity. onCreateView registers with
 * EventUtils and EventBus, onDestroy removes both, and EventBus events reach the subclass's
 * onEvent on the main thread. It also provides a message handler and empty network and event
 * callbacks for subclasses to override.
 */
package com.jalvizo.xw.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvizo.xw.event.EventUtils;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.event.OnEventListener;
import com.dalvirex.baseproject.BaseFragment;
import com.dalvirex.baseproject.net.callback.GActivityCallback;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class JKFragment extends BaseFragment implements GActivityCallback, OnEventListener {

	/**
	 * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment in
	 * memory. A message whose fragment has been collected is dropped.
	 */
	private static class UIHndler extends Handler {
		WeakReference<JKFragment> w;

		public UIHndler(JKFragment object) {
			w = new WeakReference<>(object);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JKFragment fragment = w.get();
			if (fragment != null) {
				fragment.handler(msg);
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so it attaches to the looper of the thread that
	 * constructs the fragment.
	 */
	public Handler handler=new UIHndler(this);

	private void handler(Message msg) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventUtils.get().addEventListener(this);
		// onCreateView can run several times in one fragment's life when its view is rebuilt, and
		// EventBus rejects a second registration, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return super.onCreateView(inflater,container,savedInstanceState);
	}

	public abstract void onEvent(IEvent event);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEvent(IEvent event) {
		onEvent(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventUtils.get().removeEventListener(this);
		EventBus.getDefault().unregister(this);
	}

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
	@Override
	public void onResult(int type, Object... obj) {
	}

	@Override
	public void onBind() {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onVipStatus() {
	}

	@Override
	public void onExamEnd() {
	}

	@Override
	public void paySucssess() {
	}
	@Override
	public void onPayEnd() {
	}
	@Override
	public void payFaile() {
	}
	@Override
	public void onCity() {
	}
	@Override
	public void onHapWar(int examType) {
	}
	@Override
	public void onCoupon() {
	}



}
