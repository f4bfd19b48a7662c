/*
 * Keeps its own copy of the skin list, filled by the constructor and replaced by updateData, and
 * draws each cell from one MuYuPiFu. Which cell looks chosen depends only on each skin's isSelect
 * flag. A tap only reports the skin and its position to the listener, so nothing changes on screen
 * until the list is updated with new flags. getPiFuImageRes maps a skin id to its fish picture; it
 * is static and needs no adapter instance.
 */
package com.sytavan.muyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.muyu.MuYuPiFu;

import java.util.ArrayList;
import java.util.List;

/**
 * Skin grid of the MuYu settings dialog: one cell per skin showing that skin's fish. The chosen
 * skin gets the highlighted frame and the "已选" label. A tap calls onItemClick(skin, position).
 */
public class MuYuPiFuRvAdapter extends RecyclerView.Adapter<MuYuPiFuRvAdapter.ViewHolder> {

    private final Context mContext;
    private final List<MuYuPiFu> data = new ArrayList<>();
    /**
     * Null until setonItemClickListener runs, and taps are ignored while it is null.
     */
    private OnItemClickListener<MuYuPiFu> onItemClickListener;

    /**
     * Copies the given list; null starts with no cells.
     */
    public MuYuPiFuRvAdapter(Context context, List<MuYuPiFu> list) {
        this.mContext = context;
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setonItemClickListener(OnItemClickListener<MuYuPiFu> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the skins and redraws every cell.
     */
    public void updateData(List<MuYuPiFu> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Fish image of a skin id: 1, 2 and 3 are the extra skins, anything else the default fish.
     */
    public static int getPiFuImageRes(int id) {
        // Example: id 2 gives icon_muyu_two2, while -1 (the default skin) or any unknown id such
        // as 7 falls through to icon_mu_yu2.
        switch (id) {
            case 1:
                return R.mipmap.icon_muyu_one2;
            case 2:
                return R.mipmap.icon_muyu_two2;
            case 3:
                return R.mipmap.icon_muyu_three2;
            default:
                return R.mipmap.icon_mu_yu2;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_muyu_pifu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MuYuPiFu item = data.get(position);
        holder.ivPiFu.setImageResource(getPiFuImageRes(item.id));
        // The background, the label and the selected state are set on every bind, in both
        // branches, because a recycled cell keeps whatever the previous skin left.
        holder.itemView.setBackgroundResource(item.isSelect ? R.color.pifu_selected_bg : R.color.pifu_default_bg);
        holder.tvSelect.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(item.isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than at bind time, so a cell moved since
                // binding still reports the right skin; NO_POSITION, for a cell being removed, is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(data.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPiFu;
        final TextView tvSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ivPiFu = itemView.findViewById(R.id.item_muyu_pifu_iv);
            tvSelect = itemView.findViewById(R.id.item_muyu_pifu_tvSelect);
        }
    }
}
