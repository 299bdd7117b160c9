/*
 * Declares, without implementing, everything a single tracking instance offers: setup against an
 * Android Context, recording named events with JSON or Bundle properties, flushing queued data,
 * reading identifiers and app or device details, attaching headers, parameters and listeners, and
 * tagging View objects. Nullability, threading and deprecation are expressed only through androidx
 * annotations, which lint checks but the runtime does not enforce. InstanceProvider returns
 * instances of this type, looked up by app id.
 */
package app.sdk.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.sdk.api.callback.NetworkListener;
import app.sdk.api.config.ConfigResult;
import app.sdk.api.config.CustomParamsSource;
import app.sdk.api.data.DataCallback;
import app.convert.api.ConvertRequester;
import app.sdk.api.result.EventResult;

import com.bytedance.applog.oneid.IDBindCallback;

import app.sdk.core.CoreConfig;
import app.sdk.core.SessionInfo;
import app.sdk.core.DeviceInfo;
import app.sdk.core.ConfigOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogApi {

    @AnyThread
    void setResultCallback(@Nullable StringResultCallback callback);

    /**
     * DeviceContext is the same type that HeaderProvider.getHeaders and requestDid receive; the
     * header map and forceRefresh flag are passed alongside it.
     */
    void fetchAbConfig(Context context, Map<String, String> headers, boolean forceRefresh, DeviceContext deviceContext);

    /**
     * Deprecated and, unlike getAppId, declares no nullability, so callers should handle a null
     * result.
     */
    @Deprecated
    String getAid();

    void setHeaderJson(JSONObject headers);

    void setAbTestListener(AbTestListener listener);

    void attachActivity(Activity activity);

    @NonNull
    ConvertRequester getNetClient();

    void requestPermissions(@NonNull Activity activity, int requestCode);

    void setNetworkListener(ReportCallback listener);

    @NonNull
    String getAppName();

    DataCallback getDataProvider();

    AbTestListener getSessionCallback();

    @NonNull
    String getSdkVersion();

    /**
     * The key must be non-null, but the returned source has no nullability annotation, so callers
     * cannot rely on a non-null result.
     */
    CustomParamsSource getCustomHeaderProvider(@NonNull String key);

    @NonNull
    String getPlatformName();

    boolean isFirstLaunch();

    void setUserInfo(Object info);

    void setLocation(float lat, float lng, String city);

    void setEnableSend(boolean enabled);

    void setCustomParams(Map<String, String> customParams);

    @NonNull
    String getOsVersion();

    boolean isReady();

    boolean isServiceAvailable(Class<?> serviceClass);

    void trackBundleDelayed(@NonNull String tag, @Nullable Bundle data, int flags);

    void setHeaderProvider(HeaderProvider headerProvider);

    @WorkerThread
    void flushBlocking();

    void initWithSettings(@NonNull Context context, @NonNull AppSettings settings);

    void setCustomValue(Object value, String key);

    void setSessionListener(@NonNull SessionInfo sessionInfo);

    /**
     * The identities go in as a string map, and the outcome reaches the IDBindCallback instead of
     * being returned.
     */
    void bindIdentity(Map<String, String> identityMap, IDBindCallback callback);

    @NonNull
    String getAppId();

    void setCustomProperty(String key, Object value);

    void setUserId(@Nullable String userId);

    String getApiUrl();

    void setExposureView(View view);

    void setSchemeUrl(String schemeUrl);

    void sendNetworkRequest(JSONObject data, EventResult callback);

    boolean isEncryptEnabled();

    String getRomName();

    void setUserKey(String key);

    @Nullable
    SessionInfo getSessionInfo();

    @NonNull
    String getUuid();

    void setBatchSize(int size);

    void releaseResources();

    @NonNull
    String getSessionId();

    boolean isDebugMode();

    void setViewProperties(View view, JSONObject props);

    @Nullable
    JSONObject getHeader();

    Map<String, String> getCustomParams();

    /**
     * Declares five checked exceptions (IllegalAccessException, InstantiationException,
     * NoSuchMethodException, InvocationTargetException, JSONException), so each caller must catch
     * or rethrow all of them.
     */
    void analyzeDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void onEventV3(@NonNull String category, @Nullable JSONObject properties);

    void sendWithResult(JSONObject request, EventResult result);

    @Nullable
    DeviceInfo getExternalInfo();

    void setUserProperty(@Nullable String key, @Nullable String value);

    @NonNull
    String getProcessName();

    void setAbVersion(String abVersion);

    JSONObject getViewProps(View view);

    @Nullable
    AppSettings getAppSettings();

    void setConfigOptions(ConfigOptions options);

    void setTagName(@NonNull String tagName);

    void setParamsProvider(ParamsProvider paramsProvider);

    @WorkerThread
    void flush();

    void initTracker(@NonNull Context context);

    void resetSession();

    /**
     * Deprecated, as isLegacyEnabled is.
     */
    @Deprecated
    void setLegacyMode(boolean enabled);

    NetworkListener getNetworkCallback();

    void trackBundleEvent(@NonNull String eventName, @Nullable Bundle properties);

    void recordEvent(@NonNull String eventName, @Nullable JSONObject properties);

    void addIgnoredClasses(Class<?>... classes);

    void setRequestInterceptor(ConfigResult interceptor);

    @Nullable
    <T> T getSettingValue(String key, T defaultValue);

    @Nullable
    String getStoredUuid();

    ConfigResult getRequestInterceptor();

    void setLogEnabled(boolean enabled, String debugName);

    /**
     * Takes the same ReportCallback type as setNetworkListener, while getNetworkCallback returns a
     * NetworkListener instead.
     */
    void setOaNetwork(ReportCallback callback);

    void stopTracker(@NonNull Context context);

    void clearCache();

    void setIgnoredFields(String[] fields);

    void initWithActivity(@NonNull Context context, @NonNull AppSettings settings, Activity activity);

    void addEventCallback(EventCallback callback);

    @Nullable
    UserInfoProvider getUserInfoProvider();

    void setElementName(@NonNull View view, @NonNull String elementName);

    boolean isSendEnabled();

    void requestDeviceInfo(int flags, DeviceIdCallback callback);

    /**
     * Requires a HashMap with Object values, whereas setCustomParams accepts any string Map and
     * setCustomHeader takes one non-null name and value.
     */
    void setCustomHeaders(HashMap<String, Object> headers);

    void addDataCallback(EventFilter dataCallback);

    CoreConfig getConfigManager();

    @Nullable
    ParamsProvider getCustomParamsProvider();

    <T> T getTypedValue(String key, T defaultValue, Class<T> type);

    void sendJsonEvent(JSONObject event);

    void sendHeaderInfo(JSONObject info);

    void bindDataCallbacks(EventFilter filter, JsonCallback callback);

    void markViewTracked(View view);

    void attachCallbacks(EventFilter filter, JsonCallback callback);

    void trackViewEvent(View view, JSONObject params);

    void setLastSyncTime(long time);

    void setDataCallback(EventFilter callback);

    void setCustomHeader(@NonNull String headerName, @NonNull String headerValue);

    /**
     * Parameter types differ from the names: this takes a DataCallback, while setDataCallback and
     * addDataCallback take an EventFilter.
     */
    void setEventFilter(DataCallback callback);

    @Deprecated
    boolean isLegacyEnabled();

    String requestDid(Context context, String appId, boolean useCache, DeviceContext deviceContext);

    int getVersionCode();

    boolean isPrivacyAccepted();

    void setAccount(Account account);

    void startPageTrack(Activity activity, JSONObject params);

    boolean isTrackEnabled();

    void setChannel(@NonNull String channel);

    void trackObjectEvent(Object obj, JSONObject params);

    void removeCustomKey(@NonNull String key);

    /**
     * Takes a boxed Long, so null is allowed by the type.
     */
    void setLaunchTime(Long provider);

    void mergeRemoteConfig(JSONObject config);

    @NonNull
    String getChannel();

    boolean isAutoTrackExcluded(View view);

    void setAutoTrack(boolean enabled);

    void trackEventWithCode(@NonNull String eventName, @Nullable JSONObject properties, int flags);

    void setUserInfoProvider(UserInfoProvider provider);

    void removeIgnoredClasses(Class<?>... classes);

    void setCallbackListener(@Nullable StringResultCallback callback);

    void showPrivacyDialog(Dialog dialog, String message);

    void setViewId(View view, String viewId);

    void setViewName(@NonNull View view, @NonNull String viewName);

    void initSdk(@NonNull Context context);

    void setEventCallback(EventCallback callback);

    @NonNull
    String getOaid();

    void setReferrer(@NonNull String referrer);

    boolean isInitialized();

    void setPrivacyMode(boolean enabled);

    void onActivityPause();

    void setUserAgent(String userAgent);

    void setPageTitle(String pageTitle);

    @NonNull
    String getDid();

    @NonNull
    JSONObject getConfigJson();

    void start();

    void setExtraHeader(JSONObject extraHeader);

    void setBlockedEvents(List<String> blockedEvents, boolean sync);

    void setRemoteConfig(JSONObject config);

    void recordCustomEvent(String key, JSONObject params);

    void setProcessName(@NonNull String processName);

    void setSessionKey(@NonNull String sessionKey);

    /**
     * No nullability annotation, so a null Context is not ruled out.
     */
    Context getContext();

}
