/*
 * Per-session holder of the three DAOs. Each DAO gets its own clone of the master's DaoConfig, so
 * the identity scope set up here belongs to this session alone. Each DAO is then registered under
 * its entity class so that generic session calls can reach it.
 */
package com.app.maskparty.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// In greenDAO's generated-code form, kept by hand (no greenDAO generator in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumStateDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig sysConfigDaoConfig;

    private final AlbumStateDao albumStateDao;
    private final CityDao cityDao;
    private final SysConfigDao sysConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the shared config in the master's map untouched;
        // a class missing from the map would make get return null and fail here.
        albumStateDaoConfig = daoConfigMap.get(AlbumStateDao.class).clone();
        albumStateDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        sysConfigDaoConfig = daoConfigMap.get(SysConfigDao.class).clone();
        sysConfigDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs carry an identity scope, since each one takes
        // its config at construction.
        albumStateDao = new AlbumStateDao(albumStateDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        sysConfigDao = new SysConfigDao(sysConfigDaoConfig, this);

        registerDao(AlbumState.class, albumStateDao);
        registerDao(City.class, cityDao);
        registerDao(SysConfig.class, sysConfigDao);
    }

    public AlbumStateDao getAlbumStateDao() {
        return albumStateDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public SysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

}
