/*
 * Lists quizzes as small index cells that a user can tap to pick one. Cell size and text size
 * scale with the shorter screen side measured against a 375-unit design width. The cell at
 * quizPosition is highlighted, and other cells are coloured by exam state. setData and
 * setFontScale replace the state and redraw all cells, and a tap on any cell reports its position
 * to the registered listener.
 */
package com.jalvizo.xw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JkQuesExamIndexAdapter extends RecyclerView.Adapter<JkQuesExamIndexAdapter.ViewHolder> {
    /**
     * Every size in onBindViewHolder is computed as height times a design value divided by this
     * number.
     */
    private final float scale = 375;//设计图的尺寸
    private Context context;
    private List<Quiz> datas = new ArrayList<>();
    private OnInterfaceListener listener;
    private float height;
    private float fontScale = 1;
    private int quizPosition = 0;

    public JkQuesExamIndexAdapter(Context context, List<Quiz> datas, float fontScale) {
        this.context = context;
        this.datas = datas;
        this.fontScale = fontScale;

        // Uses the shorter screen side, so sizing does not change between portrait and landscape.
        if (UIUtils.width < UIUtils.height) {
            height = UIUtils.width;
        } else {
            height = UIUtils.height;
        }
    }

    public void setData(List<Quiz> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Changes which cell is highlighted on the next redraw.
     */
    public void setData(List<Quiz> datas, int quizPosition) {
        this.datas = datas;
        this.quizPosition = quizPosition;
        notifyDataSetChanged();
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.jk_item_ques_exam_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Quiz quiz = datas.get(position);

        // With height 750, the cell is 750*21/375 = 42 by 750*16/375 = 32 pixels.
        ParamsUtils.get().layoutParams(holder.layout, (int) (height * 21 / scale), (int) (height * 16 / scale));

        if (TextUtils.isEmpty(quiz.getExamSelection())) {
            holder.tv_title.setText("");
        } else {
            holder.tv_title.setText(quiz.getExamSelection());

            // Longer labels get smaller text. With height 750, density 2 and fontScale 1, a
            // one-character label is 750*12/2/1/375 = 12 sp and a four-character one is 7.5 sp; a
            // larger fontScale gives a smaller size.
            if (quiz.getExamSelection().length() > 3) {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, height * 7.5f / UIUtils.density / fontScale / scale);
            } else if (quiz.getExamSelection().length() > 2) {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, height * 9f / UIUtils.density / fontScale / scale);
            } else if (quiz.getExamSelection().length() > 1) {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, height * 10.5f / UIUtils.density / fontScale / scale);
            } else {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, height * 12f / UIUtils.density / fontScale / scale);
            }
        }

        // The selected cell is always blue with white text. Other cells are red when
        // getExamstate() returns 2 and dark otherwise.
        if (quizPosition == position) {
            holder.tv_title.setBackgroundResource(R.color.jk_blue4);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_title.setBackgroundResource(R.color.white);
            if (quiz.getExamstate() == 2) {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.jk_red3));
            } else {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.c33));
            }
        }

        // listener is read at click time, so a listener set after binding still receives the
        // clicks; position is the one captured at bind time.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetails(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setData accepts, shows zero cells.
        return datas == null ? 0 : datas.size();
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//绑定该类的注解
        }
    }

    public interface OnInterfaceListener {
        void onDetails(int position);
    }
}
