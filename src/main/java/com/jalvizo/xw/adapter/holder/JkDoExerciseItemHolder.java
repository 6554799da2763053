/*
 * Fills one comment row from an ExamCommentDTO and forwards a tap on the row to the exam callback
 * as a like request. The constructor binds the views. toValue stores the context and reads the
 * like flag. It then restyles the row from the user's theme and font settings through initTheme
 * and initSize, and fills in the avatar, name, text, like count and like icon.
 */
package com.jalvizo.xw.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.bean.AppUserDTO;
import com.jalvizo.xw.bean.ExamCommentDTO;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.CircleImageView;
import com.jalvizo.xw.view.DoExamCallBack;
import com.dalvirex.baseproject.utils.ImagLoaderUtils;

public class JkDoExerciseItemHolder extends RecyclerView.ViewHolder {
	private Context context;
	LinearLayout layout;
	CircleImageView iv_avatar;
	TextView tv_name;
	ImageView iv_likes;
	TextView tv_likes;
	TextView tv_content;
	private DoExamCallBack callBack;
	/**
	 * Like flag from the last bound comment: 0 means not liked and any other value means liked. It
	 * picks both the like icon and the colour of the like count.
	 */
	private int isDianZan;

	public JkDoExerciseItemHolder(View itemView, DoExamCallBack callBack) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.callBack = callBack;
	}

	/**
	 * Must run before initTheme or initSize can be called, since both read the context stored
	 * here. Theme and font styling are applied only when the matching user setting is non-empty.
	 */
	public void toValue(ExamCommentDTO object, Context context) {
		this.context = context;
		String theme = UserData.getTheme();
		String fontSize = UserData.getFontSize();
		// the like state must be known before the theme colours the like count
		isDianZan = object.getIsDianZan();
		if (!TextUtils.isEmpty(theme)) {
			initTheme();
		}
		if (!TextUtils.isEmpty(fontSize)) {
			initSize();
		}

		AppUserDTO appUser = object.getAppUser();

		// A missing name or content shows as an empty string, and the avatar falls back to the
		// default header image when the head image is empty.
		String name = TextUtils.isEmpty(appUser.getUserName()) ? "" : appUser
				.getUserName();
		String content = TextUtils.isEmpty(object.getContent()) ? "" : object
				.getContent();

		if (!TextUtils.isEmpty(appUser.getHeadImage())) {
			ImagLoaderUtils.showImage1(appUser.getHeadImage(),iv_avatar, R.mipmap.h_ic_header);
		} else {
			iv_avatar.setImageResource(R.mipmap.h_ic_header);
		}
		tv_name.setText(name);
		tv_content.setText(content);
		// Concatenating with an empty string passes text, so a numeric count is never taken as a
		// string resource id.
		tv_likes.setText("" + object.getDianZanNum());

		if (isDianZan == 0) {
			iv_likes.setImageResource(R.mipmap.jk_ic_liked_n);
		} else {
			iv_likes.setImageResource(R.mipmap.jk_ic_liked);
		}

	}

	/**
	 * A tap anywhere on the row reports the holder's current adapter position to onLikes, and with
	 * no callback the tap is ignored. The position can be NO_POSITION (-1) while the row is being
	 * removed.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout:
			if (callBack != null) {
				callBack.onLikes(getAdapterPosition());
			}
			break;

		default:
			break;
		}
	}
	public void initTheme() {
	  layout.setBackgroundColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
	  tv_name.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.c33)));
	  tv_content.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.c33)));
	  // Once liked, the count uses the fixed h_blue12 colour whatever the theme; the other colours
	  // pass through ThemeManager.getCurrentThemeRes.
	  if (isDianZan == 0) {
 			tv_likes.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.c99)));
         } else {
		   tv_likes.setTextColor(context.getResources().getColor(R.color.h_blue12));
         }
	  
		}
	
	/**
	 * getDimension returns pixels, so sizes are set with COMPLEX_UNIT_PX; the default unit would
	 * scale them a second time.
	 */
	public void initSize() {
		tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources().getDimension(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize3)));
		tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources().getDimension(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize4)));
		tv_likes.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimension(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize6)));

	}
}
