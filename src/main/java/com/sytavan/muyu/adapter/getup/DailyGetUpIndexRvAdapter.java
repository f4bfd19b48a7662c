/*
 * Keeps a copy of ClockDailyRecord rows set through setChangedData and binds each row to a cell
 * with three texts. The day is parsed from dayDate. A missing or unreadable date blanks the cell.
 * A readable date fills the weekday from WEEK_NAMES and the day of month, and isGetUp chooses the
 * clocked or unclocked mark and its colour. Taps go to the listener with the record and its
 * current position, placeholders included.
 */
package com.sytavan.muyu.adapter.getup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.getup.ClockDailyRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Week grid of the get-up screens: one cell per day with its weekday, day of month and a mark,
 * "已打卡" (clocked) or "未打卡". A record without dayDate is a placeholder and shows an empty
 * cell. A tap calls onClickItem(record, position).
 */
public class DailyGetUpIndexRvAdapter extends RecyclerView.Adapter<DailyGetUpIndexRvAdapter.ViewHolder> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must start with Sunday: SUNDAY is 1
     * and maps to index 0, and SATURDAY is 7 and maps to index 6.
     */
    private static final int[] WEEK_NAMES = {R.string.week_sun, R.string.week_mon, R.string.week_tue,
            R.string.week_wed, R.string.week_thu, R.string.week_fri, R.string.week_sat};

    private final Context mContext;
    private final List<ClockDailyRecord> data = new ArrayList<>();
    private OnItemClickListener<ClockDailyRecord> onItemClickListener;

    public DailyGetUpIndexRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<ClockDailyRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes a copy of the records and redraws the grid.
     */
    public void setChangedData(List<ClockDailyRecord> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_getup_week_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClockDailyRecord item = data.get(position);
        // parseDay returns null both for an empty string and for text that does not start with
        // yyyy-MM-dd, so both show as a blank cell.
        Date day = parseDay(item.dayDate);
        if (day == null) {
            // Placeholder: an empty cell.
            holder.tvWeek.setText("");
            holder.tvDay.setText("");
            holder.tvMark.setText("");
            // The mark's background is cleared too, because the holder may be recycled from a
            // clocked day.
            holder.tvMark.setBackgroundResource(R.color.transparent);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            holder.tvWeek.setText(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            // Example: a Wednesday gives DAY_OF_WEEK 4, so index 3 and week_wed; the fifth of the
            // month shows as 5, without a leading zero.
            holder.tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            holder.tvMark.setText(item.isGetUp ? R.string.getup_day_clocked : R.string.getup_day_unclocked);
            holder.tvMark.setBackgroundResource(item.isGetUp ? R.color.day_clocked_bg : R.color.day_unclocked_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped; NO_POSITION means the cell is leaving, and the
                // tap is dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClickItem(data.get(pos), pos);
                }
            }
        });
    }

    private static Date parseDay(String dayDate) {
        if (TextUtils.isEmpty(dayDate)) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat holds mutable state,
            // and Locale.US keeps the digit parsing independent of the device language.
            // DateFormat.parse reads from the start and ignores trailing text, so a full date-time
            // string still yields its day.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dayDate);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvWeek;
        final TextView tvDay;
        final TextView tvMark;

        ViewHolder(View itemView) {
            super(itemView);
            tvWeek = itemView.findViewById(R.id.item_getup_week_day_tvWeek);
            tvDay = itemView.findViewById(R.id.item_getup_week_day_tvDay);
            tvMark = itemView.findViewById(R.id.item_getup_week_day_tvMark);
        }
    }
}
