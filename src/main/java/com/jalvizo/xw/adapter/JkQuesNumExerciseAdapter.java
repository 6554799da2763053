/*
 * Shows a square, numbered cell for each Quiz in a RecyclerView and marks the cell at the current
 * position. onBindViewHolder sizes each cell, labels it with its 1-based index and passes clicks
 * to OnInterfaceListener. setState picks the QueNumView state and the error badge from the quiz's
 * exam state and error count. notifyCurPosition moves the highlight by rebinding the old and new
 * positions, so the caller invokes it whenever the selected question changes.
 */
package com.jalvizo.xw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.view.QueNumView;
import com.dalvirex.baseproject.utils.UIUtils;

import java.util.List;

public class JkQuesNumExerciseAdapter extends RecyclerView.Adapter<JkQuesNumExerciseAdapter.ViewHolder> {

    private List<Quiz> quizs;
    private Context context;
    /**
     * curPosition is the highlighted index and starts at 0; reposition holds the previous index
     * only for the rebinding in notifyCurPosition.
     */
    private int curPosition, reposition;
    private int width = 0;

    private OnInterfaceListener listener;

    public JkQuesNumExerciseAdapter(Context context, List<Quiz> quizs) {
        this.context = context;
        this.quizs = quizs;
        // Cell side in pixels is UIUtils.width less 3 dp, divided by 6 with integer division; for
        // example, 1080 and 9 px give 1071 / 6 = 178.
        width = (UIUtils.width - UIUtils.dip2px(3)) / 6;
    }

    public void setData(List<Quiz> quizs) {
        this.quizs = quizs;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's XML layout params are dropped, and
        // the size is set in onBindViewHolder instead.
        View view = LayoutInflater.from(context).inflate(R.layout.jk_item_num_exercise, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (null == holder || null == holder.quizView)
            return;

        Quiz quiz = quizs.get(position);

        setState(quiz, holder, position);

        ParamsUtils.get().layoutParams(holder.layout, width, width);
        // The label is the 1-based index, so position 0 shows 1.
        holder.quizView.setText((position + 1) + "");
        holder.quizView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                listener.onPosition(position);
            }
        });
    }

    public void setState(Quiz quiz, ViewHolder holder, int position) {

        // examstate 1 maps to base state 13, examstate 2 to 14 and anything else to 11. The
        // highlighted cell uses the base plus 10, so examstate 2 at curPosition gives 24.
        int stateType = 0;
        if (quiz.getExamstate() == 1)
            stateType = 13;
        else if (quiz.getExamstate() == 2)
            stateType = 14;
        else
            stateType = 11;

        // the 2x states mark the item at the current position
        if (stateType == 13) {
            if (curPosition == position)
                holder.quizView.setState(23);
            else
                holder.quizView.setState(13);

            // The error badge shows only for examstate 1 or 2 with a positive error count. Each
            // branch sets visibility explicitly because a recycled holder keeps the previous
            // item's badge.
            if (quiz.getErrorcount() > 0) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setText(quiz.getErrorcount() + "");
            } else
                holder.tv_num.setVisibility(View.GONE);

        } else if (stateType == 14) {
            if (curPosition == position)
                holder.quizView.setState(24);
            else
                holder.quizView.setState(14);

            if (quiz.getErrorcount() > 0) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setText(quiz.getErrorcount() + "");
            } else
                holder.tv_num.setVisibility(View.GONE);

        } else {
            if (curPosition == position)
                holder.quizView.setState(21);
            else
                holder.quizView.setState(11);
            holder.tv_num.setVisibility(View.GONE);
        }
    }

    public void notifyCurPosition(int position) {
        // Both positions are rebound so the old cell loses its highlight; for example, with
        // curPosition 3, notifyCurPosition(5) rebinds 5 and then 3.
        reposition = curPosition;
        curPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(reposition);
    }

    @Override
    public int getItemCount() {
        return quizs == null ? 0 : quizs.size();
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onPosition(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layout;
        QueNumView quizView;
        TextView tv_num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
