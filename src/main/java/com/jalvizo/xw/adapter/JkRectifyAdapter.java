/*
 * Lists RectifyDTO items in a RecyclerView, showing each item's type text and ticking the one
 * whose id matches the current id. setCurrent changes that id and redraws the whole list. A click
 * on a row passes its DTO to OnInterfaceListener.onDetails when a listener is set.
 */
package com.jalvizo.xw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.bean.RectifyDTO;

import java.util.List;

public class JkRectifyAdapter extends RecyclerView.Adapter<JkRectifyAdapter.ViewHolder> {

    private Context context;
    private List<RectifyDTO> datas;
    /**
     * Id of the selected item; it starts at 0, so an item with id 0 appears checked before
     * setCurrent is called.
     */
    private int id = 0;

    private OnInterfaceListener listener;

    public JkRectifyAdapter(Context context, List<RectifyDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(List<RectifyDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setCurrent(int id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the XML layout params apply and
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.jk_item_rectify, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RectifyDTO object = datas.get(position);
        holder.tv_title.setText(object.getType());

        // Both branches set the selection so a recycled row does not keep an earlier check.
        if (id == object.getId()) {
            holder.iv_checked.setSelected(true);
        } else {
            holder.iv_checked.setSelected(false);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDetails(object);
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null here, since size() is called without a guard.
        return datas.size();
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        public void onDetails(RectifyDTO dto);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView iv_checked;
        TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
