/*
 * Shows category names in a RecyclerView list and hands the tapped CategoriesBean to an
 * ICategoryOnClick callback registered through setiCategoryOnClick.
 */
package com.fennebex.colorbynumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.appInterface.ICategoryOnClick;
import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;

import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.CategoryHolder> {
    private List<CategoriesBean> mCategoriesBean;
    private Context  mContext;
    private ICategoryOnClick iCategoryOnClick;
    public AdapterCategory(List<CategoriesBean> categoriesBeans, Context context){
        mCategoriesBean=categoriesBeans;
        mContext=context;
    }
    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_category,parent,false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterCategory.CategoryHolder holder, int position) {
        CategoriesBean categoriesBean = mCategoriesBean.get(position);
        // A null entry is skipped entirely, so a recycled holder keeps the name and click listener
        // of whatever it last showed.
        if (categoriesBean!=null){
            holder.mCategory_name_tv.setText(categoriesBean.getName());
            holder.mCategory_name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read when the click happens, so one set after binding still
                    // receives clicks, and a null callback makes taps do nothing.
                    if (iCategoryOnClick!=null){
                        iCategoryOnClick.onCategoryClick(categoriesBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCategoriesBean.size();
    }

    /**
     * Can be replaced at any time; existing listeners use the new callback on their next click
     * because they read this field.
     */
    public void setiCategoryOnClick(ICategoryOnClick iCategoryOnClick) {
        this.iCategoryOnClick = iCategoryOnClick;
    }

    /**
     * Caches the name text and its container; the container, not the text, receives the click.
     */
    class CategoryHolder extends RecyclerView.ViewHolder{
        private TextView mCategory_name_tv;
        private RelativeLayout mCategory_name_rl;
        public CategoryHolder(View view) {
            super(view);
            mCategory_name_tv =view.findViewById(R.id.category_name_tv);
            mCategory_name_rl =view.findViewById(R.id.category_name_rl);
        }
    }
}
