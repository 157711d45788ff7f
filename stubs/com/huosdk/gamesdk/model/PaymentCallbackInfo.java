package com.huosdk.gamesdk.model;

/**
 * Stand-in for HuoSdk's payment answer (HuoSdk is not served by any registry).
 */
public class PaymentCallbackInfo {
    public double money;
    public String msg;

    public PaymentCallbackInfo(double money, String msg) {
        this.money = money;
        this.msg = msg;
    }
}
