package com.fennebex.colorbynumber.dao;

import android.content.Context;

import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.databaseEntity.TravelBean;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the database. One DaoSession with its identity scope is kept for the whole app,
 * so every caller that loads the VoxelInfoBean row gets the same instance.
 */
public class GreenDaoUtils {

    private static final String DB_NAME = "voxel.db";

    /**
     * Null until initGreenDao runs. Every other method needs it set first.
     */
    private static DaoSession mDaoSession;

    /**
     * Opens the database (creating or migrating it through MySQLiteOpenHelper), keeps the session,
     * and fills the soccer and travel tables from their asset lists while they are empty.
     */
    public static void initGreenDao(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();

        seedWhenEmpty(context, mDaoSession.getSoccerBeanDao(), "theme_soccer.json", new TypeToken<List<SoccerBean>>() {
        }.getType());
        seedWhenEmpty(context, mDaoSession.getTravelBeanDao(), "theme_travel.json", new TypeToken<List<TravelBean>>() {
        }.getType());
    }

    private static <T> void seedWhenEmpty(Context context, AbstractDao<T, ?> dao, String assetName, Type listType) {
        // Seeds only an empty table, so later changes to seeded rows survive restarts. A null
        // parse result inserts nothing.
        if (dao.count() == 0) {
            List<T> beans = new Gson().fromJson(Utils.getAssetJson(context, assetName), listType);
            if (beans != null) {
                // Inserts all rows in one transaction, so a failure leaves the table empty and the
                // next start seeds it again.
                dao.insertInTx(beans);
            }
        }
    }

    public static boolean isShouldInsertVoxelInfoBean() {
        return mDaoSession.getVoxelInfoBeanDao().count() == 0;
    }

    public static void insertVoxelInfoBean(VoxelInfoBean voxelInfoBean) {
        mDaoSession.getVoxelInfoBeanDao().insert(voxelInfoBean);
    }

    public static VoxelInfoBean queryVoxelInfoBean() {
        return mDaoSession.getVoxelInfoBeanDao().queryBuilder()
                .orderAsc(VoxelInfoBeanDao.Properties.Id).limit(1).unique();
    }

    /**
     * A bean that has no row yet (id null) is left alone: its setters run before it is inserted,
     * and the insert writes all its fields.
     */
    public static void updateVoxelInfoBean(VoxelInfoBean voxelInfoBean) {
        if (voxelInfoBean.getId() == null) {
            return;
        }
        mDaoSession.getVoxelInfoBeanDao().update(voxelInfoBean);
    }

    public static int queryUserState() {
        // Needs a VoxelInfoBean row. With an empty table queryVoxelInfoBean returns null and this
        // call throws.
        return queryVoxelInfoBean().getUserState();
    }

    public static void insert2DPageBeanList(ArrayList<PageBean> pageBeanList) {
        insertPageBeanList(pageBeanList, true);
    }

    public static void insert3DPageBeanList(ArrayList<PageBean> pageBeanList) {
        insertPageBeanList(pageBeanList, false);
    }

