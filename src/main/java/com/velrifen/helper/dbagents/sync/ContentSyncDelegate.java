package com.velrifen.helper.dbagents.sync;

import android.content.Context;

import java.util.List;

/**
 * What the content sync needs from a DAO: store a model, list the stored ids and drop the ids the
 * server no longer sends. Kept in Java so that DAOs may override with List or MutableList.
 */
public interface ContentSyncDelegate<T> {

    long store(Context context, T model);

    /**
     * Ids come back as strings, the same form deleteEntriesFromList takes.
     */
    List<String> getListOfStoredIDs(Context context);

    void deleteEntriesFromList(Context context, List<String> ids);
}
