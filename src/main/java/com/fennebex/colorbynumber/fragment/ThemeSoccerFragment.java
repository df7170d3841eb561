/*
 * Shows the soccer theme templates read from the database in a two-column grid and handles taps on
 * them through the hosting UnityPlayerActivity. onAttach stores the activity, and onCreateView
 * inflates and sets up the layout once. initView loads the beans, builds the adapter and installs
 * its click handler. A tap raises the template's frequency in the database, clears the activity's
 * isCanClick flag and plays a sound, then either starts the model download or opens the my-work
 * popup. The back icon asks the activity to hide this fragment.
 */
package com.fennebex.colorbynumber.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.adapter.AdapterSoccer;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.recyclerviewConfig.ThemeDecoration;
import com.fennebex.colorbynumber.tools.Utils;

import java.util.ArrayList;

/**
 * desc   :足球主题fragment
 */

public class ThemeSoccerFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout mThemeTotal_rl;
    private ImageView mTheme_back_iv;
    private RecyclerView mThemeRecyclerView;
    private ArrayList<SoccerBean> mSoccerBeanArrayList;
    private AdapterSoccer mAdapterSoccer;
    private UnityPlayerActivity mUnityPlayerActivity;
    private View contentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_theme,
                    container, false);
            initView();
        } else {
            // On later calls the cached view is returned, and removeAllViewsInLayout clears every
            // child of its old parent, not only this view.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViewsInLayout();
            }
        }
        return contentView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a UnityPlayerActivity.
        mUnityPlayerActivity = (UnityPlayerActivity) context;
    }

    private void initView() {
        mThemeTotal_rl = contentView.findViewById(R.id.theme_rl);
        // theme_rl gets this listener, but onClick acts only on the back icon, so taps on that
        // layout reach onClick and do nothing.
        mThemeTotal_rl.setOnClickListener(this);
        mTheme_back_iv = contentView.findViewById(R.id.theme_back_iv);
        mTheme_back_iv.setOnClickListener(this);

        if (mSoccerBeanArrayList == null) {
            mSoccerBeanArrayList = new ArrayList<>();
        }
        // Appends to the list. initView runs only while contentView is null, so the list is filled
        // once per fragment instance.
        mSoccerBeanArrayList.addAll(GreenDaoUtils.querySoccerBeanList());

        mThemeRecyclerView = contentView.findViewById(R.id.theme_list_view);
        // Half the screen after 30dp of padding and gap; for example, (1080 - 90) / 2 = 495px when
        // dip2px(30) gives 90.
        int itemWidth = (Utils.getDeviceWidth() - Utils.dip2px(30))/2;
        mAdapterSoccer = new AdapterSoccer(mSoccerBeanArrayList, itemWidth, mUnityPlayerActivity);

        mThemeRecyclerView.setAdapter(mAdapterSoccer);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(null, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mThemeRecyclerView.setLayoutManager(gridLayoutManager);
        mThemeRecyclerView.addItemDecoration(new ThemeDecoration());

        // This handler does not check isCanClick before acting; it returns early only when no
        // activity has been attached.
        mAdapterSoccer.setIThemeSoccerOnClick((state, templateName) -> {
            if (mUnityPlayerActivity == null) {
                return;
            }

            VoxelApplication.getInstance().setClickTemplateType(2);
            SoccerBean soccerBean = GreenDaoUtils.querySoccerBeanByName(templateName);

            //更新请求数
            soccerBean.setFrequency(soccerBean.getFrequency() + 1);
            // The frequency increment is saved before the switch, for every state, including
            // states the switch ignores.
            GreenDaoUtils.updateSoccerBean(soccerBean);

            mUnityPlayerActivity.isCanClick = false;
            mUnityPlayerActivity.playClickSound();

            // States -1, 1 and 2 reset the progress and reset states and start the download, while
            // 3 and 0 open the my-work popup. Any other state gets only the frequency, flag and
            // sound steps above.
            switch (state) {
                case -1:
                case 1:
                case 2:
                case 3:
                    if (state == 3) {
                        mUnityPlayerActivity.showMyWorkPop(soccerBean);
                    } else {
                        mUnityPlayerActivity.setTemplateProgressState("0");
                        mUnityPlayerActivity.setTemplateResetState("1");
                        mUnityPlayerActivity.unityActivityPresent.downLoadVoxFile(soccerBean, false);
                    }
                    break;
                case 0:
                    mUnityPlayerActivity.showMyWorkPop(soccerBean);
                    break;
            }
        });
    }

    /**
     * Does nothing until initView has built the adapter.
     */
    public void refreshSoccerData() {
        if (mAdapterSoccer != null) {
            mAdapterSoccer.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it hides this fragment through the activity when one is
        // attached.
        if (v.getId() == R.id.theme_back_iv) {
            if (mUnityPlayerActivity != null) {
                mUnityPlayerActivity.hideThemeSoccerFragment();
            }
        }
    }
}
