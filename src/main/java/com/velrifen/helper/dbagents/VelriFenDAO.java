package com.velrifen.helper.dbagents;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatatypeMismatchException;

import com.velrifen.helper.utilities.D;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * <h2>VelriFenDAO</h2>
 * <p>
 * VelriFenDAO that represent a table in SQLite Database. This is an abstract class for
 * the representation of a table. All the table representation object should extend from
 * this object and <strong>have to</strong> define following methods,
 * <ul>
 * <li> getTableName method: Returns the TableName String</li>
 * <li> getFieldTypes method: Returns the (column name, Type) for representing the table columns.</li>
 * </ul>
 * <p>
 * <h3>Challenge</h3>
 * SQLite has no data type for boolean, so the FLAG_TRUE and FLAG_FALSE strings are used instead.
 * <p>
 * <h2>Insert & Update</h2>
 * For inserting a row, prepare the ContentValues and then call the insert method.<br>
 * <h3>Some use cases</h3>
 * <pre>
 *     long updateCount = update(context, tableName, cv, target PK column, target PK column value);
 * </pre><p>
 * <h2>ForeignKey Reference</h2>
 * Use foreignKey(myColumnName) and reference(targetTableName, targetTablePKColumn) from
 * VelriFenDAO.
 * </p>
 */
public abstract class VelriFenDAO {

    /**
     * SQLite has no boolean column type, so flags are stored as these strings in TEXT columns and
     * compared by value; a changed spelling no longer matches the rows that are already stored.
     */
    public static final String FLAG_TRUE = "TRUE";
    public static final String FLAG_FALSE = "FALSE";
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_INT = "INTEGER";
    /**
     * This goes in as the whole type of a column in a create query, so that column becomes the
     * table's rowid alias.
     */
    public static final String TYPE_INT_PRIMARY = "INTEGER PRIMARY KEY";


