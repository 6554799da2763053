/*
 * Shows one or more images full screen in a swipeable pager, with an "n/total" counter. A caller
 * picks the image source through one of the setData overloads before the dialog is first shown,
 * because onCreate builds the page views from that state only once. The inner adapter fills each
 * page when it is instantiated, from one of these sources: a drawable resource id, a Quiz picture,
 * an animated gif, or one entry of a URL list. A Quiz picture is tried first as a locally decoded
 * bitmap and then as a download, and a gif comes from assets or the network. The dialog closes on
 * a back tap, on an outside touch, or on a zoom event from EventBus, which it listens for only
 * between onStart and onStop.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.view.MyZoomImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JkDialogBigPicture extends Dialog implements ViewPager.OnPageChangeListener {

    /**
     * Both view fields are set by the ViewBinder during onCreate and are null before that.
     */
    ViewPager viewPager;
    TextView tv_theme;

    /**
     * One inflated page view per image; the adapter holds this same list and reads it by index.
     */
    List<View> views = new ArrayList<>();
    VPagerAdapter adapter;
    private Quiz quiz;
    /**
     * Image URLs for list mode; setData replaces the reference, and a null list simply yields no
     * pages.
     */
    private List<String> datas = new ArrayList<>();
    private int position;
    private String type = "";//resid、""
    private int resid;

    public JkDialogBigPicture(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_big_picture, null);

        window.setContentView(view);
        // Fills the whole window so the picture can use the full screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Binding must come before initView, which uses viewPager and tv_theme.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids registering twice if onStart runs again while the dialog is still
        // registered, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        LayoutInflater systemService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Mode selection: "resid" or a set Quiz yields exactly one page; otherwise there is one
        // page per list entry. The Quiz check comes first, so when a Quiz and a list are both set,
        // only one page is built.
        if ("resid".equals(type) || quiz != null) {
            View inflate = systemService.inflate(R.layout.jk_item_big_picture, null);
            views.add(inflate);
        } else {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    View inflate = systemService.inflate(R.layout.jk_item_big_picture, null);
                    views.add(inflate);
                }
            }
        }
        adapter = new VPagerAdapter(views);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        viewPager.setCurrentItem(position);
        // The counter is 1-based: position 0 with three pages shows "1/3".
        tv_theme.setText((position + 1) + "/" + adapter.getCount());

        // DialogHelper.destroyJkPicture is called whichever path closed the dialog.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogHelper.destroyJkPicture();
            }
        });
    }

    // A zoom event from the image view closes the dialog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MyZoomImageView.ZoomEvent event) {
        dismiss();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.fl_back) {
            dismiss();
        }
    }

    /**
     * Quiz mode; like the other overloads, it only affects the pages if it is called before the
     * dialog is first shown.
     */
    public void setData(String type, Quiz mob, int position) {
        this.type = type;
        quiz = mob;
        this.position = position;
    }

    /**
     * List mode; position is the 0-based page that opens first.
     */
    public void setData(List<String> datas, int position) {
        this.datas = datas;
        this.position = position;
    }

    /**
     * Resource mode; pass "resid" as type so the single page shows the given drawable id.
     */
    public void setData(String type, int resid) {
        this.type = type;
        this.resid = resid;
    }

    /**
     * Serves the pre-inflated views by index and loads each page's image on every instantiateItem,
     * reading the dialog's mode fields directly.
     */
    class VPagerAdapter extends PagerAdapter {

        private List<View> views;

        public VPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);

            MyZoomImageView iv_thumb = view.findViewById(R.id.iv_thumb);

            // Image order for a Quiz is sub_pic, then subPic, then the dhlj animation. For each
            // still-image field, a locally decoded bitmap is tried before a load from the upload
            // base URL, which uses the error placeholder.
            if (!"resid".equals(type)) {

                if (quiz != null) {
                    if (!TextUtils.isEmpty(quiz.getSub_pic())) {
                        boolean b = checkBitmap(iv_thumb, quiz.getSub_pic());
                        if (!b) {
                            checkImage(iv_thumb, "https://cdn.example/app/static/upload/" + quiz.getSub_pic());
                        }
                    } else if (!TextUtils.isEmpty(quiz.getSubPic())) {
                        boolean b = checkBitmap(iv_thumb, quiz.getSubPic());
                        if (!b) {
                            checkImage(iv_thumb, "https://cdn.example/app/static/upload/" + quiz.getSubPic());
                        }
                    } else if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
                        // Adds the .gif suffix only when missing, so "abc" and "abc.gif" both
                        // become "abc.gif". The assets copy is preferred and the network copy is
                        // the fallback; a dhlj of "1" is skipped.
                        String gif = quiz.getDhlj().endsWith(".gif") ? quiz.getDhlj() : quiz.getDhlj() + ".gif";
                        byte[] dhljGif = ImagUtil.get().getGifFromAssetsFile(gif);
                        if (dhljGif != null) {
                            ImagUtil.get().setImageGif(iv_thumb, dhljGif, R.mipmap.ic_errorpic);
                        } else {
                            ImagUtil.get().setImageGif(iv_thumb, "https://cdn.example/app/static/upload/" + gif, R.mipmap.ic_errorpic);
                        }
                    }
                }
                // List mode loads the URL that matches the page index.
                if (datas != null && datas.size() > 0) {
                    ImagUtil.get().setImage(iv_thumb, datas.get(position), R.mipmap.ic_errorpic);
                }

            } else {
                iv_thumb.setImageResource(resid);
            }

            // The page view itself is the key object, and isViewFromObject compares it by
            // identity.
            container.addView(views.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is filled again on the next
            // instantiateItem.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    public void checkImage(MyZoomImageView iv_thumb, String dhlj) {
        ImagUtil.get().setImage(iv_thumb, dhlj, R.mipmap.ic_errorpic);
    }

    /**
     * Returns true only when ImagUtil produced a bitmap for the name, so the caller can fall back
     * to a network load.
     */
    public boolean checkBitmap(MyZoomImageView iv_thumb, String image) {
        Bitmap bitmap = ImagUtil.get().showWebImg(image);
        if (bitmap != null) {
            iv_thumb.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the 1-based counter in step with swipes.
        tv_theme.setText((i + 1) + "/" + adapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
