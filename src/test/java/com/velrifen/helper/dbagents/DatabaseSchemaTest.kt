package com.velrifen.helper.dbagents

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseSchemaTest : DbTestSupport() {

    /**
     * Reads column col of each row until moveToNext returns false, then stops the sequence with
     * null. use closes the cursor, and the set collapses duplicate values.
     */
    private fun names(db: SQLiteDatabase, sql: String, col: Int): Set<String> =
        db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(col) else null }.toSet() }

    private fun columns(db: SQLiteDatabase, table: String) = names(db, "PRAGMA table_info($table)", 1)

    private fun tables(db: SQLiteDatabase) = names(db, "SELECT name FROM sqlite_master WHERE type = 'table'", 0)

    /** Every DAO's table holds exactly its columns, and every foreign key names a real table. */
    private fun assertSchema(db: SQLiteDatabase, daos: List<VelriFenDAO>) {
        val tables = tables(db)
        // This table must exist in addition to the per-DAO checks below.
        assertTrue("StorySmarts" in tables)
        for (dao in daos) {
            // fieldTypes maps names to SQL definitions. Foreign-key entries are table constraints,
            // not columns, so they are left out of the column comparison and checked by their
            // REFERENCES target instead. For example, "FOREIGN KEY(a) REFERENCES files(_id)"
            // yields "files".
            val keys = dao.fieldTypes.keys
            // The table name as the message shows which table failed.
            assertEquals(dao.tableName, keys.filterNot(dao::isForeignKey).toSet(), columns(db, dao.tableName))
            dao.fieldTypes.filterKeys(dao::isForeignKey).values.forEach { ref ->
                assertTrue(ref, ref.substringAfter("REFERENCES ").substringBefore("(") in tables)
            }
        }
    }

    @Test
    fun newDatabaseHoldsEveryTableOfTheDaoList() {
        val helper = VelriFenDatabaseHelper.getInstance(context)
        val daos = helper.allDAOlist
        assertEquals(26, daos.size)
        // a shared table name would make the second CREATE fail and stop all later ones
        assertEquals(26, daos.map { it.tableName }.toSet().size)
        // Opening the database in a fresh data dir makes the helper create every table.
        assertSchema(helper.readableDatabase, daos)
    }

    @Test
    fun databaseAtVersion20GetsTheLaterTablesAndColumnsAndKeepsItsRows() {
        val helper = VelriFenDatabaseHelper.getInstance(context)
        val daos = helper.allDAOlist
        // These four tables do not exist at version 20, so they are left out of the old file and
        // the upgrade must create them.
        val createdLater = setOf(
            ContentFileLanguageDao().tableName, FormSubmissionDAO().tableName,
            ProductTagDAO().tableName, FileSubmissionDAO().tableName
        )
        val old = daos.filterNot { it.tableName in createdLater }
        // This must be the name the helper opens. Otherwise the helper would create a new database
        // and the row checks below would fail.
        val path = context.getDatabasePath("database_velrifen")
        // A fresh app data dir has no databases folder yet, so opening the file would fail without
        // it.
        path.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            // tables of version 20 with only their key, so every later column must be added
            for (dao in old) {
                db.execSQL("CREATE TABLE ${dao.tableName}(_id INTEGER PRIMARY KEY)")
                // Each old table gets one row with _id 7, so the test can check that rows survive
                // the upgrade.
                db.execSQL("INSERT INTO ${dao.tableName}(_id) VALUES (7)")
            }
            // Setting version writes SQLite's user_version, which the helper reads on open to run
            // the upgrade from 20.
            db.version = 20
        }

        // Opening at version 20 runs the upgrade path rather than creation, since the file already
        // exists.
        val db = helper.readableDatabase
        assertEquals(34, db.version)
        assertSchema(db, daos)
        for (dao in old) {
            // Each old table still holds exactly its one row, so the upgrade altered the tables
            // rather than dropping and recreating them.
            assertEquals(dao.tableName, setOf("7"), names(db, "SELECT _id FROM ${dao.tableName}", 0))
        }
    }
}