    /**
     * Inserts the pages in list order, skipping any whose NAME is already stored, so the stored
     * progress of a page is kept when the seed runs again.
     */
    private static void insertPageBeanList(final List<PageBean> pageBeanList, final boolean is2DModel) {
        final PageBeanDao pageBeanDao = mDaoSession.getPageBeanDao();
        // One transaction makes the whole list insert or none of it.
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (PageBean pageBean : pageBeanList) {
                    // Inside the transaction earlier inserts are visible, so a name repeated
                    // within the list is inserted once.
                    if (pageBeanDao.queryBuilder().where(PageBeanDao.Properties.Name.eq(pageBean.getName())).count() > 0) {
                        continue;
                    }
                    // Sets the flag only on beans actually inserted. Skipped beans keep their own
                    // value.
                    pageBean.setIs2DModel(is2DModel);
                    pageBeanDao.insert(pageBean);
                }
            }
        });
    }

    public static void insertOrUpdatePageBeanList(List<PageBean> pageBeanList) {
        // insertOrReplace keys on the primary key, so a bean without one is added as a new row.
        mDaoSession.getPageBeanDao().insertOrReplaceInTx(pageBeanList);
    }

    public static void insertOrUpdatePageBeanList2D(List<PageBean> pageBeanList) {
        mDaoSession.getPageBeanDao().insertOrReplaceInTx(pageBeanList);
    }

    /**
     * 3D pages of one category, or of all categories for 0, newest (last inserted) first.
     */
    public static List<PageBean> queryPageBean(int categoryId) {
        QueryBuilder<PageBean> queryBuilder = mDaoSession.getPageBeanDao().queryBuilder()
                .where(PageBeanDao.Properties.Is2DModel.eq(false));
        if (categoryId != 0) {
            queryBuilder.where(PageBeanDao.Properties.CategoryId.eq(categoryId));
        }
        return queryBuilder.orderDesc(PageBeanDao.Properties.PageBeanId).list();
    }

    public static List<PageBean> queryMode2DData() {
        return mDaoSession.getPageBeanDao().queryBuilder()
                .where(PageBeanDao.Properties.Is2DModel.eq(true))
                .orderDesc(PageBeanDao.Properties.PageBeanId).list();
    }

    /**
     * Category id for a category name; 0 when no category has that name (the "all" tab).
     */
    public static int queryCategoryId(String categoryName) {
        CategoriesBean categoriesBean = mDaoSession.getCategoriesBeanDao().queryBuilder()
                .where(CategoriesBeanDao.Properties.Name.eq(categoryName)).limit(1).unique();
        if (categoriesBean == null) {
            return 0;
        }
        // The long id is narrowed to int.
        return categoriesBean.getId().intValue();
    }

    /**
     * Whether the category has at least one 3D page, so that its tab is worth showing.
     */
    public static boolean queryOnlineBean(String categoryName, int categoryId) {
        return mDaoSession.getPageBeanDao().queryBuilder()
                .where(PageBeanDao.Properties.Is2DModel.eq(false),
                        PageBeanDao.Properties.CategoryId.eq(categoryId)).count() > 0;
    }

    public static List<CategoriesBean> queryCategory() {
        return mDaoSession.getCategoriesBeanDao().queryBuilder()
                .orderAsc(CategoriesBeanDao.Properties.Sequence).list();
    }

    public static void insertOrReplaceCategory(List<CategoriesBean> categoriesBeanList) {
        mDaoSession.getCategoriesBeanDao().insertOrReplaceInTx(categoriesBeanList);
    }

    public static PageBean queryPageBeanByName(String name) {
        return mDaoSession.getPageBeanDao().queryBuilder()
                .where(PageBeanDao.Properties.Name.eq(name)).limit(1).unique();
    }

    public static void updatePageBean(PageBean pageBean) {
        mDaoSession.getPageBeanDao().update(pageBean);
    }

    /**
     * The pages named in ".like", in the order of the names. 2D entries there carry ".png", so a
     * name matches NAME with or without that suffix. Names without a page are skipped.
     */
    public static List<PageBean> queryColorPageBean(String[] names) {
        List<PageBean> pageBeanList = new ArrayList<>();
        for (String name : names) {
            List<String> candidates = new ArrayList<>();
            // For example, "cat.png" looks up both "cat.png" and "cat".
            candidates.add(name);
            if (name.endsWith(".png")) {
                candidates.add(name.substring(0, name.length() - ".png".length()));
            }
            PageBean pageBean = mDaoSession.getPageBeanDao().queryBuilder()
                    .where(PageBeanDao.Properties.Name.in(candidates)).limit(1).unique();
            if (pageBean != null) {
                pageBeanList.add(pageBean);
            }
        }
        return pageBeanList;
    }

    public static List<PageBean> queryFinishPageBean() {
        return mDaoSession.getPageBeanDao().queryBuilder()
                .where(PageBeanDao.Properties.IsAllFinish.eq(true))
                .orderDesc(PageBeanDao.Properties.PageBeanId).list();
    }

    public static List<SoccerBean> querySoccerBeanList() {
        return mDaoSession.getSoccerBeanDao().queryBuilder()
                .orderAsc(SoccerBeanDao.Properties.Id).list();
    }

    public static SoccerBean querySoccerBeanByName(String name) {
        return mDaoSession.getSoccerBeanDao().queryBuilder()
                .where(SoccerBeanDao.Properties.BeanName.eq(name)).limit(1).unique();
    }

    public static void updateSoccerBean(SoccerBean soccerBean) {
        mDaoSession.getSoccerBeanDao().update(soccerBean);
    }

    public static List<TravelBean> queryTravelBeanList() {
        return mDaoSession.getTravelBeanDao().queryBuilder()
                .orderAsc(TravelBeanDao.Properties.Id).list();
    }

    public static TravelBean queryTravelBeanByName(String name) {
        return mDaoSession.getTravelBeanDao().queryBuilder()
                .where(TravelBeanDao.Properties.BeanName.eq(name)).limit(1).unique();
    }

    public static void updateTravelBean(TravelBean travelBean) {
        mDaoSession.getTravelBeanDao().update(travelBean);
    }
}
