/*
 * Supplies a fragment base whose content view is a LoadingView that is built once and reused each
 * time the fragment's view is recreated. Subclasses give the success layout through setLayoutId.
 * Building the loading view also shows a shared LoadingDialog, which dismissDialog and onDestroy
 * close again. gotoActivity and gotoActivityForResult wrap a Bundle under the "data" extra for the
 * target activity.
 */
package com.dalvirex.baseproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvirex.baseproject.utils.LoadingDialog;
import com.dalvirex.baseproject.view.LoadingView;

public abstract class BaseLoadingFragment extends Fragment {
    /**
     * Kept for the fragment's lifetime, so onCreateView returns the same view instead of building
     * a new one.
     */
    LoadingView loadPageView;
    /**
     * Created on the first showDialog call and reused afterwards.
     */
    LoadingDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // reuse the existing view, detaching it from its previous parent first
        if (loadPageView != null) {
            // A view can have only one parent, so the old container must release it before the
            // fragment attaches it again; otherwise adding it fails with IllegalStateException.
            ViewGroup parent = null;
            ViewParent oldParent = loadPageView.getParent();
            if (oldParent instanceof ViewGroup) {
                parent = (ViewGroup) oldParent;
            }
            if (parent != null) {
                parent.removeView(loadPageView);
            }
        } else {
            loadPageView = new LoadingView(getContext()) {
                @Override
                protected int createSuccessView() {
                    return setLayoutId();
                }

                @Override
                protected void load() {

                }

                @Override
                protected View createLoadingView() {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_wihte, null);
                    // Shows the dialog as a side effect each time a loading view is created.
                    showDialog();
                    return view;
                }

                @Override
                protected View createEmptyView() {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_page, null);
                    TextView tv = (TextView) view.findViewById(R.id.empty_tv);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the empty message reruns this view's load.
                            load();
                        }
                    });

                    return view;
                }
            };
        }

        return loadPageView;
    }

    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initData(View view);


    public <T extends FragmentActivity> void gotoActivity(Class<T> clz, Bundle data) {
        Intent intent = new Intent(getActivity(), clz);
        // The target reads the Bundle under the extra key "data"; the fragment must be attached,
        // since getActivity() returns null otherwise.
        intent.putExtra("data", data);

        getActivity().startActivity(intent);
    }

    public <T extends FragmentActivity> void gotoActivityForResult(Class<T> clz, Bundle data, int requestcode) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("data", data);
        // The result comes back to the hosting activity's onActivityResult, tagged with
        // requestcode.
        getActivity().startActivityForResult(intent, requestcode);
    }

    public void showDialog() {

        if (dialog == null)
            dialog = new LoadingDialog(getContext(), R.style.selectorDialog);
        dialog.showDialog(true);
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed, so calling this before any showDialog does nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

}
