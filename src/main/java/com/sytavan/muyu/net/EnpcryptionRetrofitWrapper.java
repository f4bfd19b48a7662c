package com.sytavan.muyu.net;

import android.text.TextUtils;

import com.sytavan.muyu.MApp;
import com.sytavan.muyu.R;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.ConfigureItem;
import com.sytavan.muyu.entity.TodayLikeItem;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.getup.ClockDailyRecord;
import com.sytavan.muyu.entity.getup.ClockTodayRankingRecord;
import com.sytavan.muyu.entity.getup.GetUpInfo;
import com.sytavan.muyu.entity.muyu.UserGongDeInfo;
import com.sytavan.muyu.net.req.UpdateUserGongDeRequest;
import com.sytavan.muyu.net.resp.BaseResp;
import com.sytavan.muyu.net.resp.ConstantBooleanResp;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The app's server calls. Each returns an Observable that runs on the io scheduler and answers on
 * the main thread; a refusal by the server arrives as ESRetrofitUtil.APIException. The signed-in
 * user's token goes in the "token" header of every request. The base URL is the system property
 * "muyu.server.url" when set, else R.string.server_base_url, read once when the singleton is built.
 */
public class EnpcryptionRetrofitWrapper {

    /**
     * System property that points the app at a server.
     */
    public static final String SERVER_URL_PROPERTY = "muyu.server.url";

    /**
     * Header that carries the signed-in user's token.
     */
    public static final String TOKEN_HEADER = "token";

    private static volatile EnpcryptionRetrofitWrapper instance;

    private final Api api;

    private EnpcryptionRetrofitWrapper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(Api.class);
    }

    public static EnpcryptionRetrofitWrapper getInstance() {
        if (instance == null) {
            synchronized (EnpcryptionRetrofitWrapper.class) {
                if (instance == null) {
                    instance = new EnpcryptionRetrofitWrapper();
                }
            }
        }
        return instance;
    }

    private static String baseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(url) || url.trim().isEmpty()) {
            url = MApp.getInstance().getString(R.string.server_base_url);
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Read on the calling thread when the call is made; null (no header) when logged out.
     */
    private static String token() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        return userInfo == null || TextUtils.isEmpty(userInfo.token) ? null : userInfo.token;
    }

    /**
     * The signed-in user's merit record (zeros for a new user).
     */
    public Observable<UserGongDeInfo> getUserGongDeInfo() {
        return api.getUserGongDeInfo(token()).compose(ESRetrofitUtil.<UserGongDeInfo>handleResult());
    }

    /**
     * Stores both counts on the server; answers the stored record.
     */
    public Observable<UserGongDeInfo> updateUserGongDeInfo(UpdateUserGongDeRequest request) {
        return api.updateUserGongDeInfo(token(), request).compose(ESRetrofitUtil.<UserGongDeInfo>handleResult());
    }

    /**
     * Today's merit ranking, highest first.
     */
    public Observable<ArrayList<UserGongDeInfo>> getGongDeRanking() {
        return api.getGongDeRanking(token()).compose(ESRetrofitUtil.<ArrayList<UserGongDeInfo>>handleResult());
    }

    public Observable<GetUpInfo> getUserGetUpInfo() {
        return api.getUserGetUpInfo(token()).compose(ESRetrofitUtil.<GetUpInfo>handleResult());
    }

    /**
     * One record per day from startDate to endDate (yyyy-MM-dd, inclusive).
     */
    public Observable<ArrayList<ClockDailyRecord>> getUserGetUpRecords(String startDate, String endDate) {
        return api.getUserGetUpRecords(token(), startDate, endDate)
                .compose(ESRetrofitUtil.<ArrayList<ClockDailyRecord>>handleResult());
    }

    /**
     * Clocks the signed-in user in now; refused when already clocked in today.
     */
    public Observable<ConstantBooleanResp> doClock() {
        return api.doClock(token()).compose(ESRetrofitUtil.<ConstantBooleanResp>handleResult());
    }

    /**
     * The users the signed-in user liked today.
     */
    public Observable<ArrayList<TodayLikeItem>> getMineTodayLikeList() {
        return api.getMineTodayLikeList(token()).compose(ESRetrofitUtil.<ArrayList<TodayLikeItem>>handleResult());
    }

    /**
     * Page pageNum (from 1) of today's clock-ins, earliest first.
     */
    public Observable<ArrayList<ClockTodayRankingRecord>> getGetUpTodayRankingNoLogin(int pageNum, int pageSize) {
        return api.getGetUpTodayRanking(token(), pageNum, pageSize)
                .compose(ESRetrofitUtil.<ArrayList<ClockTodayRankingRecord>>handleResult());
    }

    /**
     * Toggles the signed-in user's like on userid for today; result is true when the like is now on.
     */
    public Observable<ConstantBooleanResp> doTodayStepRankLikeOrCancel(String userid) {
        return api.doTodayStepRankLikeOrCancel(token(), userid).compose(ESRetrofitUtil.<ConstantBooleanResp>handleResult());
    }

    public Observable<ArrayList<ConfigureItem>> getConfigureItems() {
        return api.getConfigureItems(token()).compose(ESRetrofitUtil.<ArrayList<ConfigureItem>>handleResult());
    }

    /**
     * The server's endpoints, relative to the base URL.
     */
    interface Api {
        @GET("api/gongde/info")
        Observable<BaseResp<UserGongDeInfo>> getUserGongDeInfo(@Header(TOKEN_HEADER) String token);

        @POST("api/gongde/update")
        Observable<BaseResp<UserGongDeInfo>> updateUserGongDeInfo(@Header(TOKEN_HEADER) String token,
                                                                  @Body UpdateUserGongDeRequest request);

        @GET("api/gongde/ranking")
        Observable<BaseResp<ArrayList<UserGongDeInfo>>> getGongDeRanking(@Header(TOKEN_HEADER) String token);

        @GET("api/getup/info")
        Observable<BaseResp<GetUpInfo>> getUserGetUpInfo(@Header(TOKEN_HEADER) String token);

        @GET("api/getup/records")
        Observable<BaseResp<ArrayList<ClockDailyRecord>>> getUserGetUpRecords(@Header(TOKEN_HEADER) String token,
                                                                              @Query("startDate") String startDate,
                                                                              @Query("endDate") String endDate);

        @POST("api/getup/clock")
        Observable<BaseResp<ConstantBooleanResp>> doClock(@Header(TOKEN_HEADER) String token);

        @GET("api/getup/like/mine")
        Observable<BaseResp<ArrayList<TodayLikeItem>>> getMineTodayLikeList(@Header(TOKEN_HEADER) String token);

        @GET("api/getup/ranking/today")
        Observable<BaseResp<ArrayList<ClockTodayRankingRecord>>> getGetUpTodayRanking(@Header(TOKEN_HEADER) String token,
                                                                                      @Query("pageNum") int pageNum,
                                                                                      @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("api/getup/like")
        Observable<BaseResp<ConstantBooleanResp>> doTodayStepRankLikeOrCancel(@Header(TOKEN_HEADER) String token,
                                                                              @Field("userid") String userid);

        @GET("api/configure/items")
        Observable<BaseResp<ArrayList<ConfigureItem>>> getConfigureItems(@Header(TOKEN_HEADER) String token);
    }
}
