/*
 * Binds artwork entries from a list of PageBean objects into square cards in a RecyclerView grid.
 * For each item it decides which lock badge, new mark and finish badge to show and where to load
 * the thumbnail from. Each bind records a template type on the holder, and the card's click
 * listener passes that type and the artwork name to the IArtWorkOnClick callback set through
 * setiArtWorkOnClick. User artwork lists skip all lock and new badges. One click timestamp is
 * shared by every card, so a click on any card blocks clicks on all cards for 1.5 seconds.
 */
package com.fennebex.colorbynumber.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.appInterface.IArtWorkOnClick;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.glideConfig.GlideGrayTransform;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.FileUtils;
import com.fennebex.colorbynumber.tools.SPFUtils;

import java.io.File;
import java.util.ArrayList;

public class AdapterArtWorkDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PageBean> mPageBeanList;
    private Context mContext;
    /**
     * Side length in pixels applied to both the card and the thumbnail on every bind, overriding
     * the layout's own size.
     */
    private int itemWidth;
    private IArtWorkOnClick iArtWorkOnClick;
    private boolean isUserArtWork;//whether it is UserArtWork

    // 记录上一次点击的具体时间 避免快速双击打开为多个项目界面
    private long currentClickTime;

    public AdapterArtWorkDetail(ArrayList<PageBean> mPageBeanList, int itemWidth, Context mContext, boolean isUserArtWork) {
        this.mPageBeanList = mPageBeanList;
        this.itemWidth = itemWidth;
        this.mContext = mContext;
        this.isUserArtWork = isUserArtWork;
    }

    /**
     * Holds one card's views plus templateType, which onBindViewHolder writes and the card's click
     * listener reads when the click happens, so the reported type is the one from the latest bind
     * of this holder.
     */
    class ArtWorkDetailHolder extends RecyclerView.ViewHolder{
        ImageView mLibraryThumbnail_iv;
        ImageView new_mark_iv;
        CardView cardView;
        ImageView iap_iv;
        ImageView reward_iv;
        ImageView coin_iv;
        ImageView full_finish_iv;//Full Completed Badge
        LinearLayout comboLL;
        TextView comboNum;
        // Normal 0 -- no unlock needed
        // reward 1 -- Unlock with Reward
        // coin 2 -- Unlock with Coins
        // saved 3 -- thumbnail file already exists

        int templateType;

        public ArtWorkDetailHolder(View view) {
            super(view);
            mLibraryThumbnail_iv=view.findViewById(R.id.library_thumbnail);
            new_mark_iv=view.findViewById(R.id.new_mark_iv);
            cardView=view.findViewById(R.id.library_cv);
            iap_iv = view.findViewById(R.id.iap_iv);
            reward_iv = view.findViewById(R.id.reward_iv);
            coin_iv = view.findViewById(R.id.coin_iv);
            full_finish_iv = view.findViewById(R.id.full_finish_iv);//Full Completed Badge
            comboLL = view.findViewById(R.id.combo_ll);
            comboNum = view.findViewById(R.id.combo_num_tv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_detail, parent, false);
        return new ArtWorkDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ArtWorkDetailHolder artWorkDetailHolder = (ArtWorkDetailHolder) holder;
        //设置封面图大小
        ViewGroup.LayoutParams thumbnailParams = artWorkDetailHolder.mLibraryThumbnail_iv.getLayoutParams();
        // Each view ends up itemWidth by itemWidth; with itemWidth 300 both views become 300x300.
        ViewGroup.LayoutParams cardParams = artWorkDetailHolder.cardView.getLayoutParams();
        cardParams.height = itemWidth;
        cardParams.width = itemWidth;
        thumbnailParams.height = itemWidth;
        thumbnailParams.width =itemWidth;

        // Sizing happens before the null check, so a null entry still gets square views but
        // returns with badges, image, templateType and listener left as a previous bind of the
        // recycled holder set them.
        PageBean pageBean = mPageBeanList.get(position);

        if (pageBean==null){
            return;
        }

        //Floating icons only apply to normal artwork 仅适用于普通作品
        if (isUserArtWork){//for UserArtWork
            //Hide all floating icons
            artWorkDetailHolder.new_mark_iv.setVisibility(View.GONE);
            artWorkDetailHolder.reward_iv.setVisibility(View.GONE);
            artWorkDetailHolder.coin_iv.setVisibility(View.GONE);
            artWorkDetailHolder.iap_iv.setVisibility(View.GONE);
            artWorkDetailHolder.templateType = 0;
        } else {//for NormalArtWork
            artWorkDetailHolder.iap_iv.setVisibility(View.GONE);

            // The new mark shows only for an entry that is new and still locked: isNew true with
            // isUnLock false gives VISIBLE, and any unlocked or non-new entry gets GONE.
            if(pageBean.getIsNew()){
                if (pageBean.getIsUnLock()){
                    artWorkDetailHolder.new_mark_iv.setVisibility(View.GONE);
                }else{
                    artWorkDetailHolder.new_mark_iv.setVisibility(View.VISIBLE);
                }
            }else{
                artWorkDetailHolder.new_mark_iv.setVisibility(View.GONE);
            }

            //Locked artwork, not shown as locked for subscribed users
            if(pageBean.getForSale() && !pageBean.getIsUnLock() && !GreenDaoUtils.queryVoxelInfoBean().getUser_subscription()){
                //reward unlock only when the reward video switch is turned on
                if(pageBean.getGift()== 1 && GreenDaoUtils.queryVoxelInfoBean().getAndroid_rewardVideo_fullopen()){
                    // Reached only when the item is for sale, locked, the user has no
                    // subscription, gift equals 1 and the reward-video switch from the stored
                    // VoxelInfoBean is on; the ad flag from SPFUtils then picks reward type 1,
                    // otherwise the item shows no lock badge and reports type 0.
                    if(SPFUtils.getHuaweiOpenAd(mContext)){
                        artWorkDetailHolder.reward_iv.setVisibility(View.VISIBLE);
                        artWorkDetailHolder.coin_iv.setVisibility(View.GONE);
                        artWorkDetailHolder.templateType = 1;
                    } else {//ads disabled: treat as normal
                        artWorkDetailHolder.templateType = 0;
                        artWorkDetailHolder.reward_iv.setVisibility(View.GONE);
                        artWorkDetailHolder.coin_iv.setVisibility(View.GONE);
                    }
                }else{
                    //display Coin Logo
                    artWorkDetailHolder.reward_iv.setVisibility(View.GONE);
                    // Any other locked item falls to coins: forSale true, isUnLock false, no
                    // subscription and gift 2 give type 2 with the coin icon, and gift 1 with the
                    // reward-video switch off also lands here.
                    artWorkDetailHolder.coin_iv.setVisibility(View.VISIBLE);
                    artWorkDetailHolder.templateType = 2;
                }
            }else {
                // Free items, unlocked items and all items for subscribed users show no lock icon
                // and report type 0.
                artWorkDetailHolder.templateType = 0;
                artWorkDetailHolder.reward_iv.setVisibility(View.GONE);
                artWorkDetailHolder.coin_iv.setVisibility(View.GONE);
            }
        }

        //Display Finish Badge
        if (pageBean.getIsAllFinish()){//Full Painted Badge
            // With a positive combo count the combo text gets the theme color for 2D models or
            // white otherwise, and is filled in while the combo layout is set GONE; full_finish_iv
            // is visible in both branches.
            if(pageBean.getComboNum() > 0){
                artWorkDetailHolder.comboLL.setVisibility(View.GONE);
                artWorkDetailHolder.full_finish_iv.setVisibility(View.VISIBLE);
                if (pageBean.getIs2DModel()){//2D Themes
                    artWorkDetailHolder.comboNum.setTextColor(mContext.getResources().getColor(R.color.coin_color));
                } else {
                    artWorkDetailHolder.comboNum.setTextColor(Color.WHITE);
                }
                artWorkDetailHolder.comboNum.setText(pageBean.getComboNum() + "");
            } else {
                artWorkDetailHolder.full_finish_iv.setVisibility(View.VISIBLE);
            }
        }else{
            // Unfinished items hide both the finish badge and the combo layout.
            artWorkDetailHolder.full_finish_iv.setVisibility(View.GONE);
            artWorkDetailHolder.comboLL.setVisibility(View.GONE);
        }

        File thumbnailFile;

        //Thumbnail storage path: app file path, external files dir, or internal files dir
        String artWorkName = pageBean.getName();
        // With an application file path of /data/app and an artwork name of cat, the file checked
        // is /data/app/Thumbnail/cat; the other branches build the same suffix under their own
        // directory.
        if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())) {
            thumbnailFile = new File(VoxelApplication.getInstance().getFilePath() +"/Thumbnail/"+ artWorkName);
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mContext.getExternalFilesDir("") != null){
            thumbnailFile = new File(mContext.getExternalFilesDir("").getAbsolutePath() +"/Thumbnail/"+ artWorkName);
        } else {
            thumbnailFile = new File(mContext.getFilesDir().getAbsolutePath() +"/Thumbnail/"+ artWorkName);
        }

        // The last path segment of the thumbnail URL names the saved copy, its load path and the
        // transform input; a URL ending in /img/cat.png gives cat.png.
        String thumbnailName = Uri.parse(pageBean.getThumbnailUrl()).getLastPathSegment();

        //1.Thumbnail of the user's own work
        if (thumbnailFile.exists()){

            // This runs after the lock checks above, so an existing own-work thumbnail replaces
            // any reward or coin type with 3, while the badges stay as those checks set them.
            artWorkDetailHolder.templateType = 3;
            //skip thumbnail caches so changes show up
            Glide.with(mContext).load(thumbnailFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(artWorkDetailHolder.mLibraryThumbnail_iv);
        }else if (FileUtils.isFileExist(mContext,thumbnailName)){//2.Already Saved 已经保存一份
            // The saved copy is loaded by name from the internal files dir, whichever directory
            // held the own-work thumbnail checked above.
            Glide.with(mContext).load(mContext.getFilesDir().getAbsolutePath() + "/" + thumbnailName).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(artWorkDetailHolder.mLibraryThumbnail_iv);
        } else if (pageBean.getIsOffline()) {//3.Offline category
            // 离线模式直接加载assets目录下的图片
            Glide.with(mContext).load("file:///android_asset/Thumbnail/" + pageBean.getThumbnailUrl()).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(artWorkDetailHolder.mLibraryThumbnail_iv);
        } else {
            // The remote load is the last fallback, and GlideGrayTransform receives thumbnailName
            // along with the image. Every branch skips Glide's memory and disk caches, so each
            // bind reloads the image.
            Glide.with(mContext)
                    .load(pageBean.getThumbnailUrl())
                    .skipMemoryCache(true)
                    .transform(new GlideGrayTransform(mContext,thumbnailName))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//disk cache policy Disable disk cache
                    .into(artWorkDetailHolder.mLibraryThumbnail_iv);
        }

        //cardview monitor 跳转详情页
        artWorkDetailHolder.cardView.setOnClickListener(view -> {
            // currentClickTime starts at 0, so the first click passes. After a click at 10,000 ms,
            // a click at 11,000 ms is dropped (1,000 is not above 1,500) and one at 11,600 ms
            // passes. The callback is read at click time, so it may be set after binding.
            if(System.currentTimeMillis() - currentClickTime > 1500L){
                currentClickTime = System.currentTimeMillis();
                if (iArtWorkOnClick!=null){
                    // The first argument is fixed at 0 here.
                    iArtWorkOnClick.onArtWorkClick(0, artWorkDetailHolder.templateType,pageBean.getName());
                }
            }
        });

    }

    /**
     * Replaces only the reference and issues no notify call, so the RecyclerView keeps its old
     * rows until the caller notifies the adapter.
     */
    public void setmPageBeanList(ArrayList<PageBean> mPageBeanList) {
        this.mPageBeanList = mPageBeanList;
    }

    public void setiArtWorkOnClick(IArtWorkOnClick iArtWorkOnClick) {
        this.iArtWorkOnClick = iArtWorkOnClick;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, including null entries, which bind as described
        // above.
        return mPageBeanList.size();
    }
}