    /**
     * <h3>update()</h3>
     * Update the rows whose PK column matches the given value with the new values.
     *
     * @param p_context  Context of activity
     * @param tablename  Table to update
     * @param contentVal The new values
     * @param clmPKName  PK column name
     * @param clmPKValue PK column value
     * @return rows affected, or 0 on error
     */
    public static long update(Context p_context, String tablename, ContentValues contentVal, String clmPKName, String clmPKValue) {
        // Stays 0 when the database cannot be opened or the update throws, so callers cannot tell
        // a failure from a key that matched no row.
        long rowsaffect = 0;
        try {
            SQLiteDatabase p_database = VelriFenDatabaseHelper.getInstance(p_context).getWritableDatabase();
            // The key is bound as a selection argument, but the table and column names are joined
            // into the SQL text and must be real identifiers. String.valueOf turns a null key into
            // the text "null" rather than a SQL NULL.
            rowsaffect = p_database.update(tablename, contentVal, clmPKName + " = ?", new String[]{String.valueOf(clmPKValue)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowsaffect;
    }

    /**
     * Remove an entry from the SQLite database with PK and a value
     *
     * @param context     Context of activity
     * @param tablename
     * @param pkCol
     * @param targetPKVal
     */
    protected static void removeEntry(Context context, String tablename, String pkCol, String targetPKVal) {
        try {
            // Opens the database through getReadableDatabase, yet deletes through it; any error is
            // printed and dropped, so the caller never learns whether a row was removed.
            SQLiteDatabase database = VelriFenDatabaseHelper.getInstance(context).getReadableDatabase();
            // removing entry
            database.delete(tablename, pkCol + "=?", new String[]{targetPKVal});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Remove all entries from the list
     *
     * @param context        Context of activity
     * @param tablename
     * @param pkColumn
     * @param removinListPKs List of PK to remove
     */
    protected static void removeAllEntriesFromList(Context context, String tablename, String pkColumn, List<String> removinListPKs) {
        // Each key runs its own delete with no shared transaction, so a failure partway leaves the
        // earlier keys removed. An empty list does nothing.
        for (String pkVlue : removinListPKs) {
            removeEntry(context, tablename, pkColumn, pkVlue);
        }
    }

    /**
     * Retrieve all values for a particular column within a table
     *
     * @param context
     * @param tablename
     * @param pkCol
     * @return the column values, empty on error
     */
    protected static List<String> getColumnValues(Context context, String tablename, String pkCol) {
        Cursor crs = null;
        List<String> colValues = new ArrayList<>();
        try {
            String[] columns = new String[1];
            columns[0] = pkCol;

            // query
            SQLiteDatabase database = VelriFenDatabaseHelper.getInstance(context).getReadableDatabase();
            // No selection is given, so every row in the table comes back, in whatever order
            // SQLite returns it.
            crs = database.query(tablename, columns, null, null, null, null, null);
            if (crs.moveToFirst()) {
                do {
                    // A NULL in the column is added to the list as null.
                    colValues.add(crs.getString(crs.getColumnIndex(pkCol)));
                } while (crs.moveToNext());
            }
        } catch (Exception ex) {
            // An error ends the read at that point, so the list holds only the values gathered
            // before it, or is empty.
            ex.printStackTrace();
        } finally {
            if (crs != null && !crs.isClosed()) {
                crs.close();
            }
        }
        return colValues;
    }

    /**
     * <h3>isEntryAlreadyExist</h3>
     * Whether an value in a column of a database is already exist or not. This function is
     * used to ensure that there will not be two or more rows in a table for a single value in
     * particular table
     *
     * @param p_context Context of activity
     * @param tablename Tablename
     * @param clmsname  Colmn name
     * @param clmsvalue Value in the coln for check
     * @return true if value persists else false
     */
    public boolean isEntryAlreadyExist(Context p_context, String tablename, String clmsname, String clmsvalue) {
        Cursor crs = null;
        boolean valueexist = false;

        try {
            String[] columns = new String[1];
            columns[0] = clmsname;

            SQLiteDatabase database = VelriFenDatabaseHelper.getInstance(p_context).getReadableDatabase();
            // String.valueOf turns a null value into the text "null", so a null search matches
            // only rows that hold that literal text, never SQL NULL.
            crs = database.query(tablename, columns, clmsname + "=?", new String[]{String.valueOf(clmsvalue)}, null, null, null, null);
            if (crs != null) {
                // Any count above zero counts as existing, so duplicate rows give the same true.
                if (crs.getCount() != 0) {
                    valueexist = true;
                }
            }
        } catch (Exception ex) {
            // A bad table or column name lands here and is reported as false, the same as a value
            // that is absent.
            ex.printStackTrace();
        } finally {
            if (crs != null && !crs.isClosed()) {
                crs.close();
            }
        }

        return valueexist;
    }

    /**
     * Find a specific value in an table for a column and using other PK column.
     *
     * @param p_context     Activity context
     * @param tablename     Table name
     * @param tablePKClm    An PK or unique value column name
     * @param tablePKClmVal An PK or unique value in a column of the table
     * @param clmsname      Column name of the value needs to be returned
     * @return if value exist then the value else null
     */
    public String getValueFor(Context p_context, String tablename, String tablePKClm, String tablePKClmVal, String clmsname) {
        Cursor crs = null;
        String value = null;

        try {
            String[] columns = new String[1];
            columns[0] = clmsname;

            SQLiteDatabase database = VelriFenDatabaseHelper.getInstance(p_context).getReadableDatabase();
            crs = database.query(tablename, columns, tablePKClm + "=?", new String[]{String.valueOf(tablePKClmVal)}, null, null, null, null);
            // The result of moveToFirst is ignored. On zero rows, getString throws, the catch
            // prints it and null is returned; with several matches, only the first row's value is
            // returned.
            crs.moveToFirst();
            value = crs.getString(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (crs != null && !crs.isClosed()) {
                crs.close();
            }
        }

        return value;
    }

    /**
     * Prefix for sub query for the postfix of the "where clause" (where_col_name = ?) in the
     * Raw Query with where clause. The "?" is used to fill with the variable need to filer.
     */
    protected static class WhereClause {
        // values compared against the column, one term per value
        List<String> conditionValueSet;
        // col_name
        String columnName;
        // which operation needed <,>,=,!= etc
        String condition;
        // joins the terms
        String OR = "OR";

        /**
         * The value list is kept by reference, so later changes to it show up in getPrefix and
         * getCondValues.
         */
        public WhereClause(String clmName, String condition, List<String> cvSet) {
            this.conditionValueSet = cvSet;
            this.condition = condition;
            this.columnName = clmName;
        }

        /**
         * @return prefix string for a where clause usage
         */
        public String getPrefix() {
            String prefix = "";
            for (int cnd = 0; cnd < conditionValueSet.size(); cnd++) {
                // No space goes before the "?", so the condition text must be a complete operator.
                // For example, column "id", condition "=" and two values give "id =? OR id =?".
                prefix += (columnName + " " + condition + "?");
                // OR goes only between terms; an empty value list gives an empty string.
                if (cnd != (conditionValueSet.size() - 1)) {
                    prefix += (" " + OR + " ");
                }
            }
            return prefix;
        }

        /**
         * Returns the values in list order, matching the "?" placeholders that getPrefix writes,
         * one for each.
         */
        public String[] getCondValues() {
            String[] args = new String[conditionValueSet.size()];
            for (int index = 0; index < conditionValueSet.size(); index++) {
                args[index] = conditionValueSet.get(index);
            }
            return args;
        }
    }

    /**
     * Prepare a String format for a Foreign Key for any table.
     *
     * @param ColumnName the column name referring to another table data
     * @return the foreign key part of a column definition
     */
    public String foreignKey(String ColumnName) {
        // The result becomes a key in getFieldTypes, which is how isForeignKey and
        // addMissingColumns pick these entries out from the real columns.
        return "FOREIGN KEY(" + ColumnName + ") ";
    }

    /**
     * Prepare a String format for a column (referred by foreign key) reference to another table
     *
     * @param targetTableName   the table name containing the column specified by foreignKey method
     * @param targetColumnName  the column name referred by the foreign key
     * @return the reference part of a foreign key definition
     */
    public String reference(String targetTableName, String targetColumnName) {
        return "REFERENCES " + targetTableName + "(" + targetColumnName + ")";
    }

    /**
     * <h3>insert()</h3>
     * Insert a new row.
     *
     * @param p_context  Context of activity
     * @param tablename  Table to insert the record into
     * @param contentVal The content value which will be inserted
     * @return the new row id, or 0 on error
     */
    public long insert(Context p_context, String tablename, ContentValues contentVal) {
        // insert itself returns -1 on a failure it handles, while a thrown exception leaves 0
        // here, so callers can see either value on failure.
        long newRowId = 0;
        try {
            SQLiteDatabase p_database = VelriFenDatabaseHelper.getInstance(p_context).getWritableDatabase();
            newRowId = p_database.insert(tablename, null, contentVal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return newRowId;
    }

    /**
     * <h3>insertOrUpdate()</h3>
     * Insert a new row, or update the existing row with the same PK.
     *
     * @param context      Context of activity
     * @param tablename    Table to insert the record into
     * @param contentVal   The content value which will be inserted
     * @param pkColName    PK column name
     * @return always 0
     */
    public long insertOrUpdate(Context context, String tablename, ContentValues contentVal, String pkColName) {
        SQLiteDatabase database = VelriFenDatabaseHelper.getInstance(context).getWritableDatabase();
        try {
            // Errors go to debug output and the return value is always 0, so callers cannot tell
            // an insert from an update or from a failure.
            insertOrUpdateWithDB(database, tablename, contentVal, pkColName);
        } catch (Exception ex) {
            D.debug("error: " + ex);
        }
        return 0;
    }


    public static long insertOrUpdateWithDB(SQLiteDatabase database, String tablename, ContentValues contentVal, String pkColName) {
        long insertedRowID = 0;
        try {
            // insertOrThrow is used instead of insert, because only a thrown constraint exception
            // triggers the update fallback.
            insertedRowID = database.insertOrThrow(tablename, null, contentVal);
        } catch (SQLiteConstraintException ex) {
            // If entry already exists, then the exception will be caught and update will be called
            String keyVal = contentVal.getAsString(pkColName);
            // This changes the caller's ContentValues: after an update, the key column is gone
            // from the object that was passed in.
            contentVal.remove(pkColName);
            // On this path the result is a count of rows affected, not a row id. If the key was
            // absent, String.valueOf makes it "null" and the update matches no row.
            insertedRowID = database.update(tablename, contentVal, pkColName + "=?", new String[]{String.valueOf(keyVal)});
        } catch (SQLiteDatatypeMismatchException ex) {
            // A type mismatch returns 0 with nothing written, and any other exception goes up to
            // the caller.
            ex.printStackTrace();
        }
        return insertedRowID;
    }

    /**
     * Test whether or not the column name is a foreign key described to a column of another table.
     * (Refer foreignKey() and reference() methods to know more)
     *
     * @param columnName a column name from the table
     * @return whether the column is a FK or not
     */
    public boolean isForeignKey(String columnName) {
        // This is a plain text match on the map key, so it only finds keys built by foreignKey().
        return columnName.contains("FOREIGN KEY");
    }

    /**
     * @return the column names mapped to their SQL types
     */
    public abstract LinkedHashMap<String, String> getFieldTypes();

    /**
     * @return the table name
     */
    public abstract String getTableName();
}
