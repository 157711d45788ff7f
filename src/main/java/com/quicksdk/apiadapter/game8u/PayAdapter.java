/*
 * Turns a QuickSDK order into the channel SDK's order, starts the channel payment, and reports
 * results back through QuickSDK's pay notifier. pay stores the order and its id on the singleton.
 * getOrderId, getGoodsDes and the paySuccessed, payFailed and payCanceled reporters then all
 * describe the last order passed to pay. atPay is raised before the channel call and cleared here
 * on an exception, or by ActivityAdapter.onResume when the activity resumes.
 */
package com.quicksdk.apiadapter.game8u;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dralevex.sdk.Game8USDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
    private String logTag = ActivityAdapter.logTag;

    /**
     * Holds the orderID argument of pay; getOrderId falls back to the CP order id when this is
     * null or empty.
     */
    private String channelOrderId;
    private OrderInfo orderInfo;

    /**
     * 是否处于支付流程中，支付时置为true，onResume时重置
     */
    private boolean atPay = false;


    /*
     * (non-Javadoc)
     *
     * @see com.quicksdk.apiadapter.IPayAdapter#charge(android
     * .app.Activity, com.quicksdk.entity.OrderInfo,
     * com.quicksdk.entity.GameRoleInfo)
     */
    @Override
    public void charge(Activity activty, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
    }

    public String getCallbackURL() {
        String url = "http://callback.sdk.quicksdk.net/callback/";
        url = url + AppConfig.getInstance().getChannelType() + "/" + AppConfig.getInstance().getProductCode();
        // 直接用数据平台设置的即可
        return AppConfig.getInstance().getConfigValue("callbackUrl");
    }

    public String getGoodsDes() {
        String goodsDes = "";
        // A count of 1 adds nothing, while count 3 with goods name Gem gives "3Gem". Reads
        // orderInfo, so pay must have stored an order first.
        goodsDes += orderInfo.getCount() == 1 ? "" : orderInfo.getCount();
        goodsDes += orderInfo.getGoodsName();
        return goodsDes;
    }

    public String getOrderId() {
        String orderId = channelOrderId;
        // Null and empty both trigger the fallback, e.g. orderID "" with CP id "A1" yields "A1".
        if (TextUtils.isEmpty(orderId)) {
            orderId = orderInfo.getCpOrderID();
        }
        return orderId;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.quicksdk.apiadapter.IPayAdapter#getPayParams()
     */
    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * 获取标志
     *
     * @return 是否处于支付流程中
     * @Title: isAtPay
     */
    public boolean isAtPay() {
        return atPay;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.quicksdk.apiadapter.IPayAdapter#pay(android.app.Activity, java.lang.String,
     * java.lang.String, com.quicksdk.entity.OrderInfo, com.quicksdk.entity.GameRoleInfo)
     */
    @Override
    public void pay(Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo,
                    GameRoleInfo roleInfo) {
        Log.d(logTag, "pay");
        // Checked before the fields are overwritten, so the failure report uses whatever orderInfo
        // an earlier pay left, or an empty id if there was none.
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }
        // Stored before the channel call so the result reporters, which run later, can read them.
        this.channelOrderId = orderID;
        this.orderInfo = orderInfo;


        // Everything from setting the role info to the channel call sits in one try block. Any
        // exception along the way, such as a null user info or role, ends as a reported pay
        // failure.
        try {
            //1.设置游戏角色信息
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);
            //2.标记为支付中
            atPay = true;
            Log.d(logTag, "channelOrderID=============" + channelOrderID);
            Log.d(logTag, "getOrderId()=============" + getOrderId());
            Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity).getUID()======" + UserAdapter.getInstance().getUserInfo(activity).getUID());
            String appid = AppConfig.getInstance().getConfigValue("appid");
            com.dralevex.sdk.beans.OrderInfo orderJuInfo = new com.dralevex.sdk.beans.OrderInfo();
            orderJuInfo.setUid(UserAdapter.getInstance().getUserInfo(activity).getUID());// 用户的UID
            orderJuInfo.setAppId(appid);// APPID
            orderJuInfo.setServerId(roleInfo.getServerID());// 服务器ID
            orderJuInfo.setServerName(roleInfo.getServerName()); // 服务器名称
            orderJuInfo.setRoleId(roleInfo.getGameRoleID());// 角色ID
            orderJuInfo.setRoleName(roleInfo.getGameRoleName());// 角色名
            orderJuInfo.setRoleLevel(roleInfo.getGameRoleLevel());// 角色当前等级
            orderJuInfo.setCpOrderId(getOrderId());// 订单号，游戏方的订单号
            // The cast drops the fraction, so an amount of 6.5 is sent as "6".
            orderJuInfo.setMoney(((int) orderInfo.getAmount()) + "");// 产品钱数
            orderJuInfo.setProductId(orderInfo.getGoodsID());// 商品ID
            orderJuInfo.setProductName(orderInfo.getGoodsName());// 商品名称
            orderJuInfo.setProductDesc(orderInfo.getGoodsDesc());// 商品说明
            // Count is fixed at one, whatever orderInfo.getCount holds.
            orderJuInfo.setCount("1");// 商品数量
            orderJuInfo.setQuantifier("个");// 单位
            // Milliseconds divided down to whole seconds, e.g. 1700000000123 becomes "1700000000".
            orderJuInfo.setTime(System.currentTimeMillis() / 1000 + "");// 时间戳（秒）
            // The same id is sent both as the CP order id and as the pass-through string.
            orderJuInfo.setExtString(getOrderId()); // 透传信息
            Log.d(logTag, "orderInfo.getUid()=============" + orderJuInfo.getUid());
            // atPay stays true after this call until onResume or an exception clears it.
            Game8USDK.getInstance().pay(orderJuInfo, activity);

        } catch (Exception e) {
            //3.发生异常后上报并回调支付失败
            atPay = false;//发生异常后，也需要将此状态值改为未处理状态
            // Reports the error first, then tells the game the order failed.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }

    }

    /**
     * 支付取消<BR>
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Reads the orderInfo stored by pay; the notifier receives only the CP order id.
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    /**
     * 支付失败<BR>
     */
    public void payFailed(String msg) {
        Log.e(logTag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Null orderInfo and null msg are replaced with empty strings, so this works on pay's
            // null-order path.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
                    msg == null ? "" : msg, "");
        }
    }

    public void payFailed(Throwable throwable) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(throwable);
        /*
         * SDK回调,参数CPorderid。 回调支付QuickSDK的支付结果为失败,参数错误信息
         */
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Passes the throwable's message as the error text, and that message may be null.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(),
                    throwable.getMessage(), "");
        }
    }

    /**
     * 支付成功回调 <BR>
     */
    public void paySuccessed() {
        Log.d(logTag, "pay success");
        /*
         * SDK回调,回调支付QuickSDK的支付结果为成功,参数订单号、CP订单号和透传参数
         */
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Sends channelOrderId (the orderID stored by pay), the CP order id and the order's
            // extras.
            QuickSDK.getInstance().getPayNotifier()
                    .onSuccess(channelOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    /**
     * 设置标志<BR>
     *
     * @param atPay 标志值
     */

    public void setAtPay(boolean atPay) {
        // ActivityAdapter.onResume calls this with false to end the pay state.
        this.atPay = atPay;
    }

    /**
     * <ID>AdapterHolder</ID> PayAdapter单例持有类 <BR>
     */
    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();

        private AdapterHolder() {
        }
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }


}
