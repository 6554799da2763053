/*
 * Drives a RecyclerView made of one header followed by rows of ExamCommentDTO items. The header is
 * inflated from jk_include_ques_doexercise and filled from the callback, context, quiz, type
 * string and examType passed to the constructor. Each row is inflated from jk_item_ques_doexercise
 * and filled from its ExamCommentDTO. Every bound row holder is kept in a set so that later theme
 * or size changes can restyle rows already bound. toTheme, toSize and toSkill act on the header
 * holder, so they may only be called after the header has been bound; until then, headerHolder is
 * null.
 */
package com.jalvizo.xw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvizo.xw.R;
import com.jalvizo.xw.adapter.holder.JkDoExerciseHeaderHolder;
import com.jalvizo.xw.adapter.holder.JkDoExerciseItemHolder;
import com.jalvizo.xw.bean.ExamCommentDTO;
import com.jalvizo.xw.bean.QuizNewBean;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.view.DoExamCallBack;
import com.jalvizo.xw.view.Footer;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import java.util.HashSet;
import java.util.Set;

public class JkQuesDoExerciseAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, QuizNewBean,ExamCommentDTO,Footer> {

    /**
     * Holds the most recently bound row holder. toItemTheme and toItemSize affect every bound row
     * holder kept in itemHolders.
     */
    public JkDoExerciseItemHolder itemHolder;
    /**
     * A HashSet, so a recycled holder that is bound again is stored once; holders stay in the set
     * after they scroll off screen.
     */
    private final Set<JkDoExerciseItemHolder> itemHolders = new HashSet<>();
    public JkDoExerciseHeaderHolder headerHolder;

    private Context context;

    private DoExamCallBack callback;
    private Quiz quiz;
    /**
     * The empty default is always overwritten by the constructor, which may store null if the
     * caller passes it.
     */
    private String type = "";
    private int examType = 0;

    public JkQuesDoExerciseAdapter(DoExamCallBack callback, Context context, Quiz quiz, String type, int examType) {
        this.context = context;
        this.callback = callback;
        this.quiz = quiz;
        this.type = type;
        this.examType = examType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = getLayoutInflater(parent);
        View view = layoutInflater.inflate(R.layout.jk_include_ques_doexercise, parent, false);
        return new JkDoExerciseHeaderHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int viewType) {
        // The header is filled when a new holder is bound. Rebinding the same holder keeps it as
        // is and does not reapply quiz, type or examType.
        if (headerHolder != holder) {
            headerHolder = (JkDoExerciseHeaderHolder) holder;
            headerHolder.toValue(callback,context,quiz,type,examType);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = getLayoutInflater(parent);
        View view = layoutInflater.inflate(R.layout.jk_item_ques_doexercise, parent, false);
        return new JkDoExerciseItemHolder(view,callback);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int viewType) {
        // The int argument serves as the index into the adapter's items.
        ExamCommentDTO examCommentDTO = getItem(viewType);
        itemHolder = (JkDoExerciseItemHolder) holder;
        // Adding the holder here is the only way it becomes reachable from toItemTheme and
        // toItemSize.
        itemHolders.add(itemHolder);
        itemHolder.toValue(examCommentDTO,context);
    }

    /**
     * Affects only rows bound so far; does nothing before the first row is bound.
     */
    public void toItemTheme(){
        for (JkDoExerciseItemHolder h : itemHolders) {
            h.initTheme();
        }
    }

    /**
     * headerHolder is assigned only in onBindHeaderViewHolder, so this needs the header to have
     * been bound first.
     */
    public void toTheme(){
        headerHolder.initTheme();
    }

    public void toItemSize(){
        for (JkDoExerciseItemHolder h : itemHolders) {
            h.initSize();
        }
    }

    public void toSize(){
        headerHolder.initSize();
    }

    public void toSkill(){
        headerHolder.initSkill();
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // A null observer is dropped rather than forwarded to the superclass.
        if (observer != null) {
            super.unregisterAdapterDataObserver(observer);
        }
    }

    private LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }
}
