/*
 * A mutable order record with no validation or conversion, and it is what IChannel.pay receives.
 * Every field is a String, amounts and counts included, so parsing and formatting rest with
 * whoever writes or reads them. Each field stays null until its setter runs.
 */
package com.dralevex.sdk.beans;

/**
 * An order as the game hands it to the SDK; the server order id is set once the server has created it.
 */
public class OrderInfo {

    private String uid;
    private String appId;
    /**
     * Stays null until setOrderId is called; it is kept apart from cpOrderId, and the two are
     * never derived from each other here.
     */
    private String orderId;
    private String cpOrderId;
    /**
     * Stored exactly as given, with no unit or decimal format enforced, so "6" and "6.00" are kept
     * as different strings.
     */
    private String money;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * count, quantifier and time have setters but no getters in this class, so code that only
     * holds an OrderInfo cannot read them back through it.
     */
    private String count;
    private String quantifier;
    private String time;
    /**
     * Free-form extra text passed along untouched.
     */
    private String extString;
    /**
     * These five role fields share names with RoleInfo's but are separate copies; setting a
     * RoleInfo does not update them, so they must be filled for each order.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setQuantifier(String quantifier) {
        this.quantifier = quantifier;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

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
}
