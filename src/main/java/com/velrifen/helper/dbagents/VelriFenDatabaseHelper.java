/*
 * Creates and migrates the app's single SQLite database, building each table's schema from the
 * column-to-type map that a VelriFenDAO subclass returns. The DAO helpers in VelriFenDAO get their
 * connection through getInstance, which lazily builds one helper bound to the application context.
 * On a fresh database, onCreate creates StorySmarts and then every table listed by getAllDAOlist.
 * On a version bump, onUpgrade runs, in ascending order, each versioned block whose threshold is
 * above the stored version, creating new tables with createTables and adding new columns with
 * addMissingColumns. Most steps catch and print SQLException instead of rethrowing, so one failing
 * statement does not abort the rest of the upgrade.
 */
package com.velrifen.helper.dbagents;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velrifen.helper.utilities.HelperUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <h2>VelriFenDatabaseHelper</h2>
 * <p>
 * VelriFenDatabaseHelper manages the table creation and upgrades. The tables are described
 * by VelriFenDAO objects, from which the create queries are built.</p>
 */
public class VelriFenDatabaseHelper extends SQLiteOpenHelper {

    /**
     * INCREMENTED ON @VERSION_NUMBER every time changes are added to the database schema
     * and should also have upgrade process of adding fields in onUpgrade()
     */
    private static final int DATABASE_VERSION_ADD_TRANSLATION_MODEL = 21;
    /**
     * These thresholds are compared against oldVersion in onUpgrade, and a block runs when the
     * stored version is below its constant. A further schema step therefore needs three things: a
     * new constant here, VERSION_NUMBER pointed at it, and a matching block placed after the
     * others.
     */
    private static final int DATABASE_VERSION_ADD_IMAGE_URL_FOR_HIERARCHY = 23;

    private static final int DATABASE_VERSION_ADD_CONTENT_FILE_LANGUAGES = 24;
    private static final int DATABASE_WERSION_ADD_WEB_SECTION = 25;
    private static final int DATABASE_VERSION_ADD_FORM_SUBMISSION_MODEL = 26;
    private static final int DATABASE_VERSION_ADD_PRODUCT_TAGS_MODEL = 27;
    private static final int DATABASE_VERSION_ADD_CONTENT_FILE_OPEN_EXTERNAL = 28;
    private static final int DATABASE_VERSION_ADD_MY_FILES = 29;
    private static final int DATABASE_VERSION_STORYSMARTS = 30;
    private static final int DATABASE_VERSION_PASSWORD_PROTECTION = 31;
    private static final int DATABASE_VERSION_ADD_ONLINE_OFFLINE_ANALYTICS_TRACKING = 32;
    private static final int DATABASE_VERSION_ADD_FILE_SUBMISSION_TABLE = 33;
    private static final int DATABASE_VERSION_ADD_APPLICATION_CELL_SYNC_COLS = 34;

    /**
     * This value goes to SQLiteOpenHelper. When the stored database version is lower, opening the
     * database calls onUpgrade with the stored value as oldVersion and this value, 34, as
     * newVersion.
     */
    private static final int VERSION_NUMBER = DATABASE_VERSION_ADD_APPLICATION_CELL_SYNC_COLS;

    /**
     * SQLiteOpenHelper opens the database file under this name. A different name would start from
     * an empty database through onCreate rather than migrating the existing one.
     */
    private static final String DATABASE_NAME = "database_velrifen";
    /**
     * getInstance creates this shared helper lazily, so every DAO call goes through one helper and
     * its cached open database.
     */
    private static VelriFenDatabaseHelper sInstance;

    /**
     * Holds the application context that getInstance passes in.
     */
    Context context;

