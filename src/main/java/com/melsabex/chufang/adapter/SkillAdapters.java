/*
 * Shows skill entries as swipeable cards in a RecyclerView and keeps its own list, which grows
 * only through addData. A tap reports the card's current position to the OnClickListener. A swipe
 * result arrives through addLoveCount or addDelCount, which animate the row's removal and pass the
 * position on to the OnSkidListener as a right or left swipe. The entry itself leaves the list
 * only through removeData, which sends no notification of its own.
 */
package com.melsabex.chufang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.R;
import com.melsabex.chufang.entity.SkillList;
import com.melsabex.chufang.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapters extends RecyclerView.Adapter<SkillAdapters.CardViewHolder> {
    private Context mContext;
    private List<SkillList.DataBean> list;
    private OnClickListener onClickListener;
    /**
     * Both swipe methods call this listener without a null check, so it must be set before either
     * one runs.
     */
    private OnSkidListener onSkidListener;
    private LayoutInflater inflater;

    public SkillAdapters(Context context) {
        mContext = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current list rather than replacing it, then rebinds every row; passing the
     * same page twice shows its items twice.
     */
    public void addData(List<SkillList.DataBean> dataBeans) {
        list.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Drops the entry without any notification. The row animation is posted separately by
     * addLoveCount or addDelCount with the same position.
     */
    public void removeData(int position) {
        list.remove(position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnSkidListener(OnSkidListener onSkidListener) {
        this.onSkidListener = onSkidListener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(inflater.inflate(R.layout.item_skill_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewHolder holder, final int position) {
        // Image, title and excerpt are all read from the entry at the position given when the row
        // was bound.
        GlideUtil.loadImage(mContext, list.get(position).getImage(), holder.iv_del);
        holder.tv_title.setText(list.get(position).getPost_title());
        holder.tv_titleDetil.setText(list.get(position).getPost_excerpt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the card's position now, since swiped cards shift the others without a
                // rebind. setOnClickListener must be called before any tap, because the listener
                // is not null-checked.
                onClickListener.onClickListener(holder.getAdapterPosition(), holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's image and two text views, found once when the view is created, so each bind
     * does not search the layout again.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_del;
        public TextView tv_title;
        public TextView tv_titleDetil;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_del = itemView.findViewById(R.id.iv_del);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_titleDetil = itemView.findViewById(R.id.tv_titleDetil);
        }
    }

    public interface OnClickListener {
        void onClickListener(int position, View itemView);
    }

    public interface OnSkidListener {
        void onLeftSkidListener(int position);

        void onRightSkidListener(int position);
    }

    /**
     * notifyItemRemoved expects the list to have already lost the entry at position, for example
     * through removeData, because getItemCount reads the list size. The right-swipe callback is
     * then given that same position.
     */
    public void addLoveCount(int position) {
        notifyItemRemoved(position);
        onSkidListener.onRightSkidListener(position);
    }

    /**
     * Works like addLoveCount, but reports the position as a left swipe.
     */
    public void addDelCount(int position) {
        notifyItemRemoved(position);
        onSkidListener.onLeftSkidListener(position);
    }
}
