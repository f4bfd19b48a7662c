package com.sytavan.muyu.adapter.getup;

import android.content.Context;

/**
 * The get-up ranking list under the today list; rows look and behave as in
 * GetUpTodayRankingRvAdapter (its OnItemClickListener is inherited).
 */
public class GetUpTotalRankingRvAdapter extends GetUpTodayRankingRvAdapter {

    public GetUpTotalRankingRvAdapter(Context context) {
        super(context);
    }
}
