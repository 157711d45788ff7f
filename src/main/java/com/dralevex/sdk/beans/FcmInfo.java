/*
 * A plain mutable holder with no logic of its own; it is the value IFcmCallback.onSuccess
 * receives, so a channel fills it in before calling back.
 */
package com.dralevex.sdk.beans;

/**
 * A channel's anti-addiction answer for the logged-in user.
 */
public class FcmInfo {

    private String uid;
    /**
     * An age that was never set reads 0, and both booleans read false; no range or consistency
     * between age and realName is checked here.
     */
    private int age;
    private boolean realName;
    private boolean resumeGame;
    /**
     * Free text whose format is not interpreted by this class.
     */
    private String ext;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean getRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public boolean getResumeGame() {
        return resumeGame;
    }

    public void setResumeGame(boolean resumeGame) {
        this.resumeGame = resumeGame;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
