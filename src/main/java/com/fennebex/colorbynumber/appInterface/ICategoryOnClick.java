package com.fennebex.colorbynumber.appInterface;

import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;

/**
 * Callback for a tap on a category, passing the tapped bean.
 */
public interface ICategoryOnClick {
    /**
     * categoriesBean is the tapped category. Its id is the _id key of CATEGORIES_BEAN.
     */
    void onCategoryClick(CategoriesBean categoriesBean);
}
