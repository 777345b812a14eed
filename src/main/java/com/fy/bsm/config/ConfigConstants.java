package com.fy.bsm.config;

/**
 * Holds the API base address, read once when the class loads, and a mutable process-wide consent
 * flag.
 */
public class ConfigConstants {

    /**
     * 接口地址，以 "/" 结尾。系统属性 bsm.api.url 可以把它指向别的服务器（如本机的测试服务器）。
     */
    public static final String RETROFIT_IP = System.getProperty("bsm.api.url", "https://api.sample-app.example/");

    /**
     * 用户是否已同意隐私政策和权限申请
     */
    public static boolean isAgreePermission = false;
}
