/*
 * Holds one DAO for each of the five entities, all sharing one identity scope type. The
 * constructor clones each DaoConfig from DaoMaster's shared map, sets up the scope on the clone,
 * builds the DAO from it and registers the DAO under its entity class, so the generic session
 * methods find it. clear empties the cache of all five configs together.
 */
package com.fennebex.colorbynumber.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.databaseEntity.TravelBean;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept so that clear can reach each identity cache.
     */
    private final DaoConfig categoriesBeanDaoConfig;
    private final DaoConfig pageBeanDaoConfig;
    private final DaoConfig voxelInfoBeanDaoConfig;
    private final DaoConfig soccerBeanDaoConfig;
    private final DaoConfig travelBeanDaoConfig;

    private final CategoriesBeanDao categoriesBeanDao;
    private final PageBeanDao pageBeanDao;
    private final VoxelInfoBeanDao voxelInfoBeanDao;
    private final SoccerBeanDao soccerBeanDao;
    private final TravelBeanDao travelBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold this DAO class, which DaoMaster's constructor registers; the
        // clone gives this session its own cache instead of one shared by every session made from
        // the map.
        categoriesBeanDaoConfig = daoConfigMap.get(CategoriesBeanDao.class).clone();
        categoriesBeanDaoConfig.initIdentityScope(type);

        pageBeanDaoConfig = daoConfigMap.get(PageBeanDao.class).clone();
        pageBeanDaoConfig.initIdentityScope(type);

        voxelInfoBeanDaoConfig = daoConfigMap.get(VoxelInfoBeanDao.class).clone();
        voxelInfoBeanDaoConfig.initIdentityScope(type);

        soccerBeanDaoConfig = daoConfigMap.get(SoccerBeanDao.class).clone();
        soccerBeanDaoConfig.initIdentityScope(type);

        travelBeanDaoConfig = daoConfigMap.get(TravelBeanDao.class).clone();
        travelBeanDaoConfig.initIdentityScope(type);

        // The configs are set up first because each DAO takes the identity scope from its config
        // when it is built.
        categoriesBeanDao = new CategoriesBeanDao(categoriesBeanDaoConfig, this);
        pageBeanDao = new PageBeanDao(pageBeanDaoConfig, this);
        voxelInfoBeanDao = new VoxelInfoBeanDao(voxelInfoBeanDaoConfig, this);
        soccerBeanDao = new SoccerBeanDao(soccerBeanDaoConfig, this);
        travelBeanDao = new TravelBeanDao(travelBeanDaoConfig, this);

        // Maps the entity class to its DAO, so calls that take only an entity reach the right
        // table.
        registerDao(CategoriesBean.class, categoriesBeanDao);
        registerDao(PageBean.class, pageBeanDao);
        registerDao(VoxelInfoBean.class, voxelInfoBeanDao);
        registerDao(SoccerBean.class, soccerBeanDao);
        registerDao(TravelBean.class, travelBeanDao);
    }
    
    public void clear() {
        // After this, queries build new objects instead of returning cached ones, and objects
        // loaded earlier are no longer tracked by the scope.
        categoriesBeanDaoConfig.clearIdentityScope();
        pageBeanDaoConfig.clearIdentityScope();
        voxelInfoBeanDaoConfig.clearIdentityScope();
        soccerBeanDaoConfig.clearIdentityScope();
        travelBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the instances made in the constructor, the same ones for the life of the
     * session.
     */
    public CategoriesBeanDao getCategoriesBeanDao() {
        return categoriesBeanDao;
    }

    public PageBeanDao getPageBeanDao() {
        return pageBeanDao;
    }

    public VoxelInfoBeanDao getVoxelInfoBeanDao() {
        return voxelInfoBeanDao;
    }

    public SoccerBeanDao getSoccerBeanDao() {
        return soccerBeanDao;
    }

    public TravelBeanDao getTravelBeanDao() {
        return travelBeanDao;
    }

}
