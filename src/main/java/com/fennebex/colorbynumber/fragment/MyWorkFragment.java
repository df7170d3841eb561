/*
 * Shows the user's own colored works in a two-column grid, or a sample thumbnail card when there
 * are none, and hosts a settings popup with vibration and sound switches and links to contact and
 * policy pages. The works come from names kept in a file, split on spaces and resolved to database
 * records; remove drops one and writes the list back to that file. Tapping a work raises its use
 * count and asks the host activity for the work popup. The view is inflated and set up once, then
 * reused across view re-creation. A red dot shows a flag for a newer app version from preferences,
 * and it is checked again whenever the fragment is shown.
 */
package com.fennebex.colorbynumber.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.activity.WebViewActivity;
import com.fennebex.colorbynumber.adapter.AdapterArtWorkDetail;
import com.fennebex.colorbynumber.component.RippleView;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.recyclerviewConfig.LibraryRecyclerViewDecoration;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.Utils;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyWorkFragment extends Fragment implements View.OnClickListener {
    private View contentView;
    private CardView userArtworkCv;
    private RippleView userArtworkRv;
    private ImageView userArtworkThumbnailIv;
    private ImageView mSettingIv;
    private RecyclerView mRecyclerView;
    private ArrayList<PageBean> mUserWorkPageBeanList;
    /**
     * Holds the template names split from the storage file by the most recent initData call.
     */
    private String[] mUserArtWorkStringArray;
    private AdapterArtWorkDetail mUserArtWorkAdapter;
    /**
     * This is set in onAttach, before onCreateView, so initView can use the activity when it
     * builds the adapter.
     */
    private WeakReference<UnityPlayerActivity> mActivity;
    private int itemWidth;
    private View mUpgradeRedDot;
    private LibraryRecyclerViewDecoration libraryRecyclerViewDecoration;
    public PopupWindow mSettingPopUpWindow;
    /**
     * The settings layout is inflated once and reused for every popup shown.
     */
    private View mSettingContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = new WeakReference<>((UnityPlayerActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cell width is computed once, as half of the screen width minus 30dp; for example
        // 720px at density 2 gives (720 - 60) / 2 = 330px.
        itemWidth = (Utils.getDeviceWidth() - Utils.dip2px(30)) / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs only on the first inflation, so listeners, decoration and adapter are not
        // set twice on a reused view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_art_work, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initView(View view) {

        userArtworkCv = view.findViewById(R.id.user_artwork_thumbnail_cv);
        userArtworkThumbnailIv = view.findViewById(R.id.user_artwork_thumbnail_iv);
        userArtworkRv = view.findViewById(R.id.user_artwork_color_me_rv);
        mRecyclerView = view.findViewById(R.id.user_art_work_list_view);
        mSettingIv = view.findViewById(R.id.my_work_setting_iv);
        mUpgradeRedDot = view.findViewById(R.id.my_work_upgrade_app_view);
        checkAppVersion(mUpgradeRedDot);
        mSettingIv.setOnClickListener(this);

        if (mUserWorkPageBeanList == null) {
            mUserWorkPageBeanList = new ArrayList<>();
        }
        // The decoration is added only once, since every added decoration adds its offsets again.
        if (libraryRecyclerViewDecoration == null) {
            libraryRecyclerViewDecoration = new LibraryRecyclerViewDecoration();
            mRecyclerView.addItemDecoration(libraryRecyclerViewDecoration);
        }

        // The adapter, layout manager and tap handler are set up together, once for the lifetime
        // of the fragment.
        if (mUserArtWorkAdapter == null) {
            mUserArtWorkAdapter = new AdapterArtWorkDetail(mUserWorkPageBeanList, itemWidth, mActivity.get(), true);
            mRecyclerView.setAdapter(mUserArtWorkAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(null, 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setHasFixedSize(true);

            // Unlike the library grid, taps here are not gated by isCanClick and always open the
            // work popup, whatever the unlock type.
            mUserArtWorkAdapter.setiArtWorkOnClick((type, unlockType, name) -> {
                VoxelApplication.getInstance().setClickTemplateType(1);
                PageBean pageBean = GreenDaoUtils.queryPageBeanByName(name);
                pageBean.setFrequency(pageBean.getFrequency() + 1);
                GreenDaoUtils.updatePageBean(pageBean);

                if (mActivity.get() != null) {
                    mActivity.get().showMyWorkPop(pageBean);
                }
            });
        }

        initData();
    }

    public void initData() {
        String colorTemplateNameFromStorageLikeFile = Utils.getColorTemplateNameFromStorageLikeFile(mActivity.get());
        // A name list with content shows the grid; a null or empty one shows the placeholder card
        // and sample image.
        if (colorTemplateNameFromStorageLikeFile != null && !TextUtils.isEmpty(colorTemplateNameFromStorageLikeFile)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            userArtworkCv.setVisibility(View.GONE);
            userArtworkRv.setVisibility(View.GONE);
            // Names are separated by single spaces, so "a b c" gives three lookups.
            mUserArtWorkStringArray = colorTemplateNameFromStorageLikeFile.split(" ");
            mUserWorkPageBeanList.clear();

            mUserWorkPageBeanList.addAll(GreenDaoUtils.queryColorPageBean(mUserArtWorkStringArray));
            mUserArtWorkAdapter.setmPageBeanList(mUserWorkPageBeanList);
            mUserArtWorkAdapter.notifyDataSetChanged();
            // The activity's info record stores the number of records the database actually
            // returned.
            mActivity.get().mVoxelInfoBean.setVoxel_user_template_count(mUserWorkPageBeanList.size());
        } else {
            userArtworkCv.setVisibility(View.VISIBLE);
            userArtworkRv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            loadThumbnailIntoIv();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is not recreated, so the red dot is checked again each time it becomes
        // visible.
        if (!hidden) {
            checkAppVersion(mUpgradeRedDot);
        }
    }

    /**
     * 根据是否有新版本显示或隐藏小红点
     *
     * @param view 新版本小红点
     */
    private void checkAppVersion(View view) {
        if (mActivity != null && view != null) {
            // A true preference value marks a newer version and shows the dot; otherwise it is
            // hidden.
            if (SPFUtils.getAppVersion(mActivity.get())) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void remove(PageBean pageBean) {
        // ArrayList.remove matches by equals, so an item that compares unequal to every entry
        // leaves the list unchanged.
        mUserWorkPageBeanList.remove(pageBean);
        // When the last work is removed, the view switches back to the placeholder card.
        if (mUserWorkPageBeanList.size() <= 0) {
            userArtworkCv.setVisibility(View.VISIBLE);
            userArtworkRv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            loadThumbnailIntoIv();
        }
        // The file is rewritten from the list, so the next initData call sees the same set of
        // works.
        Utils.writeTemplateToFile(mActivity.get(), mUserWorkPageBeanList);
        mUserArtWorkAdapter.notifyDataSetChanged();
    }


    /**
     * 将示例缩略图载入到ImageView中
     */
    private void loadThumbnailIntoIv() {
        // The bundled sample image loads with no memory or disk cache, so each load reads the
        // asset again.
        Glide.with(mActivity.get())
                .load("file:///android_asset/005-106.jpg")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(userArtworkThumbnailIv);
    }

    /**
     * 展示设置窗口
     */
    private void showSettingPop() {
        // The view and the popup are built on the first call only, but the listeners below are set
        // again on each show.
        if (mSettingContentView == null) {
            mSettingContentView = LayoutInflater.from(getActivity()).inflate(R.layout.setting, null);
        }

        if (mSettingPopUpWindow == null) {
            mSettingPopUpWindow = new PopupWindow(mSettingContentView,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mSettingPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
            // With clipping off, the full-screen popup may draw past the window bounds.
            mSettingPopUpWindow.setClippingEnabled(false);
            mSettingPopUpWindow.setAnimationStyle(R.style.anim_setting_pop);
        }

        //退出按钮点击事件监听
        mSettingContentView.findViewById(R.id.id_setting_x).setOnClickListener(this);

        //震动和音效开关
        Switch vibratorSwitch = mSettingContentView.findViewById(R.id.vibrator_switch);
        Switch soundSwitch = mSettingContentView.findViewById(R.id.menu_switch);

        //震动事件监听
        vibratorSwitch.setChecked("1".equals(mActivity.get().mVoxelInfoBean.getOpen_vibrator()));
        // The switch saves the vibration setting as "1" or "0" in the info record and sends the
        // same value to the Unity scene's native-method object.
        vibratorSwitch.setOnCheckedChangeListener((compoundButton, on) -> {
            if (on) {
                mActivity.get().mVoxelInfoBean.setOpen_vibrator("1");
                UnityPlayer.UnitySendMessage("UnityNativeMethod", "SetVibrationEnabled", "1");
            } else {
                mActivity.get().mVoxelInfoBean.setOpen_vibrator("0");
                UnityPlayer.UnitySendMessage("UnityNativeMethod", "SetVibrationEnabled", "0");
            }
        });

        //音效事件监听
        soundSwitch.setChecked(mActivity.get().mVoxelInfoBean.getOpen_play_sound());
        // The saved sound setting follows the switch, isPlaySound is set to its opposite, and
        // turning sound off plays one click first.
        soundSwitch.setOnCheckedChangeListener((compoundButton, on) -> {
            if (on) {
                mActivity.get().isPlaySound = false;
                mActivity.get().mVoxelInfoBean.setOpen_play_sound(true);
            } else {
                mActivity.get().isPlaySound = true;
                mActivity.get().playClickSound();
                mActivity.get().mVoxelInfoBean.setOpen_play_sound(false);
            }
        });

        //联系我们按钮点击事件监听
        mSettingContentView.findViewById(R.id.contact_us_layout).setOnClickListener(this);

        //版权声明按钮点击监听
        mSettingContentView.findViewById(R.id.copyright_notice_layout).setOnClickListener(this);

        //隐私政策按钮点击监听
        mSettingContentView.findViewById(R.id.privacy_notice_layout).setOnClickListener(this);

        //使用条款按钮点击监听
        mSettingContentView.findViewById(R.id.Use_item_notice_layout).setOnClickListener(this);

        //显示设置popupWindow
        if (mActivity != null) {
            // The popup is centered over the activity's whole decor view.
            mSettingPopUpWindow.showAtLocation(
                    mActivity.get().getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Every handled click plays the click sound first, closing the popup included.
        mActivity.get().playClickSound();

        switch (view.getId()) {

            case R.id.id_setting_x:
                mSettingPopUpWindow.dismiss();
                break;

            //联系我们按钮点击跳转事件
            case R.id.contact_us_layout:
                // Opens an email draft with a fixed subject to the feedback address.
                Utils.startEmail(mActivity.get(), "Voxel feedback", "",
                        "feedback@colorapp.example", null);
                break;

            //设置弹窗按钮点击事件
            case R.id.my_work_setting_iv:
                showSettingPop();
                break;

            //版权声明按钮点击监听
            case R.id.copyright_notice_layout:
                // Each policy page opens in WebViewActivity, with its address passed in the "url"
                // extra.
                Intent copyrightIntent = new Intent(mActivity.get(), WebViewActivity.class);
                copyrightIntent.putExtra("url", "http://cdn.colorapp.example/voxel/Voxel_Copyright_Notice.html");
                startActivity(copyrightIntent);
                break;

            //隐私政策按钮点击监听
            case R.id.privacy_notice_layout:
                Intent privacyIntent = new Intent(mActivity.get(), WebViewActivity.class);
                privacyIntent.putExtra("url", "http://cdn.colorapp.example/voxel/privacy_policy.html");
                startActivity(privacyIntent);
                break;

            //使用条款按钮点击监听
            case R.id.Use_item_notice_layout:
                Intent termsIntent = new Intent(mActivity.get(), WebViewActivity.class);
                termsIntent.putExtra("url", "http://cdn.colorapp.example/voxel/terms_of_use.html");
                startActivity(termsIntent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is detached from its parent so the cached view can be reattached later, unless
        // it has no parent any more.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
