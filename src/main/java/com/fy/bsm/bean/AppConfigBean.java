/*
 * Holds the app configuration response: one nested config object plus three album lists. Every
 * nested type implements Serializable, and so does AlbumBean, so the whole object can be
 * serialized as long as its lists are serializable list classes. The class itself has no logic
 * beyond getters and setters.
 */
package com.fy.bsm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /App/Config 返回的应用配置：版本、侧边栏、轮播图、文件地址，以及首页的分类、新品推荐和排行榜
 */
public class AppConfigBean implements Serializable {

    private AppConfigDTO appConfig;
    /**
     * The categories reuse AlbumBean, the same type as albums.
     */
    private List<AlbumBean> cate;
    /**
     * Same element type as cate; only the field tells the lists apart.
     */
    private List<AlbumBean> recommend;
    /**
     * Also a list of AlbumBean, like cate and recommend.
     */
    private List<AlbumBean> board;

    public AppConfigDTO getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigDTO appConfig) {
        this.appConfig = appConfig;
    }

    public List<AlbumBean> getCate() {
        return cate;
    }

    public void setCate(List<AlbumBean> cate) {
        this.cate = cate;
    }

    public List<AlbumBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<AlbumBean> recommend) {
        this.recommend = recommend;
    }

    public List<AlbumBean> getBoard() {
        return board;
    }

    public void setBoard(List<AlbumBean> board) {
        this.board = board;
    }

    /**
     * Groups the version, the side navigation, the banners and the file address.
     */
    public static class AppConfigDTO implements Serializable {

        private VersionDTO version;
        private List<LeftNavDTO> leftNav;
        /**
         * Plain strings, one per banner entry.
         */
        private List<String> banner;
        /**
         * A single string; this class does not combine it with any other field.
         */
        private String fileSite;

        public VersionDTO getVersion() {
            return version;
        }

        public void setVersion(VersionDTO version) {
            this.version = version;
        }

        public List<LeftNavDTO> getLeftNav() {
            return leftNav;
        }

        public void setLeftNav(List<LeftNavDTO> leftNav) {
            this.leftNav = leftNav;
        }

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public String getFileSite() {
            return fileSite;
        }

        public void setFileSite(String fileSite) {
            this.fileSite = fileSite;
        }

        /**
         * Latest Android release info: an int code, a name, a description and a download address.
         */
        public static class VersionDTO implements Serializable {

            /**
             * An int, so it can be compared by number, unlike versionNameByAndroid.
             */
            private int versionCodeByAndroid;
            private String versionNameByAndroid;
            private String versionDescriptionAndroid;
            private String downloadAndroid;

            public int getVersionCodeByAndroid() {
                return versionCodeByAndroid;
            }

            public void setVersionCodeByAndroid(int versionCodeByAndroid) {
                this.versionCodeByAndroid = versionCodeByAndroid;
            }

            public String getVersionNameByAndroid() {
                return versionNameByAndroid;
            }

            public void setVersionNameByAndroid(String versionNameByAndroid) {
                this.versionNameByAndroid = versionNameByAndroid;
            }

            public String getVersionDescriptionAndroid() {
                return versionDescriptionAndroid;
            }

            public void setVersionDescriptionAndroid(String versionDescriptionAndroid) {
                this.versionDescriptionAndroid = versionDescriptionAndroid;
            }

            public String getDownloadAndroid() {
                return downloadAndroid;
            }

            public void setDownloadAndroid(String downloadAndroid) {
                this.downloadAndroid = downloadAndroid;
            }
        }

        /**
         * One entry of the side navigation: a display title paired with a url.
         */
        public static class LeftNavDTO implements Serializable {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
