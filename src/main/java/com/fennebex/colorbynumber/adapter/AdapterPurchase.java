/*
 * Fills a RecyclerView with purchase options. Each row shows a drawable icon, a description, the
 * rounded real price and, when it is positive, a rounded total price, both prefixed with a
 * currency sign. Tapping a row passes its PurchaseBean to the IPurchaseItemClickListener set
 * through setIPurchaseItemClickListener.
 */
package com.fennebex.colorbynumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.iap.PurchaseBean;

import java.util.List;

public class AdapterPurchase  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PurchaseBean> mPurchaseBeanList;
    private Context mContext;
    private IPurchaseItemClickListener mIPurchaseItemClickListener;
    private VoxelInfoBean mVoxelInfoBean;


    public void setIPurchaseItemClickListener(IPurchaseItemClickListener iPurchaseItemClickListener) {
        mIPurchaseItemClickListener = iPurchaseItemClickListener;
    }

    public AdapterPurchase(List<PurchaseBean> purchaseBeanList, Context context, VoxelInfoBean voxelInfoBean) {
        mPurchaseBeanList=purchaseBeanList;
        mContext=context;
        mVoxelInfoBean=voxelInfoBean;
    }


    class PurchaseHolder extends RecyclerView.ViewHolder{

        private RelativeLayout mPurchaseTotalRl;
        private TextView mPurchaseTotalPriceTv;
        private ImageView mPurchaseIconIv;
        private TextView mPurchaseNameTv;
        private TextView mPurchaseGetTv;

        public PurchaseHolder(View view) {
            super(view);
            mPurchaseTotalRl=view.findViewById(R.id.purchase_total_rl);
            mPurchaseTotalPriceTv=view.findViewById(R.id.purchase_total_price_tv);
            mPurchaseIconIv=view.findViewById(R.id.purchase_icon_iv);
            mPurchaseNameTv=view.findViewById(R.id.purchase_name_tv);
            mPurchaseGetTv=view.findViewById(R.id.purchase_get_tv);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading uses the context passed to the
        // constructor.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_purchase,parent,false);
        return new PurchaseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseHolder purchaseHolder= (PurchaseHolder) holder;
        PurchaseBean purchaseBean=mPurchaseBeanList.get(position);
        if (purchaseBean!=null){
            // getPurchaseIconId is boxed to an Integer so Glide loads it as a resource id rather
            // than a path; the icon is cached on disk but not in memory.
            Glide.with(mContext).load(Integer.valueOf(purchaseBean.getPurchaseIconId())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(purchaseHolder.mPurchaseIconIv);
            purchaseHolder.mPurchaseNameTv.setText(purchaseBean.getPurchaseContent());

            // The total price line appears only for values above 0, rounded to the nearest whole
            // unit: 29.6 shows as 30, and 0 hides the line.
            if (purchaseBean.getPurchaseTotalPrice()>0){
                purchaseHolder.mPurchaseTotalPriceTv.setVisibility(View.VISIBLE);
                purchaseHolder.mPurchaseTotalPriceTv.setText("\u00a5"+Math.round(purchaseBean.getPurchaseTotalPrice()));
            }else{
                purchaseHolder.mPurchaseTotalPriceTv.setVisibility(View.GONE);
            }
            // The real price is always shown and rounded the same way, so 12.4 shows as 12.
            purchaseHolder.mPurchaseGetTv.setText("\u00a5"+ Math.round(purchaseBean.getPurchaseRealPrice()));
            purchaseHolder.mPurchaseTotalRl.setOnClickListener(view -> {
                if (mIPurchaseItemClickListener!=null){
                    // Looks up the bean again at the position captured when the row was bound,
                    // instead of using purchaseBean.
                    mIPurchaseItemClickListener.onPurchaseItemClick(mPurchaseBeanList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mPurchaseBeanList==null?0: mPurchaseBeanList.size();
    }
}
