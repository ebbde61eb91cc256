/*
 * Keeps the one current AppProduct for the process and saves it in a private SharedPreferences
 * file. The singleton is built lazily from the static application, so setApplication must run
 * before the first getInstance. The constructor reads the saved type and rebuilds the default type
 * from AppBuildConfig; any other type is parsed from the JSON stored under that type's key.
 * setCurrentProduct writes the same two entries back, then calls onProductChanged on each
 * registered listener, the only listener callback this class invokes.
 */
package com.tellenix.global;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.tellenix.util.LogUtils;
import com.tellenix.util.SdFolderUtils;
import com.sytatia.escode.AppBuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理当前使用的{@link AppProduct}对象
 */
public class AppProductManager {
    public static final String LOG_TAG = "AppProductManager";

    /**
     * Passed as the context to the constructor; if it is still null at the first getInstance,
     * getPreferences throws NullPointerException.
     */
    public static Application application;

    private static AppProductManager instance;

    /** 从SharedPreferences读取当前备考种类，默认种类直接创建 */
    private AppProductManager(final Context context) {

        SharedPreferences sp = getPreferences(context);
        String type = sp.getString(CURRENT_PRODUCT_KEY,
                DEFAULT_PRODUCT_TYPE);
        if (TextUtils.equals(type, DEFAULT_PRODUCT_TYPE)) {
            currentProduct = createDefaultProduct(context);
        } else {
            // loadSavedProduct may return null, which leaves currentProduct null until
            // setCurrentProduct is called.
            currentProduct = loadSavedProduct(context, type);
        }
    }

    /**
     * Returns null when the type's key is missing, holds an empty string or fails to parse; parse
     * errors are logged, not thrown.
     */
    private AppProduct loadSavedProduct(Context context, String type) {
        String currentProductJson = getPreferences(context).getString(type, null);
        AppProduct product = null;
        if (!TextUtils.isEmpty(currentProductJson)) {
            try {
                product = AppProduct.objectFromData(currentProductJson);

            } catch (Exception e) {
                LogUtils.logException(LOG_TAG, e);
            }
        }

        return product;
    }

    /** 不做解析，始终返回null */
    private AppProduct resolveProduct(Context context, AppProductListener listener) {
        return null;
    }

    public static AppProductManager getInstance() {
        if (instance == null) {
            synchronized (AppProductManager.class) {
                if (instance == null)
                    instance = new AppProductManager(application);
            }
        }
        return instance;
    }

    /**
     * The context is ignored; the instance is always built from the static application.
     */
    public static AppProductManager getInstance(Context context) {
        return getInstance();
    }

    public static void setApplication(Application app) {
        AppProductManager.application = app;
    }

    public static AppProduct createDefaultProduct(Context context) {

        AppProduct result = new AppProduct(AppBuildConfig.PRODUCT_TYPE, AppBuildConfig.PRODUCT_CN_NAME);
        // SERVER_PORT must parse as a decimal int, e.g. "10080" gives 10080, or Integer.valueOf
        // throws NumberFormatException. Boolean.parseBoolean is true only for "true", ignoring
        // case, and setVideoModuleEnable throws if it gets true without the vitamio library.
        result.setProductServerPort(Integer.valueOf(AppBuildConfig.SERVER_PORT))
                .setGuestUserName(AppBuildConfig.GUEST_USER_NAME)
                .setGuestPassword(AppBuildConfig.GUEST_USER_NAME)
                .setVideoModuleEnable(Boolean.parseBoolean(AppBuildConfig.VIDEO_MODULE_ENABLED))
                .setNewsModuleEnable(Boolean.parseBoolean(AppBuildConfig.NEWS_MODULE_ENABLED))
                .setCircleModuelEnable(Boolean.parseBoolean(AppBuildConfig.CIRCLE_MODULE_ENABLED));


        // Done after construction because the folder path depends on the product type.
        result.setFolderInSd(SdFolderUtils.getFolderPath(context, result.getProductType()));
        logProduct(result);
        return result;
    }

    private static void logProduct(AppProduct result) {
        Log.i(LOG_TAG, result.toJson());
    }

    /**
     * Holds only the current type; each product's JSON lives under its own type as key, so a type
     * equal to this string would overwrite it.
     */
    public static final String CURRENT_PRODUCT_KEY = "currentAppProduct";

    /**
     * A saved type equal to this is never read from JSON; the constructor builds it from
     * AppBuildConfig each time.
     */
    public static final String DEFAULT_PRODUCT_TYPE = "GAOJIKOUQIANGYIXUE";

    private SharedPreferences getPreferences(Context context) {

        return context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
    }


    private List<AppProductListener> listeners = new ArrayList<>();
    private AppProduct currentProduct;

    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            AppProductListener appProductListener = listeners.get(i);
            appProductListener.onProductChanged(currentProduct);
        }
    }

    /**
     * Null is ignored, and so is a product equal to the current one, even when its other fields
     * differ. Otherwise, switching from type A to B writes currentAppProduct=B and B=its JSON,
     * then notifies listeners.
     */
    public AppProductManager setCurrentProduct(@NonNull AppProduct currentProduct) {
        if (currentProduct == null) {
            return this;
        }
        if (!currentProduct.equals(this.currentProduct)) {

            this.currentProduct = currentProduct;
            // Any folder the caller set is replaced by the path SdFolderUtils gives for the type.
            currentProduct.setFolderInSd(SdFolderUtils.getFolderPath(EverStarApplication.getInstance(), currentProduct.getProductType()));

            SharedPreferences sp = getPreferences(EverStarApplication.getInstance());

            // commit writes synchronously, so both entries are stored before listeners run.
            sp.edit().putString(CURRENT_PRODUCT_KEY, currentProduct.getProductType()).commit();
            sp.edit().putString(currentProduct.getProductType(), currentProduct.toJson()).commit();
            notifyListeners();

        }
        return this;
    }

    public void addListener(AppProductListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppProductListener listener) {
        listeners.remove(listener);
    }

    /**
     * Requires currentProduct to be non-null, else throws NullPointerException.
     */
    public boolean isDefaultProduct() {

        return TextUtils.equals(DEFAULT_PRODUCT_TYPE, currentProduct.getProductType());
    }

    public interface AppProductListener {
        void onProductChanged(AppProduct product);

        void onMessage(String s);

        void onLoadStart();

        void onStatusChanged(String description);

        void onProgress(String progress);

        void onLoadFinished();

        void onLoadFailed(String reason);

        void onReset();
    }

    public AppProduct getCurrentProduct() {
        return currentProduct;
    }
}
