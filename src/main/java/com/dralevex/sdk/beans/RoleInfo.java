/*
 * A mutable role record made only of String fields, with no logic or validation.
 * IChannel.setRoleInfo receives it together with an int event type. Each field stays null until
 * its setter runs, so a reader must allow for fields the game never filled.
 */
package com.dralevex.sdk.beans;

/**
 * A game role as it is reported to the channel server and the channel.
 */
public class RoleInfo {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Kept as text; no time format or unit is fixed here, and the same holds for roleLevelTime.
     */
    private String roleCreateTime;
    /**
     * Numeric in meaning but stored as a String, so any comparison or arithmetic needs parsing by
     * the reader, as with moneyNum.
     */
    private String fightValue;
    private String moneyNum;
    /**
     * Text, not a number, so "10" and "010" are distinct values.
     */
    private String vip;
    private String roleLevelTime;
    /**
     * The four party fields are independent; nothing here keeps them consistent with each other,
     * for example a partyName without a partyId.
     */
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    /**
     * No set of allowed values is enforced.
     */
    private String gender;
    /**
     * professionId and profession are stored separately and are never derived from each other.
     */
    private String professionId;
    private String profession;
    /**
     * One String, not a collection, so any list encoding is a convention between writer and
     * reader.
     */
    private String friendList;
    /**
     * Free-form extra text passed through untouched.
     */
    private String attach;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getFightValue() {
        return fightValue;
    }

    public void setFightValue(String fightValue) {
        this.fightValue = fightValue;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getRoleLevelTime() {
        return roleLevelTime;
    }

    public void setRoleLevelTime(String roleLevelTime) {
        this.roleLevelTime = roleLevelTime;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getFriendList() {
        return friendList;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
