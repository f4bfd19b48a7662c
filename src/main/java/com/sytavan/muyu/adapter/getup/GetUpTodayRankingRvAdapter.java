/*
 * Keeps a copy of ClockTodayRankingRecord rows from setChangedData and binds each one to a ranking
 * row. The head picture loads through CommonImageLoader, and formatTime reformats lastDayDate. The
 * row as a whole is not clickable: only the like area reports taps, giving the record and its
 * current position to the listener. The adapter never changes likeCount or isLike itself, so a
 * like shows only after the caller updates the record and redraws. GetUpTotalRankingRvAdapter
 * extends this class and reuses all of it.
 */
package com.sytavan.muyu.adapter.getup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.getup.ClockTodayRankingRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Today's get-up ranking below the podium: one row per record with its rank (position + 4, as
 * ranks 1 to 3 are on the podium), head, nickname, clock-in time HH:mm, total days, like count and
 * like mark (red when isLike == 1, grey otherwise). Tapping the like area calls
 * onClickLike(record, position).
 */
public class GetUpTodayRankingRvAdapter extends RecyclerView.Adapter<GetUpTodayRankingRvAdapter.ViewHolder> {

    private final Context mContext;
    private final List<ClockTodayRankingRecord> data = new ArrayList<>();
    /**
     * Null until set, and like taps are dropped while it is null.
     */
    private OnItemClickListener<ClockTodayRankingRecord> onItemClickListener;

    public GetUpTodayRankingRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<ClockTodayRankingRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes a copy of the records and redraws the list.
     */
    public void setChangedData(List<ClockTodayRankingRecord> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_getup_today_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClockTodayRankingRecord item = data.get(position);
        // Row 0 shows 4 and row 6 shows 10.
        holder.tvRank.setText(String.valueOf(position + 4));
        // An empty URL shows the error image, the default head.
        CommonImageLoader.getInstance().load(item.avatarUrl)
                .error(R.mipmap.icon_defaut_head)
                .placeholder(R.mipmap.icon_defaut_head)
                .into(holder.ivHead);
        holder.tvName.setText(item.nickname);
        // Only the time of day of the clock-in is shown, not its date.
        holder.tvTime.setText(formatTime(item.lastDayDate));
        holder.tvTotalDay.setText(String.valueOf(item.totalDay));
        holder.tvLikeNumber.setText(String.valueOf(item.likeCount));
        // Any isLike other than 1, including 0, shows the grey mark.
        holder.ivLike.setImageResource(item.isLike == 1 ? R.mipmap.icon_like_select_one : R.mipmap.icon_like_default_one);
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a moved row still reports its own record;
                // NO_POSITION, for a row on its way out, is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClickLike(data.get(pos), pos);
                }
            }
        });
    }

    /**
     * yyyy-MM-dd HH:mm:ss to HH:mm; empty when missing or unreadable.
     */
    private static String formatTime(String dateTime) {
        // Null and empty both give an empty label.
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Example: a value whose time part is 06:05:59 gives 06:05, because the seconds are
            // dropped, not rounded. A value whose time lacks the seconds throws ParseException and
            // gives an empty label, while extra trailing text after the seconds is ignored.
            return new SimpleDateFormat("HH:mm", Locale.US).format(in.parse(dateTime));
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onClickLike(T item, int position);
    }

    /**
     * Finds its eight views once per inflated row, so binding only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvTotalDay;
        final View llLike;
        final ImageView ivLike;
        final TextView tvLikeNumber;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.item_getup_ranking_tvRank);
            ivHead = itemView.findViewById(R.id.item_getup_ranking_ivHead);
            tvName = itemView.findViewById(R.id.item_getup_ranking_tvName);
            tvTime = itemView.findViewById(R.id.item_getup_ranking_tvTime);
            tvTotalDay = itemView.findViewById(R.id.item_getup_ranking_tvTotalDay);
            llLike = itemView.findViewById(R.id.item_getup_ranking_llLike);
            ivLike = itemView.findViewById(R.id.item_getup_ranking_ivLike);
            tvLikeNumber = itemView.findViewById(R.id.item_getup_ranking_tvLikeNumber);
        }
    }
}
