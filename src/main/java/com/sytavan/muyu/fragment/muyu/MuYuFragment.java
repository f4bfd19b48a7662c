/*
 * Counts taps on an image, either from the user's own taps or automatically once a second when the
 * auto switch is on. Each counted tap plays a short sound, runs a scale animation on the image and
 * a float-and-fade animation on a label, and adds one to the today and total gongde counters in
 * UserDataCacheManager. It then shows the new counts and may push them to the server. A one-second
 * timer, started in initData, drives auto mode and also applies the current pifu image. lazyLoad
 * fetches the server record once, and that record becomes the baseline for deciding when to
 * upload.
 */
package com.sytavan.muyu.fragment.muyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.sytavan.muyu.MApp;
import com.sytavan.muyu.R;
import com.sytavan.muyu.activity.muyu.MuYuRankingActivity;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.muyu.HuxiMusic;
import com.sytavan.muyu.entity.muyu.UserGongDeInfo;
import com.sytavan.muyu.net.ESRetrofitUtil;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.net.req.UpdateUserGongDeRequest;
import com.sytavan.muyu.widget.dialog.MuYuSettingDialogView;
import com.sytavan.muyu.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MuYuFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_muyu_tvTodayGongDe)
    TextView tvTodayGongDe;

    @BindView(R.id.frag_muyu_iv_headImg)
    CircleImageView ivHeadImg;

    @BindView(R.id.frag_muyu_tvTotalGongDe)
    TextView tvTotalGongDe;

    @BindView(R.id.frag_muyu_tvGongDe)
    TextView tvGongDe;

    @BindView(R.id.frag_muyu_ivClick)
    ImageView ivClick;

    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    /**
     * Rebuilt for every tap in playClick and released in onDestroy, so it may be null between
     * those points.
     */
    private MediaPlayer clickMediaPlayer;

    private ObjectAnimator objectAnimatorMuYu = null;

    private ObjectAnimator objectAnimatorGongDe = null;

    /**
     * Set by onResume and onPause. The auto-mode tick checks it so the count stops rising while
     * the fragment is paused.
     */
    private boolean isActPause = false;

    /**
     * Starts at -1 so the first tick loads an image, unless the stored pifu value is also -1.
     */
    private int curPifu = -1;

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_muyu;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must be balanced by the unregister call in onDestroy.
        RxBus.get().register(this);
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        // Scales the image from 1 up to 1.5 and back to 1 over 300 ms at a constant rate, with no
        // repeat, giving one pulse per tap.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f, 1f);
        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick, pvhX, pvhY);
        objectAnimatorMuYu.setRepeatCount(0);
        objectAnimatorMuYu.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        objectAnimatorMuYu.setDuration(300);

        // Moves the label 200 px up from its current offset while its alpha goes 0, 1, 0 over 600
        // ms. The label is therefore invisible at both ends and only shows mid-flight.
        float y = tvGongDe.getTranslationY();
        PropertyValuesHolder tvPvhY = PropertyValuesHolder.ofFloat("translationY", y, y - 200);
        PropertyValuesHolder tvPvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, tvPvhY, tvPvhAlpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // Fires immediately and then every second. Ticks are emitted on an io thread but observed
        // on the main thread, so the view updates below run on the UI thread. The subscription is
        // collected in mSubscriptions together with the network calls.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // In auto mode, each tick counts as one tap. For example, 60 seconds on
                        // screen adds 60 to both counters.
                        if (UserDataCacheManager.getInstance().getMuYuAutoSwitch()) {
                            //自动模式
                            if (isActPause) {
                                return;
                            }
                            playClick();
                            objectAnimatorMuYu.start();
                            objectAnimatorGongDe.start();
                            UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                            UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                            tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                            tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

                            if (MApp.getInstance().getUserGongDeInfo() != null) {
                                updateUserGongDeInfo();
                            }
                        }

                        // Runs on every tick, whatever the mode or pause state. This is how a pifu
                        // choice made in the settings dialog appears within about a second.
                        showPifu();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @OnClick({R.id.frag_muyu_llClick, R.id.frag_muyu_iv_ranking, R.id.frag_muyu_iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_muyu_llClick:
                // Manual taps are ignored in auto mode, so the counters rise only from the timer.
                if (UserDataCacheManager.getInstance().getMuYuAutoSwitch()) {
                    return;
                }
                playClick();
                objectAnimatorMuYu.start();
                objectAnimatorGongDe.start();

                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                if (MApp.getInstance().getUserGongDeInfo() != null) {
                    updateUserGongDeInfo();
                }


                break;
            case R.id.frag_muyu_iv_ranking:
                // Pushes the local counts first, subject to the same 60 threshold, so the ranking
                // screen is more likely to see them.
                if (MApp.getInstance().getUserGongDeInfo() != null) {
                    updateUserGongDeInfo();
                }
                MuYuRankingActivity.startActivity(mContext);
                break;
            case R.id.frag_muyu_iv_setting:
                MuYuSettingDialogView muYuSettingDialogView = new MuYuSettingDialogView(mContext);
                muYuSettingDialogView.setClickListener(new MuYuSettingDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                // The exit listener is empty; changes made in the dialog take effect through the
                // timer's showPifu call and the auto-switch checks.
                new XPopup.Builder(mContext).asCustom(muYuSettingDialogView).show();
                break;
            default:
                break;
        }
    }

    /**
     * Any earlier player is stopped and released, so a new tap cuts off a sound that is still
     * playing. Playback is started from the prepared listener through playMediaClick, not right
     * after prepare.
     */
    private void playClick() {
        try {
            if (clickMediaPlayer != null) {
                clickMediaPlayer.stop();
                clickMediaPlayer.release();
                clickMediaPlayer = null;
            }

            if (clickMediaPlayer == null) {
                clickMediaPlayer = new MediaPlayer();
                clickMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // If opening the asset or preparing fails, the exception is printed and swallowed.
                // The caller still counts the tap, just without sound.
                AssetFileDescriptor fd = mContext.getAssets().openFd("muyu_0.mp3");
                clickMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                clickMediaPlayer.prepare();
                clickMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        playMediaClick();
                    }
                });
                // Closed once setDataSource has taken the descriptor's offset and length.
                fd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMediaClick() {
        // Guards against the player having been released in onDestroy.
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();
        }
    }

    @Override
    protected void lazyLoad() {
        // isLoad becomes true at the end, so this body runs once, on the first time the fragment
        // is both initialised and visible.
        if (isInit && isVisible && !isLoad) {
            //延迟加载数据
            if (UserDataCacheManager.getInstance().isLogin()) {
                ivHeadImg.setVisibility(View.VISIBLE);
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();

                // An empty or null avatar URL shows the default head image; the loader also falls
                // back to it on error.
                if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                    CommonImageLoader.getInstance()
                            .load(userInfo.avatarUrl)
                            .error(R.mipmap.icon_defaut_head)
                            .placeholder(R.mipmap.icon_defaut_head)
                            .into(ivHeadImg);

                } else {
                    ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
                }

                // Only logged-in users fetch the server record. Without it, the null checks before
                // updateUserGongDeInfo skip every upload.
                getUserGongDeInfo();
            } else {
                ivHeadImg.setVisibility(View.GONE);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
            }

            isLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActPause = true;
    }

    private void showPifu() {
        // Values 1, 2 and 3 pick their own images, and any other value gets the default one. For
        // example, if the stored value changes from 0 to 2, the next tick loads icon_muyu_two2 and
        // records 2, and later ticks return early.
        int pifu = UserDataCacheManager.getInstance().getMuYuPiFu();

        // Skips reloading the same image on every one-second tick.
        if (pifu == curPifu) {
            return;
        }

        if (pifu == 1) {
            CommonImageLoader.getInstance()
                    .load(R.mipmap.icon_muyu_one2)
                    .error(R.mipmap.icon_muyu_one2)
                    .placeholder(R.mipmap.icon_muyu_one2)
                    .into(ivClick);
        } else if (pifu == 2) {
            CommonImageLoader.getInstance()
                    .load(R.mipmap.icon_muyu_two2)
                    .error(R.mipmap.icon_muyu_two2)
                    .placeholder(R.mipmap.icon_muyu_two2)
                    .into(ivClick);
        } else if (pifu == 3) {
            CommonImageLoader.getInstance()
                    .load(R.mipmap.icon_muyu_three2)
                    .error(R.mipmap.icon_muyu_three2)
                    .placeholder(R.mipmap.icon_muyu_three2)
                    .into(ivClick);
        } else {
            CommonImageLoader.getInstance()
                    .load(R.mipmap.icon_mu_yu2)
                    .error(R.mipmap.icon_mu_yu2)
                    .placeholder(R.mipmap.icon_mu_yu2)
                    .into(ivClick);
        }

        curPifu = pifu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        RxBus.get().unregister(this);

        // Frees the native player, since playClick may have left one allocated.
        if (clickMediaPlayer != null) {
            clickMediaPlayer.stop();
            clickMediaPlayer.release();
            clickMediaPlayer = null;
        }
    }

    /**
     * Shows a loading dialog, which both result paths hide again.
     */
    private void getUserGongDeInfo() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo()
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        hideLoadDialog();
                        // The stored record becomes the baseline that updateUserGongDeInfo
                        // compares against. The labels still show the local counters, not fields
                        // from this response.
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Server-side API errors show their own message; any other failure shows
                        // the throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    //如果今日功德与服务端相差不到60就不更新，防止频繁更新
    private void updateUserGongDeInfo() {
        // Requires a non-null record in MApp, which both callers check first. Example: with the
        // server today value at 100, a local count of 159 differs by 59 and is skipped, while 160
        // differs by 60 and is sent. Because of abs, a local count 60 or more below the server's
        // value is also sent.
        if (Math.abs(MApp.getInstance().getUserGongDeInfo().todayGongde - UserDataCacheManager.getInstance().getTodayGongDe()) < 60) {
            return;
        }

        UpdateUserGongDeRequest request = new UpdateUserGongDeRequest();
        request.todayGongde = UserDataCacheManager.getInstance().getTodayGongDe();
        request.totalGongde = UserDataCacheManager.getInstance().getTotalGongDe();

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(request)
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        // The server's reply replaces the baseline, so the next upload waits for
                        // another 60-count difference from these values.
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
