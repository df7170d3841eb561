package com.fennebex.colorbynumber.databaseEntity;

import java.util.List;

/**
 * Gson model of the category list {"categories": [{"id": .., "name": ..}, ...]}.
 */
public class CategoryTagBean {
    private List<CategoriesBean> categories;

    /**
     * Null when the JSON has no "categories" key, since Gson leaves absent fields unset.
     */
    public List<CategoriesBean> getCategories() {
        return categories;
    }
}
