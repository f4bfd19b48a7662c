/*
 * Bottom popup that edits two cached settings: the MuYu auto-switch flag, through a switch, and
 * the chosen MuYuPiFu id, through a four-column grid. onCreate seeds both from
 * UserDataCacheManager and builds one MuYuPiFu for each of the ids -1, 1, 2 and 3, passing a flag
 * that is true only where the id equals the cached one. It hands that list to MuYuPiFuRvAdapter. A
 * tap that passes the isVip check marks that entry selected, clears the rest, stores its id and
 * pushes the list back to the adapter. The finish button dismisses the popup, then calls the
 * optional ClickListener.exit.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sytavan.muyu.R;
import com.sytavan.muyu.adapter.MuYuPiFuRvAdapter;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.muyu.MuYuPiFu;
import com.sytavan.muyu.utils.CommonBizUtils;
import com.sytavan.muyu.utils.DividerUtil;
import com.sytavan.muyu.widget.recy.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MuYuSettingDialogView extends BottomPopupView {

    private final Context mContext;
    @BindView(R.id.dialog_muyu_setting_auto)
    Switch switchAuto;

    private ClickListener clickListener;


    @BindView(R.id.dialog_muyu_setting_rvPifu)
    RecyclerView recyclerViewConfig;
    /**
     * Owned by this dialog and shared with the adapter; the click handler edits these same entries
     * in place and passes the list back through updateData.
     */
    private final List<MuYuPiFu> muYuPiFuArrayList = new ArrayList<>();
    private MuYuPiFuRvAdapter muYuPiFuRvAdapter = null;


    public MuYuSettingDialogView(Context context) {
        super(context);
        this.mContext = context;

    }


    /**
     * Optional; when it is null the finish button only dismisses.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @OnClick(R.id.dialog_muyu_setting_finish)
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_muyu_setting_finish) {
            dismiss();
            if (clickListener != null) {
                clickListener.exit();
            }
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are disabled, so the user closes the popup through
        // the finish button, which also fires exit.
        this.popupInfo.enableDrag = false;
        this.popupInfo.isDismissOnBackPressed = false;
        this.popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // The switch state is set before its listener exists, so seeding does not write the cached
        // value back.
        switchAuto.setChecked(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        switchAuto.setOnCheckedChangeListener((buttonView, isChecked) ->
                UserDataCacheManager.getInstance().setMuYuAutoSwitch(isChecked));

        // Four columns match the four entries added below, so they fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerViewConfig.setLayoutManager(gridLayoutManager);
        DividerDecoration dividerDecorationLv1 = DividerUtil.linnerDivider(mContext, R.dimen.dp_8, R.color.transparent);
        recyclerViewConfig.addItemDecoration(dividerDecorationLv1);
        // If the cached id is none of -1, 1, 2 or 3, no entry starts flagged; a cached 2, for
        // example, flags only the third entry.
        int muyuPiFu = UserDataCacheManager.getInstance().getMuYuPiFu();
        muYuPiFuArrayList.add(new MuYuPiFu(-1, "", false, -1 == muyuPiFu));
        muYuPiFuArrayList.add(new MuYuPiFu(1, "", false, 1 == muyuPiFu));
        muYuPiFuArrayList.add(new MuYuPiFu(2, "", false, 2 == muyuPiFu));
        muYuPiFuArrayList.add(new MuYuPiFu(3, "", false, 3 == muyuPiFu));


        muYuPiFuRvAdapter = new MuYuPiFuRvAdapter(mContext, muYuPiFuArrayList);
        muYuPiFuRvAdapter.setonItemClickListener(new MuYuPiFuRvAdapter.OnItemClickListener<MuYuPiFu>() {
            @Override
            public void onItemClick(MuYuPiFu muYuPiFu, int position) {

                // A VIP skin is refused unless isReward() is true. A user who is not logged in
                // is told to sign in; a logged-in user sees a two-button tip. In both cases the
                // selection and the stored id stay unchanged.
                if (muYuPiFu.isVip) {
                    if (!UserDataCacheManager.getInstance().isReward()) {
                        if (!CommonBizUtils.isLogin(mContext)) {
                            return;
                        } else {
                            DoubleTipsDialogView systemDialogView = new DoubleTipsDialogView(mContext, "该皮肤会员方可体验");
                            systemDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                                @Override
                                public void onClickCancel() {

                                }

                                @Override
                                public void onClickSubmit() {

                                }
                            });
                            BasePopupView dialogView = new XPopup.Builder(mContext)
                                    .asCustom(systemDialogView);
                            dialogView.show();
                        }
                        return;
                    }
                }


                // Matches by id across every entry so exactly one ends selected; tapping id 3
                // leaves the first three false and the last true, and setMuYuPiFu(3) runs once.
                int size = muYuPiFuArrayList.size();
                for (int i = 0; i < size; i++) {
                    MuYuPiFu entry = muYuPiFuArrayList.get(i);
                    if (entry.id == muYuPiFu.id) {
                        entry.isSelect = true;
                        // The id is stored only inside the match branch, so each accepted tap
                        // writes the cache once.
                        UserDataCacheManager.getInstance().setMuYuPiFu(muYuPiFu.id);
                    } else {
                        entry.isSelect = false;
                    }
                    muYuPiFuArrayList.set(i, entry);
                }
                // updateData receives the same list instance the adapter was built with, after its
                // flags were changed in place.
                muYuPiFuRvAdapter.updateData(muYuPiFuArrayList);
            }
        });
        recyclerViewConfig.setAdapter(muYuPiFuRvAdapter);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_muyu_setting;
    }

    public interface ClickListener {
        void exit();
    }

}