    /**
     * VelriFenDatabaseHelper Singleton Object
     *
     * @param context
     * @return the sInstance object
     */
    public static synchronized VelriFenDatabaseHelper getInstance(Context context) {
        // create the single instance on first use, bound to the application context
        if (null == sInstance) {
            // Only the first call's context is used. Its application context outlives activities,
            // so the singleton never keeps an activity alive. Later calls with other contexts
            // return this same instance.
            sInstance = new VelriFenDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Constructor
     *
     * @param context
     */
    private VelriFenDatabaseHelper(Context context) {
        // A null cursor factory makes SQLiteOpenHelper use its default cursors.
        super(context, DATABASE_NAME, null, VERSION_NUMBER);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper calls this when the database has no schema yet. It is also reused by
        // the pre-version-6 rebuild below.
        createTables(sqLiteDatabase, getAllDAOlist());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDB, int oldVersion, int newVersion) {

        // Check to determine the current version of the DB and perform db upgrades
        // Coming from before version 6, we do a drop/create because we are flagging a FRESH_INSTALL anyway
        int lastVersionWithCustomUpgrades = 6;
        Log.d("SSDBHelper", "OnUpgrade() oldVersion:" + oldVersion + " new version:" + newVersion);
        // Example: an upgrade from 5 to 34 matches because 5 is below 6, so every DAO table is
        // dropped and recreated. An upgrade from 10 to 34 skips this. The blocks below still run
        // after a rebuild. Their CREATE statements then hit existing tables and are printed, and
        // addMissingColumns finds nothing left to add.
        if (oldVersion < lastVersionWithCustomUpgrades || newVersion <= lastVersionWithCustomUpgrades) {
            try {
                dropTables(sqliteDB, getAllDAOlist());
                onCreate(sqliteDB);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Each block here runs only when the upgrade crosses its version. For example, going from
        // 9 to 34 skips this block and the one for 8, and runs every block from 10 onward in
        // order.
        if (newVersion >= 7 && oldVersion < 7) {
            // Adding tags tables
            Log.d("DB UPDATE", "For version 7");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new TagDAO());
            velriFenDAOs.add(new TagGroupDAO());
            velriFenDAOs.add(new ContentFileTagDAO());
            // createTables stops at the first table whose CREATE fails. Because of that, the order
            // in this list decides which of these tables are still created when an earlier one
            // already exists.
            createTables(sqliteDB, velriFenDAOs);
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 8 && oldVersion < 8) {
            // Adding analytics table
            Log.d("DB UPDATE", "For version 8");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new HomebrewAnalyticsEntryDAO());
            createTables(sqliteDB, velriFenDAOs);
        }

        if (newVersion >= 9 && oldVersion < 9) {
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 10 && oldVersion < 10) {
            Log.d("DB UPDATE", "For version 10. Message table");
            // Update MessageDAO and do full fresh install to break user out of bad Messaging state
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new MobileMessageDAO());
            createTables(sqliteDB, velriFenDAOs);
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 12 && oldVersion < 12) {
            Log.d("DB UPDATE", "For version 12, add application fields");
            // addMissingColumns compares against the DAO's current field map, not the columns as
            // they stood at this version. An install upgrading from 11 therefore gains all current
            // ApplicationModelDAO columns here, and the later calls for the same DAO skip them as
            // existing.
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 13 && oldVersion < 13) {
            Log.d("DB UPDATE", "For version 13. SearchTerm table");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new SearchTermDAO());
            createTables(sqliteDB, velriFenDAOs);
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 14 && oldVersion < 14) {
            Log.d("DB UPDATE", "For version 14. Updated Room table with display name & button title");
            addMissingColumns(sqliteDB, new RoomDAO());
            addMissingColumns(sqliteDB, new ContentFileDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 15 && oldVersion < 15) {
            Log.d("DB UPDATE", "For version 15. Updated ContentFile table with unsearchable");
            addMissingColumns(sqliteDB, new ContentFileDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 16 && oldVersion < 16) {
            Log.d("DB UPDATE", "For version 16. Updated Application table with comm_app_name and comm_entity_name");
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 17 && oldVersion < 17) {
            Log.d("DB UPDATE", "For version 17. add table_application_auth_provider_oidc table");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new ApplicationAuthProviderOidcDAO());
            createTables(sqliteDB, velriFenDAOs);
        }

        if (newVersion >= 18 && oldVersion < 18) {
            Log.d("DB UPDATE", "For version 18. Updated ContentCategoryDAO with order column");
            addMissingColumns(sqliteDB, new ContentCategoryDAO());
        }

        if (newVersion >= 19 && oldVersion < 19) {
            Log.d("DB UPDATE", "For version 19. Added new columns to ContentFileDAO " +
                    "(thumbnail, thumbnail_file_name & thumb_need_refresh) " +
                    "and ApplicationModelDAG (thumbnailEnabled).");
            addMissingColumns(sqliteDB, new ContentFileDAO());
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (newVersion >= 20 && oldVersion < 20) {
            Log.d("DB UPDATE", "For version 20. Updated TranslationDao with order column");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new TranslationDAO());
            velriFenDAOs.add(new ApplicationLanguageDao());
            // If either table already existed, its CREATE fails and is printed. The
            // addMissingColumns calls that follow then bring it up to the current columns. If the
            // table was just created, they find nothing to add.
            createTables(sqliteDB, velriFenDAOs);
            addMissingColumns(sqliteDB, new TranslationDAO());
            addMissingColumns(sqliteDB, new ApplicationLanguageDao());
        }

        if (newVersion >= 21 && oldVersion < 21) {
            Log.d("DB UPDATE", "For version 21. Updated ApplicationModelDAO with order column");
            // Adds any column absent from each listed table. A listed table that does not exist
            // makes existsColumnInTable report every column as missing, and the first ALTER TABLE
            // for that table throws inside addMissingColumns and is printed.
            addMissingColumns(sqliteDB, new ApplicationAuthProviderOidcDAO());
            addMissingColumns(sqliteDB, new ApplicationLanguageDao());
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            addMissingColumns(sqliteDB, new CompanyDAO());
            addMissingColumns(sqliteDB, new ContentCategoryDAO());
            addMissingColumns(sqliteDB, new ContentFileCategoryDAO());
            addMissingColumns(sqliteDB, new ContentFileDAO());
            addMissingColumns(sqliteDB, new ContentFileTagDAO());
            addMissingColumns(sqliteDB, new ContentProductDAO());
            addMissingColumns(sqliteDB, new HierarchyDAO());
            addMissingColumns(sqliteDB, new HierarchyProductDAO());
            addMissingColumns(sqliteDB, new HomebrewAnalyticsEntryDAO());
            addMissingColumns(sqliteDB, new MobileMessageDAO());
            addMissingColumns(sqliteDB, new ProductDAO());
            addMissingColumns(sqliteDB, new ProductRoomDAO());
            addMissingColumns(sqliteDB, new ProfileDAO());
            addMissingColumns(sqliteDB, new RoomDAO());
            addMissingColumns(sqliteDB, new SearchTermDAO());
            addMissingColumns(sqliteDB, new SectionDAO());
            addMissingColumns(sqliteDB, new TagDAO());
            addMissingColumns(sqliteDB, new TagGroupDAO());
            addMissingColumns(sqliteDB, new TranslationDAO());
        }

        // From here on the blocks test only oldVersion. The constructor always passes
        // VERSION_NUMBER, so newVersion is never below these thresholds.
        if (oldVersion < DATABASE_VERSION_ADD_IMAGE_URL_FOR_HIERARCHY) {
            Log.d("DB UPDATE", "For version 23. Added Image URL for Hierarchy");
            addMissingColumns(sqliteDB, new HierarchyDAO());
        }

        if (oldVersion < DATABASE_VERSION_ADD_CONTENT_FILE_LANGUAGES) {
            Log.d("DB UPDATE", "For version 24. Added Content File Languages");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            addMissingColumns(sqliteDB, new ApplicationLanguageDao());
            velriFenDAOs.add(new ContentFileLanguageDao());
            createTables(sqliteDB, velriFenDAOs);

        }

        // This threshold is version 25. Both ApplicationModelDAO and SectionDAO are checked
        // against their current field maps.
        if (oldVersion < DATABASE_WERSION_ADD_WEB_SECTION) {
            Log.d("DB UPDATE", "For version 25. Updated SectionDAO with Web columns");
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
            addMissingColumns(sqliteDB, new SectionDAO());
        }

        if (oldVersion < DATABASE_VERSION_ADD_FORM_SUBMISSION_MODEL) {
            Log.d("DB UPDATE", "For version 26. Updated ApplicationModelDAO with order column");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new FormSubmissionDAO());
            createTables(sqliteDB, velriFenDAOs);
        }

        if (oldVersion < DATABASE_VERSION_ADD_PRODUCT_TAGS_MODEL) {
            Log.d("DB UPDATE", "For version 27. Added Product Tags");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new ProductTagDAO());
            createTables(sqliteDB, velriFenDAOs);
            HelperUtil.setFreshInstallationRequired();
        }

