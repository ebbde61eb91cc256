/*
 * Describes one exam subject's configuration as a mutable bean: its type and display name, data
 * folder and database names, guest login, server port and module switches. Setters return this so
 * AppProductManager can build a product in one chain, and objectFromData rebuilds one from a JSON
 * string. Identity is the productType string alone, which equals and isDefaultAppProduct compare
 * with the null-safe TextUtils.equals. setVideoModuleEnable is the one setter with a check: it
 * refuses true when the build lacks the vitamio library.
 */
package com.tellenix.global;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytatia.escode.AppBuildConfig;
import com.tellenix.bean.God;

/**
 * 描述 :提供一个备考科目所需的配置参数
 */
public class AppProduct extends God {
    public final static String TAG = "AppProduct";
    /** vitamio so lib库是否存在 */
    public final static boolean VITAMIOLIBSO_EXISTS = AppBuildConfig.VITAMIO_LIB_EXISTS;

    /** 备考种类名称 */
    private String productType;
    /** 备考种类中文名称 */
    private String productCnName;
    /** 题库所在包含类型的文件夹名称 */
    private String folderInSd;
    /** 考试题映射文件*/
    private String topicDbName;
    /** 课程映射文件*/
    private String videoDbName;

    /**
     * Stored and returned as is; nothing shown derives it, so it stays 0 unless set or read from
     * JSON.
     */
    private int id;
    /** 远程服务器端口 */
    private int productServerPort;
    /** 题库可以免费使用的用户名*/
    private String guestUserName;
    /** 题库免费用户名登录密码*/
    private String guestPassword;
    /** 是否启动课程模块 */
    private boolean videoModuleEnable;

    /** 是否启动新闻模块 */
    private boolean newsModuleEnable;

    private boolean circleModuelEnable;

    private String courseName;
    /**
     * Only the constructor sets this, to the creation time in milliseconds; there is no setter.
     */
    private long initTimeStamp;

    public AppProduct(String productType, String productCnName) {
        super();
        this.productType = productType;
        this.productCnName = productCnName;
        this.initTimeStamp = System.currentTimeMillis();
    }


    /**
     * Gson fills fields by name from the JSON, such as the string
     * AppProductManager.setCurrentProduct saves. With no no-argument constructor Gson skips the
     * constructor, so initTimeStamp and every missing field keep their JSON or Java default
     * values, and malformed text throws.
     */
    public static AppProduct objectFromData(String str) {

        return new Gson().fromJson(str, AppProduct.class);
    }

    /**
     * Compares by type only; a null productType gives false, since DEFAULT_PRODUCT_TYPE is
     * non-null.
     */
    public boolean isDefaultAppProduct() {
        return TextUtils.equals(AppProductManager.DEFAULT_PRODUCT_TYPE, getProductType());
    }


    /**
     * Two products are equal when their productType strings match, both null included, whatever
     * their other fields; AppProductManager.setCurrentProduct relies on this to skip a product of
     * the current type.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AppProduct) {
            return TextUtils.equals(getProductType(), ((AppProduct) o).getProductType());
        } else {
            return false;
        }
    }

    public AppProduct setFolderInSd(String folderInSd) {
        this.folderInSd = folderInSd;
        return this;
    }

    public AppProduct setGuestUserName(String guestUserName) {
        this.guestUserName = guestUserName;
        return this;
    }

    public AppProduct setGuestPassword(String guestPassword) {
        this.guestPassword = guestPassword;
        return this;
    }

    /**
     * 0 until set; createDefaultProduct sets it from AppBuildConfig.SERVER_PORT.
     */
    public int getProductServerPort() {
        return productServerPort;
    }

    public AppProduct setProductServerPort(int productServerPort) {
        this.productServerPort = productServerPort;
        return this;
    }

    public String getGuestUserName() {
        return guestUserName;
    }


    public String getGuestPassword() {
        return guestPassword;
    }

    /**获取备考种类名称 */
    public String getProductType() {
        return productType;
    }

    /**获取备考种类中文名称 */
    public String getProductCnName() {
        return productCnName;
    }



    public String getFolderInSd() {
        return folderInSd;
    }

    public String getTopicDbName() {
        return topicDbName;
    }


    public String getVideoDbName() {
        return videoDbName;
    }



    /**
     * <获取影响着是否显示课程模块>
     */
    public boolean isVideoModuleEnable() {
        return videoModuleEnable;
    }

    /**
     * Passing true throws when the build says the vitamio library is missing
     * (AppBuildConfig.VITAMIO_LIB_EXISTS). Passing false is always accepted.
     */
    public AppProduct setVideoModuleEnable(boolean videoModuleEnable) throws IllegalStateException {
        if (videoModuleEnable) {
            /** 要使用课程模块，查看vitamio so lib库是否存在 */
            if (!VITAMIOLIBSO_EXISTS)
                throw new IllegalStateException("vitamio so lib not exits");
        }
        // Reached only after the check passes, so a refused true leaves the previous value in
        // place.
        this.videoModuleEnable = videoModuleEnable;
        return this;
    }

    /**
     * <获取影响着是否显示新闻模块>
     */
    public boolean isNewsModuleEnable() {
        return newsModuleEnable;
    }

    public AppProduct setNewsModuleEnable(boolean newsModuleEnable) {

        this.newsModuleEnable = newsModuleEnable;
        return this;
    }

    public String getCourseName() {
        return courseName;
    }

    public AppProduct setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    /**
     * Changing the type changes what equals compares and the preferences key under which
     * AppProductManager saves this product's JSON.
     */
    public AppProduct setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public AppProduct setProductCnName(String productCnName) {
        this.productCnName = productCnName;
        return this;
    }

    public AppProduct setTopicDbName(String topicDbName) {
        this.topicDbName = topicDbName;
        return this;
    }


    public AppProduct setVideoDbName(String videoDbName) {
        this.videoDbName = videoDbName;
        return this;
    }

    public int getId() {
        return id;
    }

    public AppProduct setId(int id) {
        this.id = id;
        return this;

    }

    public boolean isCircleModuelEnable() {
        return circleModuelEnable;
    }

    public AppProduct setCircleModuelEnable(boolean circleModuelEnable) {
        this.circleModuelEnable = circleModuelEnable;
        return this;

    }
}
