/*
 * Binds a list of TravelBean entries into square grid cells that show either a one-based number or
 * a saved thumbnail. On every bind a locked entry (state 2) may be promoted to unlocked (state 1)
 * and written back through GreenDaoUtils.updateTravelBean. The state then chooses the layout
 * branch, and a thumbnail found on disk moves the entry to state 3. The bean objects in the
 * caller's list are the ones changed, since the constructor keeps that list reference. Taps reach
 * the listener set through setITravelBeanOnClick.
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
import com.fennebex.colorbynumber.appInterface.ITravelBeanOnClick;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.TravelBean;
import com.fennebex.colorbynumber.glideConfig.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;

public class AdapterTravel extends RecyclerView.Adapter<AdapterTravel.ThemeHolder> {
    /**
     * Read and updated in place by onBindViewHolder; a null list gives a count of zero.
     */
    private ArrayList<TravelBean> mTravelBeanArrayList;
    /**
     * Pixel size used for both the width and height of each cell.
     */
    private int itemWidth;
    private Context mContext;
    private ITravelBeanOnClick mITravelBeanOnClick;

    public AdapterTravel(ArrayList<TravelBean> mTravelBeanArrayList, int itemWidth, Context mContext) {
        this.mTravelBeanArrayList = mTravelBeanArrayList;
        this.itemWidth = itemWidth;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_travel, parent, false);
        return new ThemeHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, final int position) {
        // Every cell is forced square before any content is chosen.
        holder.mTheme_rl.getLayoutParams().width = holder.mTheme_rl.getLayoutParams().height = itemWidth;

        //0为完成，1为解锁，2为未解锁
        if (GreenDaoUtils.queryVoxelInfoBean().getUser_subscription() && mTravelBeanArrayList.get(position).getBeanState() == 2) {
            // When getUser_subscription is true, every locked entry is unlocked on bind, and the
            // new state is stored immediately.
            mTravelBeanArrayList.get(position).setBeanState(1);
            GreenDaoUtils.updateTravelBean(mTravelBeanArrayList.get(position));
        } else if (mTravelBeanArrayList.get(position).getBeanState() == 2 && (System.currentTimeMillis() - GreenDaoUtils.queryVoxelInfoBean().getTravel_unlock_time()) > GreenDaoUtils.queryVoxelInfoBean().getTheme_unlock_time()) {
            // Otherwise the timer decides: the unlock happens when now minus getTravel_unlock_time
            // is strictly greater than getTheme_unlock_time. For example, 2,000 minus 1,200 is
            // 800, which unlocks against a limit of 799 but not against a limit of 800.
            mTravelBeanArrayList.get(position).setBeanState(1);
            GreenDaoUtils.updateTravelBean(mTravelBeanArrayList.get(position));
        }
        // Only -1, 0, 1, 2 and 3 are handled; another state value changes no views, so the
        // recycled holder keeps its earlier look.
        switch (mTravelBeanArrayList.get(position).getBeanState()) {
            case -1:
            case 1:
            case 2:
            case 3:
                // Markers belonging to state 0 are hidden because this holder may have been
                // recycled from such a cell.
                holder.comboLL.setVisibility(View.GONE);
                holder.mThemeFullFinish_iv.setVisibility(View.GONE);

                File file;
                // The path is the application's file path if it is non-empty, else the external
                // files directory when storage is mounted and that directory exists, else internal
                // storage. /Thumbnail/ and the bean name are appended.
                if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())) {
                    file = new File(VoxelApplication.getInstance().getFilePath() + "/Thumbnail/" + mTravelBeanArrayList.get(position).getBeanName());
                } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mContext.getExternalFilesDir("") != null)
                    file = new File(mContext.getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + mTravelBeanArrayList.get(position).getBeanName());
                else
                    file = new File(mContext.getFilesDir().getAbsolutePath() + "/Thumbnail/" + mTravelBeanArrayList.get(position).getBeanName());


                if (file.exists()) {
                    // Finding the file sets state 3, even for an entry still locked, and saves it
                    // on each bind that sees the file.
                    mTravelBeanArrayList.get(position).setBeanState(3);
                    GreenDaoUtils.updateTravelBean(mTravelBeanArrayList.get(position));
                    holder.mTheme_id_tv.setVisibility(View.GONE);
                    holder.mThemeThumbnailIv.setVisibility(View.VISIBLE);
                    // No memory or disk cache is used, so each bind reloads the file and reflects
                    // a thumbnail overwritten under the same name; GlideRoundTransform rounds the
                    // corners.
                    Glide.with(mContext).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .transform(new GlideRoundTransform(mContext, 4)).into(holder.mThemeThumbnailIv);

                } else {
                    holder.mThemeThumbnailIv.setVisibility(View.GONE);
                    // The number shown is position plus one, so the first cell reads 1; opacity is
                    // reset to full whatever an earlier bind set.
                    holder.mTheme_id_tv.setText("" + (position + 1));
                    holder.mTheme_id_tv.setAlpha(1.0f);
                    holder.mTheme_id_tv.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                TravelBean travelBean = mTravelBeanArrayList.get(position);
                // With a positive combo count the count text is set though the combo row stays
                // hidden; zero or less shows the full-finish marker.
                if (travelBean.getComboNum() > 0) {
                    holder.comboLL.setVisibility(View.GONE);
                    holder.mThemeFullFinish_iv.setVisibility(View.GONE);
                    holder.comboNum.setText(travelBean.getComboNum() + "");
                } else {
                    holder.comboLL.setVisibility(View.GONE);
                    holder.mThemeFullFinish_iv.setVisibility(View.VISIBLE);
                }
                // State 0 always uses the thumbnail view, never the number label.
                holder.mTheme_id_tv.setVisibility(View.GONE);
                holder.mThemeThumbnailIv.setVisibility(View.VISIBLE);
                File png;
                if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath()))
                    png = new File(VoxelApplication.getInstance().getFilePath() + "/Thumbnail/" + travelBean.getBeanName());
                else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mContext.getExternalFilesDir("") != null)
                    png = new File(mContext.getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + travelBean.getBeanName());
                else
                    png = new File(mContext.getFilesDir().getAbsolutePath() + "/Thumbnail/" + travelBean.getBeanName());

                // When the thumbnail is absent the image view is cleared, so a recycled holder does
                // not keep its last picture.
                if (png.exists()) {
                    Glide.with(mContext).load(png).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .transform(new GlideRoundTransform(mContext, 4)).into(holder.mThemeThumbnailIv);
                } else {
                    Glide.with(mContext).clear(holder.mThemeThumbnailIv);
                }
                break;

        }


        holder.mTheme_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mITravelBeanOnClick != null) {
                    // State and name are read from the list at tap time, at the position this
                    // holder was bound with.
                    mITravelBeanOnClick.onTravelBeanClick(mTravelBeanArrayList.get(position).getBeanState(), mTravelBeanArrayList.get(position).getBeanName());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mTravelBeanArrayList != null ? mTravelBeanArrayList.size() : 0;
    }

    /**
     * The click handler reads this field on each tap, so setting it after binding still takes
     * effect; null means taps are ignored.
     */
    public void setITravelBeanOnClick(ITravelBeanOnClick travelBeanOnClick) {
        this.mITravelBeanOnClick = travelBeanOnClick;
    }


    /**
     * Keeps the six child views of adapter_travel looked up once per inflated cell.
     */
    class ThemeHolder extends RecyclerView.ViewHolder {

        ImageView mThemeThumbnailIv;
        RelativeLayout mTheme_rl;
        TextView mTheme_id_tv;
        ImageView mThemeFullFinish_iv;
        LinearLayout comboLL;
        TextView comboNum;

        public ThemeHolder(@NonNull View itemView) {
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