        if (oldVersion < DATABASE_VERSION_ADD_CONTENT_FILE_OPEN_EXTERNAL) {
            Log.d("DB UPDATE", "For version 28. Add open_external flag to table_content_file");
            addMissingColumns(sqliteDB, new ContentFileDAO());
            HelperUtil.setFreshInstallationRequired();
        }

        if (oldVersion < DATABASE_VERSION_ADD_MY_FILES) {
            Log.d("DB UPDATE", "For version 29. Added MyFiles");
            addMissingColumns(sqliteDB, new ContentFileDAO());
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
        }

        if (oldVersion < DATABASE_VERSION_STORYSMARTS) {
            Log.d("DB UPDATE", "For version 30. Added StorySmarts");
            // StorySmarts has no DAO, so its layout lives only in this SQL and the matching
            // statement in createTables. Dropping it first discards the old table and its rows
            // before recreating it. Neither statement is inside a try block, so an SQLException
            // here leaves onUpgrade.
            sqliteDB.execSQL("DROP TABLE IF EXISTS StorySmarts");
            sqliteDB.execSQL("CREATE TABLE IF NOT EXISTS StorySmarts(ID INTEGER PRIMARY_KEY,FILE_IN INTEGER,FILE_OUT INTEGER,WEIGHT REAL)");
        }

