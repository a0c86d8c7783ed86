/*
 * A reply that adds a version string and a download url to the code and message.
 */
package com.norrotor.babyWeb.bean;

/**
 * 版本信息
 */
public class UpdateBean extends BaseBean {

    private String version;

    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
