/*
 * Lists Quiz items for listening practice in a RecyclerView. Each row shows a numbered title and a
 * play-count line, and in expanded mode it also shows the question picture, options A to D, the
 * answer and the answer tips. setData swaps the list and the highlighted index, and setShow
 * toggles expanded mode. Both call notifyDataSetChanged, so onBindViewHolder rebuilds every
 * visible row from datas, index and isShow. Pictures go through showSubPic, which tries a cached
 * bitmap, then an assets GIF, then an asynchronous remote load guarded by the view's tag. Row
 * clicks and unlock clicks are reported to the listener set with setInterfaceListener.
 */
package com.jalvizo.xw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JkQuesListenAdapter extends RecyclerView.Adapter<JkQuesListenAdapter.ViewHolder> {

    /**
     * Used to inflate rows and, on every bind, to resolve the colors, drawables and text sizes for
     * the current theme and size setting.
     */
    private Context context;
    /**
     * Replaced by reference in the constructor and in setData, not copied. getItemCount treats
     * null as an empty list.
     */
    private List<Quiz> datas = new ArrayList<Quiz>();
    /**
     * Compared in isSkill against five fixed strings to decide whether the first ten rows show
     * their tips without membership.
     */
    private String type="";
    /**
     * Passed to each UserData membership check in isSkill.
     */
    private int examType=1;
    /**
     * Expanded-mode flag: when true, rows show the picture, options, answer and tips; when false,
     * rows show only the one-line title and the play-count line.
     */
    private boolean isShow=false;
    /**
     * Position of the highlighted row. The default of -1 matches no position, so no row is
     * highlighted until setData supplies an index.
     */
    private int index=-1;

    /**
     * Replaces the list and the highlight together and redraws every row, so the two stay
     * consistent with each other.
     */
    public void setData(List<Quiz> datas,int index){
        this.datas=datas;
        this.index=index;
        notifyDataSetChanged();
    }
    public int getIndex(){
        return index;
    }
    /**
     * Changing the mode redraws all rows because both the visibility and the layout of every row
     * depend on isShow.
     */
    public void setShow(boolean isShow){
        this.isShow=isShow;
        notifyDataSetChanged();
    }
    /**
     * Starts with no row highlighted (index -1) and in collapsed mode, because isShow is false.
     */
    public JkQuesListenAdapter(Context context,String type,int examType,List<Quiz> datas) {
        this.context = context;
        this.type=type;
        this.examType=examType;
        this.datas=datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.jk_item_ques_listen, parent, false);
        return new ViewHolder(view);
    }
    /**
     * May be null; both click handlers check it before calling it.
     */
    private OnInterfaceListener listener;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Quiz quiz = datas.get(position);
        // The first row gets a 14dp top margin and every other row 8dp, with an 8dp bottom margin
        // on all rows. Both branches set the margins because holders are recycled between
        // positions.
        if(position==0){
            ParamsUtils.get().layoutParams(holder.layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,UIUtils.dip2px(14),0,UIUtils.dip2px(8));
        }else{
            ParamsUtils.get().layoutParams(holder.layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,UIUtils.dip2px(8),0,UIUtils.dip2px(8));
        }

        // A unit of 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the dimension
        // resource for the current size setting is applied unchanged.
        holder.tv_title.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize2)));
        holder.tv_time.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));

        // pad single-digit numbers to two digits
        if(position<9){
            // The number is one-based: position 0 gives "01 | …", position 8 gives "09 | …", and
            // position 9 falls to the else branch and gives "10 | …".
            holder.tv_title.setText("0"+(position+1)+" | "+LjUtils.replaceEnd(quiz.getSub_titles(),"."));
        }else{
            holder.tv_title.setText((position+1)+" | "+LjUtils.replaceEnd(quiz.getSub_titles(),"."));
        }
        // In the highlighted row, expanded mode puts the play icon next to the title and collapsed
        // mode puts it on the time line. The image is chosen from quiz.isPlay().
        if(index==position){
            if(isShow){
                holder.iv_title_play.setVisibility(View.VISIBLE);
                holder.iv_time_play.setVisibility(View.GONE);
                if(quiz.isPlay()){
                    holder.iv_title_play.setImageResource(R.mipmap.ic_ques_listen_play);
                }else{
                    holder.iv_title_play.setImageResource(R.mipmap.ic_ques_listen_pause);
                }
            }else{
                holder.iv_title_play.setVisibility(View.GONE);
                holder.iv_time_play.setVisibility(View.VISIBLE);
                if(quiz.isPlay()){
                    holder.iv_time_play.setImageResource(R.mipmap.ic_ques_listen_play);
                }else{
                    holder.iv_time_play.setImageResource(R.mipmap.ic_ques_listen_pause);
                }
            }
            holder.tv_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.blue)));
            holder.tv_time.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.blue)));
        }else{
            // In the other rows, the time icon is GONE in expanded mode and INVISIBLE in collapsed
            // mode. INVISIBLE still keeps the icon's space in the layout.
            holder.iv_title_play.setVisibility(View.GONE);
            if(isShow){
                holder.iv_time_play.setVisibility(View.GONE);
            }else{
                holder.iv_time_play.setVisibility(View.INVISIBLE);
            }
            holder.tv_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
            holder.tv_time.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text3)));
        }
        // When the item has been played, the blue background marks only the highlighted row and
        // the line shows the count and time. When the play count is zero, the row always gets the
        // blue background and the not-yet-studied label, whatever the index.
        if(quiz.getPlayCount()>0){
            if(index==position){
                holder.layout.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context,R.drawable.shape_blue1_r8)));
            }else{
                holder.layout.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context,R.drawable.shape_bg_r8)));
            }
            holder.tv_time.setText("次数:"+quiz.getPlayCount()+" | 时间："+quiz.getPlayTime());
        }else{
            holder.layout.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context,R.drawable.shape_blue1_r8)));
            holder.tv_time.setText("未学");
        }
        // Sizes and theme colors of the option views are applied again on every expanded bind,
        // because a recycled holder may still carry values from before a size or theme change.
        if(isShow){
            initSize(holder);
            initTheme(holder);
            holder.ll_infos.setVisibility(View.VISIBLE);
            // An expanded title may wrap to 10 lines, while a collapsed title is cut to one line
            // with an ellipsis at the end.
            holder.tv_title.setMaxLines(10);
            holder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
            showSubPic(holder.iv_exam_image,quiz);
            holder.checka.setText("A、");
            holder.optiona.setText(quiz.getOpta());
            holder.checkb.setText("B、");
            holder.optionb.setText(quiz.getOptb());
            // Sub type 1 shows only options A and B. Any other value shows all four options.
            if(quiz.getSub_type()==1){
                holder.ll_optionc.setVisibility(View.GONE);
                holder.ll_optiond.setVisibility(View.GONE);
            }else{
                holder.ll_optionc.setVisibility(View.VISIBLE);
                holder.ll_optiond.setVisibility(View.VISIBLE);
                holder.checkc.setText("C、");
                holder.optionc.setText(quiz.getOptc());
                holder.checkd.setText("D、");
                holder.optiond.setText(quiz.getOptd());
            }
            // The answer is shown in upper case, so "ab" becomes "AB". A null or empty answer
            // leaves only the label.
            if(!TextUtils.isEmpty(quiz.getAnswer())){
                String s=quiz.getAnswer().toUpperCase();
                holder.tv_answer.setText("答案："+s);
            }else{
                holder.tv_answer.setText("答案：");
            }

            String theme = UserData.getTheme();
            if(theme.equals("day")||TextUtils.isEmpty(theme)){
                // The tip text is prefixed with its label, and the label is also passed on its own
                // together with a color. A null tip becomes an empty string, and any other tip is
                // trimmed.
                ResUtils.get().setTextType(holder.tv_skills,"答题技巧："+(quiz.getDtjq()==null?"":quiz.getDtjq().trim()),"答题技巧：","#1A1A1A");
            }else{
                ResUtils.get().setTextType(holder.tv_skills,"答题技巧："+(quiz.getDtjq()==null?"":quiz.getDtjq().trim()),"答题技巧：","#1A1A1A");
            }
            // isjq is true only when the quiz has non-empty tip text.
            boolean isjq=false;
            if(quiz==null||TextUtils.isEmpty(quiz.getDtjq())){
                isjq=false;
            }else{
                isjq=true;
            }

            // The unlock bar is hidden when isSkill allows the tips or when there are no tips.
            // Otherwise the bar is shown and the mask width is set to (screen width − 64dp) ×
            // UserData.mask, cast to int. For example, at a width of 1080px where 64dp is 192px, a
            // mask of 0.5 gives 444px.
            if(isSkill(position)||!isjq){
                holder.ll_open_tv_skills.setVisibility(View.GONE);
            }else{
                holder.ll_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(holder.tv_skills_mask,(int) ((UIUtils.width-UIUtils.dip2px(64))*UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            }

        }else{
            holder.ll_infos.setVisibility(View.GONE);
            holder.tv_title.setMaxLines(1);
            holder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Both click listeners are set again on each bind and capture the position from that bind.
        holder.tv_open_tv_skills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){listener.onOpenVip(position);}
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onDetails(position);
                }
            }
        });

    }
    /**
     * Returns true for any of the three membership checks on examType. Otherwise it returns true
     * only for positions 0 to 9 when type is one of the five listed values, so position 9 is
     * allowed and position 10 is not. Every other case returns false.
     */
    public boolean isSkill(int position){
        if(UserData.isVip(examType)||UserData.isOldVip(examType)||UserData.isListen(examType)){
            return true;
        }else{
            if("none".equals(type)||"capter".equals(type)||"mix".equals(type)||"fixed".equals(type)||"knowledge".equals(type)){
                if(position<10){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }
    }

    public void showSubPic(ImageViewEx iv_exam_image, Quiz quiz) {
        // Clearing the tag first means that a pending asynchronous callback started for the quiz
        // this view showed before no longer matches, and its result is ignored.
        iv_exam_image.setTag(null);
        if(!TextUtils.isEmpty(quiz.getSub_pic())){
            // Tries the synchronous lookup first. The remote load is started only when that lookup
            // finds no bitmap.
            if(checkBitmap(iv_exam_image,quiz.getSub_pic())){
                return;
            }else{
                checkImage(iv_exam_image,"https://cdn.example/static/upload/"+quiz.getSub_pic());
            }
        }else{
            // An empty value or "1" means there is no animation, so the picture is hidden.
            // Otherwise ".gif" is added if it is missing, so "abc" becomes "abc.gif".
            if(!TextUtils.isEmpty(quiz.getDhlj())&&!quiz.getDhlj().equals("1")){
                String path;
                if (quiz.getDhlj().endsWith(".gif")){
                    path=quiz.getDhlj();
                }else{
                    path=quiz.getDhlj() + ".gif";
                }
                // Tries the GIF from the assets first, and loads it remotely from the same path
                // only when that returns null.
                byte[] bytes=ImagUtil.get().getGifFromAssetsFile(path);
                if(bytes!=null){
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                }else{
                    checkImageGif(iv_exam_image,"https://cdn.example/static/upload/"+path);
                }
            }else{
                iv_exam_image.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Tags the view with the requested path and hides it until data arrives. The callback drops
     * the result if the tag has changed since then, which happens when the holder was rebound to
     * another quiz. A null result keeps the view hidden.
     */
    public void checkImageGif(final ImageViewEx iv_exam_image, final String path) {
        iv_exam_image.setTag(path);
        iv_exam_image.setVisibility(View.GONE);
        ImagUtil.get().setImageGif(path,  new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if(!path.equals(iv_exam_image.getTag())){
                    return;
                }
                if(object!=null){
                    byte[] bytes=(byte[]) object;
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                }else{
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Works like checkImageGif, but the callback delivers a Bitmap instead of GIF bytes. The same
     * tag check keeps a late result out of a recycled row.
     */
    public void checkImage(final ImageViewEx iv_exam_image, final String path) {
        iv_exam_image.setTag(path);
        iv_exam_image.setVisibility(View.GONE);
        ImagUtil.get().setImage(path, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if(!path.equals(iv_exam_image.getTag())){
                    return;
                }
                if(object!=null){
                    Bitmap bitmap=(Bitmap) object;
                    iv_exam_image.setImageBitmap(bitmap);
                    iv_exam_image.setVisibility(View.VISIBLE);
                }else{
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Synchronous lookup. It shows the image and returns true only when showWebImg returns a
     * bitmap. On false it leaves the view untouched, so the caller can start an asynchronous load.
     */
    public boolean checkBitmap(ImageViewEx iv_exam_image, String img){
        Bitmap bitmap =ImagUtil.get().showWebImg(img);
        if(bitmap!=null){
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setInterfaceListener(OnInterfaceListener listener){
        this.listener=listener;
    }
    /**
     * The position passed to each method is the position captured when the row was last bound.
     */
    public interface OnInterfaceListener {

        void onDetails(int position);

        void onOpenVip(int position);

    }
    /**
     * The fields are package-private, so the binder in the same package can assign them and null
     * them out.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView iv_title_play;
        TextView tv_title;

        ImageView iv_time_play;
        TextView tv_time;

        LinearLayout ll_infos;
        ImageViewEx iv_exam_image;
        LinearLayout option;
        TextView checka;
        TextView optiona;
        TextView checkb;
        TextView optionb;
        LinearLayout ll_optionc;
        TextView checkc;
        TextView optionc;
        LinearLayout ll_optiond;
        TextView checkd;
        TextView optiond;
        TextView tv_answer;
        TextView tv_skills;

        LinearLayout ll_open_tv_skills;
        LinearLayout tv_skills_mask;
        TextView tv_open_tv_skills;

        public ViewHolder(View view) {
            super(view);
            // Fills every field from the row view. All of them are required, so a layout without
            // one of the ids fails here and not later at bind time.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Applies theme colors to the option panel, the labels and option texts, the answer and the
     * tips. It is called only for expanded rows.
     */
    public void initTheme(ViewHolder holder){

        holder.option.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context,R.drawable.shape_white_r4)));
        holder.checka.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.checkb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.checkc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.checkd.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));

        holder.optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        holder.optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));

        holder.tv_answer.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
        holder.tv_skills.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text3)));
    }
    /**
     * Sets the option labels, option texts, answer and tips to the pixel size of textsize4 for the
     * current size setting. A unit of 0 means pixels.
     */
    public void initSize(ViewHolder holder){

        holder.checka.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.checkb.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.checkc.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.checkd.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));

        holder.optiona.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.optionb.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.optionc.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.optiond.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));

        holder.tv_answer.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
        holder.tv_skills.setTextSize(0,context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context,R.dimen.textsize4)));
    }
}