        if (oldVersion < DATABASE_VERSION_PASSWORD_PROTECTION) {
            Log.d("DB UPDATE", "For version 31. Added Password Protection");
            addMissingColumns(sqliteDB, new SectionDAO());
            addMissingColumns(sqliteDB, new ContentFileDAO());
        }

        if (oldVersion < DATABASE_VERSION_ADD_ONLINE_OFFLINE_ANALYTICS_TRACKING) {
            Log.d("DB UPDATE", "For version 32. Add Online/Offline tracking to analytics");
            addMissingColumns(sqliteDB, new HomebrewAnalyticsEntryDAO());
        }

        if (oldVersion < DATABASE_VERSION_ADD_FILE_SUBMISSION_TABLE) {
            Log.d("DB UPDATE", "For version 33. Add File Submission Table");
            List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
            velriFenDAOs.add(new FileSubmissionDAO());
            createTables(sqliteDB, velriFenDAOs);
        }

        if (oldVersion < DATABASE_VERSION_ADD_APPLICATION_CELL_SYNC_COLS) {
            Log.d("DB UPDATE", "For version 34. Add Sync over Cellular columns");
            addMissingColumns(sqliteDB, new ApplicationModelDAO());
        }

        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this
        // condition holds on each upgrade that reaches this point.
        if (oldVersion < newVersion) {
            HelperUtil.setFreshInstallationRequired();
        }

    }

    /**
     * Perform a DROP on all tables to prepare for upgrade
     *
     * @param velriFenDAOs List of VelriFen DAO objects
     */
    private void dropTables(SQLiteDatabase database, List<VelriFenDAO> velriFenDAOs) {
        // Each DROP has its own try block. A table that is absent makes its DROP fail, and that
        // failure is printed without stopping the drops that follow. StorySmarts is not in the DAO
        // list and is not dropped here.
        for (int index = 0; index < velriFenDAOs.size(); index++) {
            try {
                database.execSQL(prepareDropQuery(velriFenDAOs.get(index)));
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Create the SQL drop query for the param VelriFenDAO object
     *
     * @param velriFenDAO VelriFenDAO whose table's drop query is needed
     * @return SQL drop query
     */
    private String prepareDropQuery(VelriFenDAO velriFenDAO) {
        // The query has no IF EXISTS clause, so dropping a table that does not exist throws
        // SQLException. dropTables catches it for each table.
        return "DROP TABLE " + velriFenDAO.getTableName();
    }

    /**
     * Create all of the tables passed in as DAO objects
     *
     * @param velriFenDAOs
     */
    public void createTables(SQLiteDatabase database, List<VelriFenDAO> velriFenDAOs) {
        // The catch sits outside the loop. The first CREATE that fails, for example on a table
        // that already exists, therefore leaves every later DAO in the list uncreated.
        try {
            Log.d("SSDBHelper", "createTables() number of tables:" + velriFenDAOs.size());
            // This runs with IF NOT EXISTS on every call, so repeated createTables calls from
            // onUpgrade do not fail on StorySmarts. The DAO tables use plain CREATE TABLE.
            database.execSQL("CREATE TABLE IF NOT EXISTS StorySmarts(ID INTEGER PRIMARY_KEY,FILE_IN INTEGER,FILE_OUT INTEGER,WEIGHT REAL)");
            for (int index = 0; index < velriFenDAOs.size(); index++) {
                database.execSQL(prepareCreateQuery(velriFenDAOs.get(index)));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brings an existing table up to the DAO's current field map by adding the columns it lacks.
     * Each ALTER uses the declared type: the entry ("thumbnail", "TEXT") on table t gives "ALTER
     * TABLE t ADD thumbnail TEXT". Map keys are tested as column names. The catch is outside the
     * loop, so one failing ALTER skips that DAO's remaining columns.
     */
    public void addMissingColumns(SQLiteDatabase database, VelriFenDAO updatedModel) {
        try {
            Log.d("SSDBHelper", "addMissingColumns() for :" + updatedModel.getClass().getName());
            for (Map.Entry<String, String> columnEntry : updatedModel.getFieldTypes().entrySet()) {
                // Keys built with foreignKey() hold "FOREIGN KEY(col) " and are table constraints
                // rather than columns. They are skipped so no ALTER is attempted with them.
                if (updatedModel.isForeignKey(columnEntry.getKey())
                        || existsColumnInTable(database, updatedModel.getTableName(), columnEntry.getKey())) {
                    Log.d("SSDBHelper", "Skipping existing column " + columnEntry.getKey() + " in " + updatedModel.getTableName());
                } else {
                    database.execSQL("ALTER TABLE " + updatedModel.getTableName() + " ADD " + columnEntry.getKey() + " " + columnEntry.getValue());
                    Log.d("SSDBHelper", "Added column " + columnEntry.getKey() + " to " + updatedModel.getTableName());
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Column presence is read from the result layout of an empty query. Any exception, a missing
     * table included, is reported as false, meaning the column is absent.
     */
    private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        try {
            // Query no rows, only the column layout is needed
            mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);


            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (mCursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            return false;
        } finally {
            // The cursor stays open when getColumnIndex returns. This finally block is what closes
            // it on both the true and the false return.
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
    }

    /**
     * Create the SQL create query for the param VelriFenDAO object
     *
     * @param velriFenDAO VelriFenDAO whose table's create query is needed
     * @return SQL create query
     */
    public String prepareCreateQuery(VelriFenDAO velriFenDAO) {
        // Builds one column definition per map entry in iteration order, separated by commas. For
        // the map {id: INTEGER PRIMARY KEY, name: TEXT} on table t, the result is "CREATE TABLE
        // t(id INTEGER PRIMARY KEY,name TEXT)". A foreign-key entry placed last joins in as
        // "FOREIGN KEY(col) REFERENCES other(pk)".
        String createQuery = "CREATE TABLE " + velriFenDAO.getTableName() + "(";
        Iterator<Map.Entry<String, String>> colNameTypeIter = velriFenDAO.getFieldTypes().entrySet().iterator();
        while (colNameTypeIter.hasNext()) {
            Map.Entry<String, String> eachColNameType = colNameTypeIter.next();
            createQuery += eachColNameType.getKey() + " " + eachColNameType.getValue();
            // The closing parenthesis is appended only after the last entry, so the map must hold
            // at least one entry for the statement to be complete.
            if (colNameTypeIter.hasNext()) {
                createQuery += ",";
            } else {
                createQuery += ")";
            }
        }

        Log.d("Create table Query:", createQuery);
        return createQuery;
    }

    /**
     * Get the list of all the table represented by their object of DAO.
     *
     * @return velriFenDAOs List of all table's DAO object
     */
    public List<VelriFenDAO> getAllDAOlist() {
        // This order is the creation order in onCreate and the drop order in the pre-version-6
        // rebuild. A DAO left out of this list is not created on fresh installs. Existing installs
        // get a table only from an onUpgrade block that names its DAO.
        List<VelriFenDAO> velriFenDAOs = new ArrayList<>();
        velriFenDAOs.add(new ApplicationModelDAO());
        velriFenDAOs.add(new ApplicationAuthProviderOidcDAO());
        velriFenDAOs.add(new CompanyDAO());
        velriFenDAOs.add(new ContentCategoryDAO());
        velriFenDAOs.add(new ContentFileCategoryDAO());
        velriFenDAOs.add(new ContentFileDAO());
        velriFenDAOs.add(new ContentProductDAO());
        velriFenDAOs.add(new HierarchyDAO());
        velriFenDAOs.add(new HierarchyProductDAO());
        velriFenDAOs.add(new ProductDAO());
        velriFenDAOs.add(new ProductRoomDAO());
        velriFenDAOs.add(new ProfileDAO());
        velriFenDAOs.add(new RoomDAO());
        velriFenDAOs.add(new SectionDAO());
        velriFenDAOs.add(new TagDAO());
        velriFenDAOs.add(new TagGroupDAO());
        velriFenDAOs.add(new ContentFileTagDAO());
        velriFenDAOs.add(new HomebrewAnalyticsEntryDAO());
        velriFenDAOs.add(new MobileMessageDAO());
        velriFenDAOs.add(new SearchTermDAO());
        velriFenDAOs.add(new TranslationDAO());
        velriFenDAOs.add(new ApplicationLanguageDao());
        velriFenDAOs.add(new ContentFileLanguageDao());
        velriFenDAOs.add(new FormSubmissionDAO());
        velriFenDAOs.add(new ProductTagDAO());
        velriFenDAOs.add(new FileSubmissionDAO());
        return velriFenDAOs;
    }

}
