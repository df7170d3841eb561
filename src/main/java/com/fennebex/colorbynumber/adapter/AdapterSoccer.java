/*
 * Binds a list of SoccerBean entries into square grid cells that show either a one-based number or
 * a saved thumbnail. Each bind may first promote a locked entry (state 2) to unlocked (state 1)
 * and save it through GreenDaoUtils. The resulting state then picks the layout branch, and finding
 * a thumbnail file moves the entry to state 3. The constructor keeps the caller's list reference,
 * so these state changes land in the caller's list too. Taps go to the listener set with
 * setIThemeSoccerOnClick.
 */
package com.fennebex.colorbynumber.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.appInterface.IThemeSoccerOnClick;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.glideConfig.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;

public class AdapterSoccer extends RecyclerView.Adapter<AdapterSoccer.SoccerHolder> {
    /**
     * Beans are read and changed in place during binding; a null list yields zero items.
     */
    private ArrayList<SoccerBean> mSoccerBeanArrayList;
    private int itemWidth;
    private Context mContext;
    private IThemeSoccerOnClick mIThemeSoccerOnClick;

    public AdapterSoccer(ArrayList<SoccerBean> mSoccerBeanArrayList, int itemWidth, Context mContext) {
        this.mSoccerBeanArrayList = mSoccerBeanArrayList;
        this.itemWidth = itemWidth;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public SoccerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_theme_bean, parent, false);
        return new SoccerHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SoccerHolder holder, final int position) {
        holder.mTheme_rl.getLayoutParams().width = holder.mTheme_rl.getLayoutParams().height = itemWidth;
        //0为完成，1为解锁，2为未解锁
        if (GreenDaoUtils.queryVoxelInfoBean().getUser_subscription() && mSoccerBeanArrayList.get(position).getBeanState() == 2) {
            // When getUser_subscription is true, any locked entry is unlocked as soon as it is
            // bound, and the change is saved at once.
            mSoccerBeanArrayList.get(position).setBeanState(1);
            GreenDaoUtils.updateSoccerBean(mSoccerBeanArrayList.get(position));
        } else if (mSoccerBeanArrayList.get(position).getBeanState() == 2 && (System.currentTimeMillis() - GreenDaoUtils.queryVoxelInfoBean().getTemplate_unlock_time()) > GreenDaoUtils.queryVoxelInfoBean().getTheme_unlock_time()) {
            // Otherwise a locked entry unlocks once the milliseconds since getTemplate_unlock_time
            // exceed getTheme_unlock_time: a stored time of 1,000 and a limit of 500 unlock it
            // from a clock reading of 1,501.
            mSoccerBeanArrayList.get(position).setBeanState(1);
            GreenDaoUtils.updateSoccerBean(mSoccerBeanArrayList.get(position));
        }

        // States -1, 1, 2 and 3 share one branch and 0 has its own; any other value leaves the
        // holder's views as a previous bind set them.
        switch (mSoccerBeanArrayList.get(position).getBeanState()) {
            case -1:
            case 1:
            case 2:
            case 3:
                // Both markers are hidden because a recycled holder may have last shown a state 0
                // cell.
                holder.comboLL.setVisibility(View.GONE);
                holder.mThemeFullFinish_iv.setVisibility(View.GONE);

                File file;
                // The thumbnail path uses the application's file path when it is non-empty.
                // Otherwise it uses the external files directory if storage is mounted and that
                // directory exists, and internal storage as the last choice. Each is followed by
                // /Thumbnail/ and the bean name.
                if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())) {
                    file = new File(VoxelApplication.getInstance().getFilePath() + "/Thumbnail/" + mSoccerBeanArrayList.get(position).getBeanName());
                } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mContext.getExternalFilesDir("") != null)
                    file = new File(mContext.getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + mSoccerBeanArrayList.get(position).getBeanName());
                else
                    file = new File(mContext.getFilesDir().getAbsolutePath() + "/Thumbnail/" + mSoccerBeanArrayList.get(position).getBeanName());

                if (file.exists()) {
                    // A thumbnail on disk moves the entry to state 3, even from locked state 2,
                    // and the update is saved on every bind that finds it.
                    mSoccerBeanArrayList.get(position).setBeanState(3);
                    GreenDaoUtils.updateSoccerBean(mSoccerBeanArrayList.get(position));
                    holder.mTheme_id_tv.setVisibility(View.GONE);
                    holder.mThemeThumbnailIv.setVisibility(View.VISIBLE);
                    // Skipping both caches makes each bind decode the current file, so a thumbnail
                    // rewritten at the same path shows its new content; corners are rounded by
                    // GlideRoundTransform.
                    Glide.with(mContext).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .transform(new GlideRoundTransform(mContext, 4)).into(holder.mThemeThumbnailIv);
                } else {
                    holder.mThemeThumbnailIv.setVisibility(View.GONE);
                    // Without a thumbnail the cell shows its one-based index, e.g. position 0
                    // displays 1, at full opacity whatever alpha an earlier bind left.
                    holder.mTheme_id_tv.setText("" + (position + 1));
                    holder.mTheme_id_tv.setAlpha(1.0f);
                    holder.mTheme_id_tv.setVisibility(View.VISIBLE);
                }

                break;

            case 0:
                SoccerBean soccerBean = mSoccerBeanArrayList.get(position);
                // A positive combo count only fills the count text while the combo row stays
                // hidden; a count of zero or less shows the full-finish marker instead.
                if (soccerBean.getComboNum() > 0) {
                    holder.comboLL.setVisibility(View.GONE);
                    holder.mThemeFullFinish_iv.setVisibility(View.GONE);
                    holder.comboNum.setText(soccerBean.getComboNum() + "");
                } else {
                    holder.comboLL.setVisibility(View.GONE);
                    holder.mThemeFullFinish_iv.setVisibility(View.VISIBLE);
                }
                holder.mTheme_id_tv.setVisibility(View.GONE);
                holder.mThemeThumbnailIv.setVisibility(View.VISIBLE);

                File png;
                if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())) {

                    png = new File(VoxelApplication.getInstance().getFilePath() + "/Thumbnail/" + soccerBean.getBeanName());
                } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mContext.getExternalFilesDir("") != null)
                    png = new File(mContext.getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + soccerBean.getBeanName());
                else
                    png = new File(mContext.getFilesDir().getAbsolutePath() + "/Thumbnail/" + soccerBean.getBeanName());

                if (png.exists()) {
                    Glide.with(mContext).load(png).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .transform(new GlideRoundTransform(mContext, 4)).into(holder.mThemeThumbnailIv);
                }
                break;

        }


        // The click reads the bean's state at tap time, not bind time, at the position captured
        // when this holder was bound.
        holder.mTheme_rl.setOnClickListener(v -> {
            if (mIThemeSoccerOnClick != null) {
                mIThemeSoccerOnClick.onThemeClickClick(mSoccerBeanArrayList.get(position).getBeanState(), mSoccerBeanArrayList.get(position).getBeanName());
            }
        });

    }

    /**
     * The click handlers read this field when tapped, so a listener set after binding still
     * receives taps; while it is null, taps do nothing.
     */
    public void setIThemeSoccerOnClick(IThemeSoccerOnClick themeSoccerOnClick) {
        this.mIThemeSoccerOnClick = themeSoccerOnClick;
    }

    @Override
    public int getItemCount() {
        return mSoccerBeanArrayList == null ? 0 : mSoccerBeanArrayList.size();
    }

    /**
     * Holds the six child views found once per inflated adapter_theme_bean cell.
     */
    class SoccerHolder extends RecyclerView.ViewHolder {

        ImageView mThemeThumbnailIv;
        RelativeLayout mTheme_rl;
        TextView mTheme_id_tv;
        ImageView mThemeFullFinish_iv;
        LinearLayout comboLL;
        TextView comboNum;

        public SoccerHolder(@NonNull View itemView) {
            super(itemView);
            mThemeThumbnailIv = itemView.findViewById(R.id.theme_thumbnail);
            mTheme_id_tv = itemView.findViewById(R.id.theme_id_tv);
            mTheme_rl = itemView.findViewById(R.id.theme_soccer_rl);
            mThemeFullFinish_iv = itemView.findViewById(R.id.theme_full_finish_iv);
            comboLL = itemView.findViewById(R.id.combo_ll);
            comboNum = itemView.findViewById(R.id.combo_num_tv);
        }
    }
}
