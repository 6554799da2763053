package com.dalvirex.baseproject;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalvirex.baseproject.utils.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout from setLayoutId(), binds its views, then runs setDefaut(),
 * initView() and initData() in that order. It is listed in Container while it lives.
 */
public abstract class BaseActivity extends FragmentActivity {
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Container.get().add(this);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        setDefaut();
        initView();
        initData();
    }

    public abstract int setLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected void setDefaut() {
    }

    /**
     * The bundle that gotoActivity() put under the key "data", or null.
     */
    public Bundle getActivityData() {
        return getIntent().getBundleExtra("data");
    }

    public <T extends FragmentActivity> void gotoActivity(Class<T> clz, Bundle data) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void showDialog() {
        if (dialog == null)
            dialog = new LoadingDialog(this, R.style.selectorDialog);
        dialog.showDialog(true);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        ButterKnife.unbind(this);
        Container.get().remove(this);
    }
}
