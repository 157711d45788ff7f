package com.huosdk.gamesdk.model;

/**
 * Stand-in for HuoSdk's payment error (HuoSdk is not served by any registry).
 */
public class PaymentErrorMsg {
    public int code;
    public double money;
    public String msg;

    public PaymentErrorMsg(int code, double money, String msg) {
        this.code = code;
        this.money = money;
        this.msg = msg;
    }
}
