/*
 * Shows a fixed set of two theme banners, each built from the same index into three parallel
 * resource arrays for image, title and message. On tablets the banner height is computed from the
 * screen width; on other devices the layout's own height is kept. A tap hands the title's string
 * resource id to the listener set through setThemeDisplayOnClick.
 */
package com.fennebex.colorbynumber.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.appInterface.IThemeDisplayOnClick;
import com.fennebex.colorbynumber.tools.Utils;

public class AdapterTheme extends RecyclerView.Adapter<AdapterTheme.ThemeHolder> {

    private IThemeDisplayOnClick mThemeDisplayOnClick;
    /**
     * The three arrays are indexed together by position and must stay the same length;
     * getItemCount counts only the title array.
     */
    private int[] resInts = new int[]{R.drawable.theme_02_icon_iphone, R.drawable.theme_01_icon};
    private int[] mTitleStringInts = new int[]{R.string.travels, R.string.football};
    private int[] mMessageStringInts = new int[]{R.string.go_now, R.string.cheer_for_your_team};
    private boolean isTabDevice;

    public AdapterTheme() {
        // Read once here, so the tablet sizing choice is fixed for the adapter's lifetime.
        this.isTabDevice =  VoxelApplication.getInstance().isTabDevice();
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_theme, parent, false);
        return new ThemeHolder(inflate);
    }

    /**
     * Cached banner width in pixels; zero means not yet computed.
     */
    private int tabletBannerWidth;

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, final int position) {

        if (isTabDevice) {
            // Width is screen width less 16dp, and height applies a 2.635 ratio: a 1216 px width
            // gives 1216 / 2.635 ≈ 461.5, truncated to 461 px.
            if (tabletBannerWidth == 0)
                tabletBannerWidth = Utils.getDeviceWidth() - Utils.dip2px(16f);
            holder.mTheme_rl.getLayoutParams().height = (int) (tabletBannerWidth / 2.635f);
        }

        if (position == 0) {
            // Only the first banner carries the new marker.
            holder.mNew_iv.setVisibility(View.VISIBLE);
        } else {
            holder.mNew_iv.setVisibility(View.GONE);
        }

        holder.mTheme_bg_iv.setImageResource(resInts[position]);
        holder.mTitle_tv.setText(mTitleStringInts[position]);
        holder.mMsg_tv.setText(mMessageStringInts[position]);

        holder.mTheme_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mThemeDisplayOnClick != null) {
                    // The value handed over is the title's string resource id, not the position.
                    mThemeDisplayOnClick.onThemeDisplayClick(mTitleStringInts[position]);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitleStringInts.length;
    }

    class ThemeHolder extends RecyclerView.ViewHolder {

        private TextView mTitle_tv;
        private TextView mMsg_tv;
        private ImageView mNew_iv;
        private RelativeLayout mTheme_rl;
        private ImageView mTheme_bg_iv;

        public ThemeHolder(@NonNull View itemView) {
            super(itemView);
            mTitle_tv = itemView.findViewById(R.id.theme_title_tv);
            mMsg_tv = itemView.findViewById(R.id.theme_msg_tv);
            mNew_iv = itemView.findViewById(R.id.theme_new_icon_iv);
            mTheme_rl = itemView.findViewById(R.id.theme_thumbnail_cv);
            mTheme_bg_iv = itemView.findViewById(R.id.theme_bg);
        }
    }

    public void setThemeDisplayOnClick(IThemeDisplayOnClick themeDisplayOnClick) {
        this.mThemeDisplayOnClick = themeDisplayOnClick;

    }
}
