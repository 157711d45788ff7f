/*
 * A mutable share request with only String fields and no logic. Each field stays null until set,
 * and no rule about which fields must be present is enforced here.
 */
package com.dralevex.sdk.beans;

/**
 * What the game asks the channel to share.
 */
public class ShareInfo {

    private String title;
    private String content;
    /**
     * Both a local image path and an image URL can be set; nothing in this class decides which one
     * wins.
     */
    private String imgPath;
    private String imgUrl;
    private String url;
    /**
     * Free text with no allowed values enforced, and the same holds for shareTo.
     */
    private String type;
    private String shareTo;
    /**
     * Extra text passed through untouched.
     */
    private String external;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
