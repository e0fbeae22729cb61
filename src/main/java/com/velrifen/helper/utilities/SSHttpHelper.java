/*
 * Builds one shared OkHttp client that adds a fixed set of device and app identification headers
 * to every request, keeps cookies in memory and logs each request at BASIC level. Retrofit
 * services are built on top of that client. setupInstance must run before getInstance, which
 * returns null until then. The header values live in static fields filled once when the instance
 * is built. requestAsync unpacks the server's JSON envelope (success, data and message fields) and
 * calls one of three handler callbacks.
 */
package com.velrifen.helper.utilities;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velrifen.helper.R;
import com.velrifen.helper.models.MobileMessage;
import com.velrifen.helper.models.Translation;
import com.velrifen.helper.trends.converter.TrendItemTypeAdapter;
import com.velrifen.helper.trends.models.TrendItemsContainer;
import com.velrifen.helper.utilities.gson.ExtractToParentTypeAdapter;
import com.velrifen.helper.utilities.gson.MobileMessageTypeAdapter;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SSHttpHelper {


    /**
     * These static header values are shared by every request; setStaticHeaders fills them when the
     * single instance is constructed.
     */
    public static String HEADER_appID;
    public static String HEADER_platform;
    public static String HEADER_apiVersion;
    public static String HEADER_bundleID;
    public static String HEADER_version;
    public static String HEADER_vendorID;
    public static String HEADER_updated;
    public static String HEADER_deviceType;
    public static String HEADER_deviceCategory;
    public static String HEADER_osVersion;
    public static String HEADER_User_Agent;

    private Context _context;
    private static SSHttpHelper _me;
    private OkHttpClient _client;
    private CookieJar _cookieJar;

    public SSHttpHelper(Context context){
        this._context = context;
        setStaticHeaders();
        // ACCEPT_ALL stores every cookie the server sets. The manager is in memory only, so
        // cookies last as long as this client does.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        this._cookieJar =
                new JavaNetCookieJar(cookieManager);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .cookieJar(_cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("appID", HEADER_appID)
                                .addHeader("platform" , HEADER_platform)
                                .addHeader("apiVersion" , HEADER_apiVersion)
                                .addHeader("bundleID" , HEADER_bundleID)
                                .addHeader("version" , HEADER_version)
                                .addHeader("vendorID" , HEADER_vendorID)
                                .addHeader("updated" , HelperUtil.getLastUpdatedAsString())
                                .addHeader("deviceType" , HEADER_deviceType)
                                .addHeader("deviceCategory" , HEADER_deviceCategory)
                                .addHeader("osVersion" , HEADER_osVersion)
                                .addHeader("User-Agent" , HEADER_User_Agent)
                                .build();

                        return chain.proceed(request);
                    }
                })
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.MINUTES);

        this._client = httpClientBuilder.build();
    }


    /**
     * Only the first context passed in is kept; later calls return the existing instance without
     * changing it.
     */
    public static SSHttpHelper setupInstance(Context context){
        if(_me == null){
            _me = new SSHttpHelper(context);
        }

        return _me;
    }

    public static SSHttpHelper getInstance(){
        return _me;
    }

    private OkHttpClient getClient() {
        return _client;
    }

    public  void refreshHeaders(){
        HEADER_updated = HelperUtil.getLastUpdatedAsString();
    }


    /**
     * A new Retrofit instance is built on every call, sharing the one OkHttp client. The base URL
     * is read fresh from HelperUtil, and the Gson converter gets three custom type adapters.
     */
    public VelriFenRetrofitService getRetrofitService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HelperUtil.getApiEndpoint())
                .client(getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapter(Translation.class, new ExtractToParentTypeAdapter<Translation>())
                                .registerTypeAdapter(MobileMessage.class, new MobileMessageTypeAdapter<MobileMessage>())
                                .registerTypeAdapter(TrendItemsContainer.class, new TrendItemTypeAdapter()).create()
                ))
                .build();

        return retrofit.create(VelriFenRetrofitService.class);
    }


    /**
     * All lookups share one try block, so an exception leaves every field after the failing step
     * unset. The package version lookup comes last.
     */
    private void setStaticHeaders() {
        try {
            refreshHeaders();
            HEADER_platform = "android";
            HEADER_apiVersion = _context.getResources().getString(R.string.api_version);
            HEADER_bundleID = _context.getString(R.string.bundleID);
            // The vendor id is the device's Settings.Secure ANDROID_ID.
            HEADER_vendorID = Settings.Secure.getString(_context.getContentResolver(),Settings.Secure.ANDROID_ID);

            HEADER_deviceType = HelperUtil.getDeviceName();
            HEADER_deviceCategory = HelperUtil.getDeviceCategory();
            HEADER_osVersion = Build.VERSION.RELEASE;
            HEADER_User_Agent = _context.getString(R.string.app_name);

            // Uses the same TenantData app_id preference and fallback as HomebrewAnalyticsAgent,
            // so both send the same app id.
            HEADER_appID = HelperUtil.appContext.getSharedPreferences("TenantData", Context.MODE_PRIVATE)
                    .getString("app_id",_context.getString(R.string.app_id));

            HEADER_version = _context.getPackageManager()
                    .getPackageInfo(_context.getPackageName(), 0).versionName;
        }
        catch(Exception e){
            D.debugKey("ERROR SETTING API HEADERS", "Exception occured");
            e.printStackTrace();
        }
    }

    /**
     * Passes each header name and its current static value to D.debugKey, wrapped in start and end
     * markers.
     */
    public static void logHeaders(){
        D.debugKey("--------Headers------", "");
        D.debugKey("platform", HEADER_platform);
        D.debugKey("apiVersion", HEADER_apiVersion);
        D.debugKey("bundleID", HEADER_bundleID);
        D.debugKey("version", HEADER_version);
        D.debugKey("vendorID", HEADER_vendorID);
        D.debugKey("updated", HEADER_updated);
        D.debugKey("deviceType", HEADER_deviceType);
        D.debugKey("deviceCategory", HEADER_deviceCategory);
        D.debugKey("osVersion", HEADER_osVersion);
        D.debugKey("UserAgent", HEADER_User_Agent);
        D.debugKey("appID", HEADER_appID);
        D.debugKey("---------/Headers-----", "");
    }


    /**
     * The call is queued asynchronously, and the result is routed to exactly one of the handler's
     * three methods, or to none if the handler is null.
     */
    public void requestAsync(Call<JsonObject> call, final SSHttpHandler handler){
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if(handler == null){
                    return;
                }

                try {

                    // The data field is passed only when it is a JSON object; a body such as
                    // {"success":true,"data":[1]} reaches onSuccess with null.
                    if(response.body().get("success").getAsBoolean()){
                        JsonObject data = response.body().has("data") && response.body().get("data").isJsonObject() ? response.body().get("data").getAsJsonObject() : null;
                        handler.onSuccess(data);
                    }
                    else{

                        // A body with success false must carry a string message. A missing body
                        // (for example on a non-2xx status), field or message throws and ends in
                        // onFailure("Failed to parse response").
                        String errorMessage = response.body().get("message").getAsString();

                        handler.onFailure(errorMessage);
                    }

                } catch (Exception e) {
                    // This catch also wraps the handler's own callbacks, so an exception thrown
                    // inside onSuccess is reported to the same handler as onFailure.
                    e.printStackTrace();

                    handler.onFailure("Failed to parse response");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(handler != null){
                    handler.onError(t);
                }
            }
        });
    }

    /**
     * onSuccess means the server reported success, onFailure means it reported failure or the
     * response could not be read, and onError means the request itself failed.
     */
    public interface SSHttpHandler {
       void onSuccess(JsonObject data);
       void onFailure(String message);
       void onError(Throwable t);
    }
}
