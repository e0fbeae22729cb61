/*
 * Records usage events as rows in a local database and, on a repeating timer, uploads the queued
 * analytics, form submissions and file submissions. Each report method passes an event type, an
 * optional numeric object id and optional notes into saveAnalyticsDataToLocalDbWithTimeStemp,
 * which builds and stores the row. The three sync methods check the same things in the same order:
 * the login state must be LOGIN_CHECKED, a current user must exist, the list must be non-empty and
 * the device must be online. Rows are deleted only after a successful upload. For analytics the
 * cutoff is the timestamp the server returns, while forms and files use a local cutoff taken
 * before the read.
 */
package com.velrifen.helper.utilities;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrifen.helper.Activities.VelriFenBaseActivity;
import com.velrifen.helper.R;
import com.velrifen.helper.dbagents.FileSubmissionDAO;
import com.velrifen.helper.dbagents.FormSubmissionDAO;
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO;
import com.velrifen.helper.models.FileSubmission;
import com.velrifen.helper.models.FormSubmission;
import com.velrifen.helper.models.HomebrewAnalyticsEntry;
import com.velrifen.helper.models.User;
import com.velrifen.helper.sync.sync.SyncProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class HomebrewAnalyticsAgent {

    // some event types need to be sent as object ids along with numbers, others only timestamp. Everything
    //else pass null to this variable.

    public static void saveAnalyticsDataToLocalDb(String eventType,String eventObjectID , String eventNotes){
        // The time is in seconds, the same unit used for the session_end timestamps passed to the
        // method below.
        long timeStamp = HelperUtil.getSecSince1970();
        saveAnalyticsDataToLocalDbWithTimeStemp(eventType,eventObjectID , eventNotes ,timeStamp);
    }

    public static void saveAnalyticsDataToLocalDbWithTimeStemp(String eventType,String eventObjectID ,
                                                               String eventNotes, long timeStamp){


        // The user id arrives as a string and is used only if it is numeric (see the check below).
        String currentUserID = User.getLiveUser().getId();

        // The app id comes from the TenantData preferences and falls back to the R.string.app_id
        // resource; double quotes are stripped before parsing, so a stored value written as "12"
        // with quotes still parses as 12.
        String appID = HelperUtil.appContext.getSharedPreferences("TenantData", Context.MODE_PRIVATE)
                .getString("app_id",HelperUtil.appContext.getString(R.string.app_id));
        // A null object id becomes "0" so that Integer.parseInt succeeds; a non-numeric id such as
        // "abc" would make parseInt throw NumberFormatException.
        String objId = eventObjectID == null ? "0" :eventObjectID;

        // When the user id is not numeric, the event is dropped and nothing is stored or reported.
        if(HelperUtil.isNumeric(currentUserID)){

            // The Wi-Fi and cellular flags are read from the VelriFenBaseActivity static fields at
            // the moment of saving, so each row records the network state when the event happened.
            HomebrewAnalyticsEntry newEntry = new HomebrewAnalyticsEntry(Integer.parseInt(currentUserID),
                    Integer.parseInt(appID.replace("\"","")),
                    Integer.parseInt(objId),
                    eventNotes, timeStamp, eventType, VelriFenBaseActivity.isWiFiEnabled,
                    VelriFenBaseActivity.isCellularEnabled);

            newEntry.storeToDatabase(HelperUtil.appContext);
        }

    }


    /**
     * The six query methods below pass straight through to the DAOs using HelperUtil.appContext;
     * the analytics and form cutoffs are strings, while the file cutoff is a Long.
     */
    public static List<HomebrewAnalyticsEntry> getAllStoredAnalytics(){
        return HomebrewAnalyticsEntryDAO.getAllEntries(HelperUtil.appContext);

    }

    public static List<FormSubmission> getAllStoredFormSubmissions(){
        return FormSubmissionDAO.getAllEntries(HelperUtil.appContext);

    }

    public static List<FileSubmission> getAllStoredFileSubmissions(){
        return FileSubmissionDAO.Companion.getAllFileSubmissions(HelperUtil.appContext);

    }

    public static List<HomebrewAnalyticsEntry> getStoredAnalyticsOlderThan(String maxTimeStemp){
        return HomebrewAnalyticsEntryDAO.getEntriesOlderThan(HelperUtil.appContext , maxTimeStemp);
    }

    public static List<FormSubmission> getStoredFormSubmissionsOlderThan(String maxTimeStemp){
        return FormSubmissionDAO.getEntriesOlderThan(HelperUtil.appContext , maxTimeStemp);
    }

    public static List<FileSubmission> getStoredFileSubmissionsOlderThan(Long maxTimeStemp){
        return FileSubmissionDAO.Companion.getEntriesOlderThan(HelperUtil.appContext , maxTimeStemp);
    }



    public static void reportSessionStart(){
        saveAnalyticsDataToLocalDb("session_start",null,null);
    }

    /**
     * A timestamp of 0 means there is no session to close, so nothing is recorded.
     */
    public static void reportSessionEnd(long timeSessionLeft){
        if(timeSessionLeft != 0) {
            saveAnalyticsDataToLocalDbWithTimeStemp("session_end", null, null, timeSessionLeft);
        }
    }

    public static void reportMessageDismiss(String  msgId){
        saveAnalyticsDataToLocalDb("message_dismissed", msgId , null);
    }

    public static void reportContentTouch(String  id){
        saveAnalyticsDataToLocalDb("content" , id , null);
    }

    public static void reportContentShare(String  id){
        saveAnalyticsDataToLocalDb("content_share" , id , null);
    }

    public static void reportContentShare(String contentID, String notes) {
        saveAnalyticsDataToLocalDb("content_share", contentID , notes);
    }

    public static void reportCategoryTouch(String  id){
        saveAnalyticsDataToLocalDb("category" , id , null);
    }

    public static void reportProductTouch(String  id){
        saveAnalyticsDataToLocalDb("product" , id , null);
    }


    public static void reportRoomTouch(String  id){
        saveAnalyticsDataToLocalDb("room" , id , null);
    }

    public static void reportTabClick(String  id){
        saveAnalyticsDataToLocalDb("tab" , id , null);
    }

    public static void reportSearchTerm(String term, String termCount){
        // The term count goes into the numeric object-id slot, so it must parse as an int; the
        // lowercased term is stored as the notes.
        saveAnalyticsDataToLocalDb("search_button_tapped" , termCount,  term.toLowerCase());
    }

    public static void reportCustomEvent(String eventType, String customNumericId){
        // Notes are stored as an empty string here rather than null.
        saveAnalyticsDataToLocalDb(eventType , customNumericId , "");
    }

    public static void reportCustomEvent(String eventType, String customNumericId, String customNotes){
        saveAnalyticsDataToLocalDb(eventType , customNumericId , customNotes);
    }

    /**
     * Runs on the timer thread every tick and returns without a network call unless every
     * precondition holds.
     */
    public static void syncHomebrewAnalytics(final Context context) {

        // check if user is logged in
        if (AuthenticationManager.getLoginState() != AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED) {
            return;
        }

        // check for LiveUser
        if (!User.currentUserExists()){
            return;
        }

        final List<HomebrewAnalyticsEntry> analyticsList = HomebrewAnalyticsAgent.getAllStoredAnalytics();
        // When the check is false, the rows stay in the database and are retried on the next timer
        // tick.
        if(analyticsList.size() == 0 || !HelperUtil.isConnectedToInternet(null)){
            return;
        }

        Gson gson = new Gson();
        JsonArray jsonEntrys = new JsonArray();

        // Each entry is serialized with Gson and parsed back into a JsonObject so it can be added
        // to the JsonArray request body.
        for (HomebrewAnalyticsEntry analyticsEntry : analyticsList){
            String jsonEntry = gson.toJson(analyticsEntry , HomebrewAnalyticsEntry.class);
            JsonObject jsonEntryObh = (JsonObject) new JsonParser().parse(jsonEntry);
            jsonEntrys.add(jsonEntryObh);

        }

        final Call<JsonObject> call = SSHttpHelper.getInstance().getRetrofitService().sendAnalytics(jsonEntrys);

        SSHttpHelper.getInstance().requestAsync(call, new SSHttpHelper.SSHttpHandler(){

            @Override
            public void onSuccess(JsonObject data) {
                // The server reports the newest event timestamp it stored, and only rows older
                // than that are removed. If data is null or has no such key, the exception is
                // caught in requestAsync and turned into onFailure, so no rows are deleted.
                String maxTimeStempSaved = data.get("maxEventTimestampSaved").getAsString();
                removeOlderEntriesThan(context,maxTimeStempSaved);
            }

            @Override
            public void onFailure(String message) {
                Log.d("Homebrew_operation"," Call success but analytics not saved");
                Log.d("Homebrew_operation","Error Message: "+ message);
            }

            @Override
            public void onError(Throwable t) {
                Log.d("Homebrew_operation","Analytics Sync HTTP Failed");
                t.printStackTrace();
            }
        });
    }

    /**
     * Each matching row is deleted individually.
     */
    private static void removeOlderEntriesThan(Context context, String maxTimeStempSaved) {
        List<HomebrewAnalyticsEntry> oldStores = getStoredAnalyticsOlderThan(maxTimeStempSaved);
        for (HomebrewAnalyticsEntry oldEntry: oldStores){
            oldEntry.deleteFromDataBase(context);
        }
    }

    private static void removeOlderFormEntriesThan(Context context, String maxTimeStempSaved) {
        List<FormSubmission> oldStores = getStoredFormSubmissionsOlderThan(maxTimeStempSaved);
        for (FormSubmission oldEntry: oldStores){
            oldEntry.deleteFromDataBase(context);
        }
    }

    /**
     * File rows are removed in one DAO call instead of one at a time.
     */
    private static void removeOlderFileEntriesThan(Context context, Long maxTimeStempSaved) {
        List<FileSubmission> oldStores = getStoredFileSubmissionsOlderThan(maxTimeStempSaved);
        FileSubmissionDAO.Companion.deleteEntriesFromList(context, oldStores);
    }

    /**
     * Uses the same guards as the analytics sync, but the server response body is ignored on
     * success.
     */
    private static void syncFormSubmissions(Context context) {

        // check if user is logged in
        if (AuthenticationManager.getLoginState() != AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED) {
            return;
        }

        // check for LiveUser
        if (!User.currentUserExists()){
            return;
        }

        // The cutoff is taken before the submissions are read, so one stored after the read is
        // not older than it and is not deleted on success.
        final Long maxEventTimestampSaved = System.currentTimeMillis() / 1000;
        final List<FormSubmission> formSubmissions = HomebrewAnalyticsAgent.getAllStoredFormSubmissions();
        if(formSubmissions.size() == 0 || !HelperUtil.isConnectedToInternet(null)){
            return;
        }

        Gson gson = new Gson();
        JsonArray jsonEntrys = new JsonArray();

        for (FormSubmission formSubmission : formSubmissions){
            String jsonEntry = gson.toJson(formSubmission, FormSubmission.class);
            JsonObject jsonEntryObh = (JsonObject) new JsonParser().parse(jsonEntry);
            jsonEntrys.add(jsonEntryObh);

        }

        final Call<JsonObject> call = SSHttpHelper.getInstance().getRetrofitService().sendFormSubmissions(jsonEntrys);

        SSHttpHelper.getInstance().requestAsync(call, new SSHttpHelper.SSHttpHandler(){

            @Override
            public void onSuccess(JsonObject data) {
                // For example, with a cutoff of 1000, a form stored at second 1001 while the
                // request is in flight survives the deletion.
                removeOlderFormEntriesThan(context,maxEventTimestampSaved.toString());
            }

            @Override
            public void onFailure(String message) {
                Log.d("Homebrew_operation"," Call success but analytics not saved");
            }

            @Override
            public void onError(Throwable t) {
                Log.d("Homebrew_operation","Analytics Sync HTTP Failed");
                t.printStackTrace();
            }
        });
    }

    private static void syncFileSubmissions(Context context) {

        // check if user is logged in
        if (AuthenticationManager.getLoginState() != AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED) {
            return;
        }

        // check for LiveUser
        if (!User.currentUserExists()){
            return;
        }

        // As with forms, the cutoff is fixed before the list is read so files queued after it are
        // kept.
        final Long maxEventTimestampSaved = System.currentTimeMillis() / 1000;
        final List<FileSubmission> fileSubmissions = HomebrewAnalyticsAgent.getAllStoredFileSubmissions();
        if(fileSubmissions.size() == 0 || !HelperUtil.isConnectedToInternet(null)){
            return;
        }

        // Each queued submission becomes an upload item built from its folder, path and file name.
        List<S3UploadItem> uploadItems = new ArrayList<>();

        for (FileSubmission fileSubmission : fileSubmissions) {
            uploadItems.add(new S3UploadItem(context, fileSubmission.getFolderName(), fileSubmission.getFilePath(), fileSubmission.getFileName()));
        }

        // The whole batch succeeds or fails as one. On error, no rows are removed, so every file
        // is tried again on the next tick.
        SyncProvider.INSTANCE.getVelriFenUpload().startSync(uploadItems).subscribe(
                result -> {
            removeOlderFileEntriesThan(context,maxEventTimestampSaved);
        }, error -> {
            Log.d("Homebrew_operation", "File Sync Upload Failed", error);
        });
    }

    /**
     * Each call creates its own Timer, so calling this twice runs two independent schedules.
     */
    public static void startTimer(final Context context) {
        Timer timer = new Timer();
        TimerTask myTask = new TimerTask() {
            @Override
            public void run() {
                syncHomebrewAnalytics(context);
                syncFormSubmissions(context);
                syncFileSubmissions(context);
            }
        };
        // The first run is immediate (delay 0), and later runs are every 30000 ms. The three syncs
        // run one after another on the Timer's background thread.
        timer.scheduleAtFixedRate(myTask, 0, 30000L);
    }
}
