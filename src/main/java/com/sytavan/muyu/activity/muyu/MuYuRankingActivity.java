/*
 * Shows a vertical list of UserGongDeInfo rows fetched from the server when the screen's data is
 * initialised. initView attaches the adapter before initData starts the request, and the same
 * adapter instance serves the whole activity. A loading dialog shows while the request runs, and
 * both the success and the failure callback hide it. Success replaces the rows and shows the empty
 * hint only for an empty list; failure toasts a message. The subscription is added to
 * mSubscriptions.
 */
package com.sytavan.muyu.activity.muyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.muyu.UserGongDeInfo;
import com.sytavan.muyu.net.ESRetrofitUtil;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's merit ranking from the server, highest first: rank, nickname and today's count per row.
 * A failed request toasts the server's message.
 */
public class MuYuRankingActivity extends AbsTemplateActivity {

    @BindView(R.id.act_muyu_ranking_rv)
    RecyclerView rvRanking;
    @BindView(R.id.act_muyu_ranking_tvNo)
    TextView tvNo;

    /**
     * Created with the activity, so the list set up in initView and the rows filled in initData
     * come from one instance.
     */
    private final RankingAdapter rankingAdapter = new RankingAdapter();

    /**
     * A plain launch with no extras; the screen loads its own data.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MuYuRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_muyu_ranking;
    }

    /**
     * Returns null: this screen uses no presenter, and initData makes the request directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvRanking.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvRanking.setAdapter(rankingAdapter);
    }

    @Override
    protected void initData() {
        // Shown before the request; each callback hides it first, so neither outcome leaves it on
        // screen.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getGongDeRanking().subscribe(new Consumer<ArrayList<UserGongDeInfo>>() {
            @Override
            public void accept(ArrayList<UserGongDeInfo> list) throws Exception {
                hideLoadDialog();
                rankingAdapter.setData(list);
                // An empty result clears the rows and shows the tvNo hint; one or more rows hide
                // it.
                tvNo.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                // Server-side errors arrive as APIException, whose message field carries the
                // server's text; any other failure toasts the throwable's own message.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * The back control is the only bound click here, and it closes the screen.
     */
    @OnClick(R.id.act_muyu_ranking_tv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Rows of the ranking in server order; the rank is the position plus one.
     */
    static class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.Holder> {
        private final List<UserGongDeInfo> data = new ArrayList<>();

        /**
         * Copies the rows instead of keeping the caller's list, so later changes to that list stay
         * hidden until setData runs again; null just clears the list.
         */
        void setData(List<UserGongDeInfo> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_muyu_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            UserGongDeInfo info = data.get(position);
            // Row 0 shows 1 and row 9 shows 10; todayGongde is shown as plain digits.
            holder.tvRank.setText(String.valueOf(position + 1));
            holder.tvName.setText(info.nickname);
            holder.tvCount.setText(String.valueOf(info.todayGongde));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the three text views once per inflated row, so rebinding only sets text.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvRank;
            final TextView tvName;
            final TextView tvCount;

            Holder(View itemView) {
                super(itemView);
                tvRank = itemView.findViewById(R.id.item_muyu_ranking_tvRank);
                tvName = itemView.findViewById(R.id.item_muyu_ranking_tvName);
                tvCount = itemView.findViewById(R.id.item_muyu_ranking_tvCount);
            }
        }
    }
}
