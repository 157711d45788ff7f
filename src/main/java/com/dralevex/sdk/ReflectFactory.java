/*
 * Decides which plugin classes to use, builds them by reflection, and sends order, role and login
 * requests to URLs chosen by environment. init reads the channel config and the
 * dralevex_plugin_config.xml asset into configMap, keyed by integer plugin type.
 * getChannelInterfaceObj later turns an entry into an object, so init must run before
 * MultiSdkChannel.initComponent or every lookup returns null. isDebug decides whether URLs come
 * from DebugConfigInfo or from the channel config. The three request methods build parameter maps
 * and hand them to HttpUtils.doPost with a callback object.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.debug.DebugConfigInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IChannel;
import com.dralevex.sdk.thirdSdk.IThirdSdkFunction;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.HttpUtils;
import com.dralevex.sdk.utils.SDKUtils;
import com.dralevex.sdk.utils.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReflectFactory {

    private static ReflectFactory instance;
    /**
     * Selectors for getApiUrl; any other value yields an empty URL.
     */
    private static final int LOGIN_API = 1;
    private static final int ORDER_API = 2;
    private static final int ROLE_INFO_API = 3;

    /**
     * Set by init. While it is null, getCurrentChannel returns the debug agent, so isDebug
     * compares that agent with itself.
     */
    private ChannelConfigInfo channelConfig;
    /**
     * Raw map from plugin type (an Integer) to a class name, or, for type 3, to a comma-separated
     * list of class names.
     */
    private Map configMap;

    private ReflectFactory() {
        configMap = new HashMap<>();
    }

    /**
     * In debug mode only the login URL depends on the app id, so MultiSDK.init must have parsed
     * the client params before a debug login request. Outside debug mode, channelConfig must be
     * non-null.
     */
    private String getApiUrl(int apiType) {
        String url = "";
        if (isDebug()) {
            switch (apiType) {
                case LOGIN_API:
                    url = DebugConfigInfo.getInstance().getSdkLoginApi(MultiSDK.getInstance().getClientParamsInfo().getAppid());
                    break;
                case ORDER_API:
                    url = DebugConfigInfo.getInstance().getCreateOrderApi();
                    break;
                case ROLE_INFO_API:
                    url = DebugConfigInfo.getInstance().getRoleInfoApi();
                    break;
            }
        } else {
            switch (apiType) {
                case LOGIN_API:
                    url = channelConfig.getString("sdkLoginApi");
                    break;
                case ORDER_API:
                    url = channelConfig.getString("createOrderApi");
                    break;
                case ROLE_INFO_API:
                    url = channelConfig.getString("roleInfoApi");
                    break;
            }
        }
        return url;
    }

    /**
     * Splits on commas and builds each class with its no-argument constructor. A class that is
     * missing, cannot be built, or is not an IThirdSdkFunction is logged and skipped, so the list
     * can be shorter than the input, and it is empty for an empty string.
     */
    private List parsePluginClasses(String pluginClass) {
        List pluginObjs = new ArrayList();
        if (!TextUtils.isEmpty(pluginClass)) {
            String[] classNames = pluginClass.split(",");
            if (classNames != null) {
                for (int i = 0; i < classNames.length; i++) {
                    try {
                        Class clazz = Class.forName(classNames[i]);
                        Object obj = clazz.newInstance();
                        Log.i("MultiThirdSdk", "obj："+classNames[i] + ";"+obj);
                        pluginObjs.add((IThirdSdkFunction) obj);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pluginObjs;
    }

    /**
     * Returns null when the type was never registered, which getChannelInterfaceObj treats as
     * unsupported.
     */
    private String getPluginConfig(int type) {
        String pluginConfig = null;
        if (configMap.containsKey(type)) {
            pluginConfig = (String) configMap.get(type);
        }
        return pluginConfig;
    }

    public static ReflectFactory getInstance() {
        if (instance == null) {
            instance = new ReflectFactory();
        }
        return instance;
    }


    /**
     * Maps OrderInfo fields to the server's parameter names; for example, getAppId goes out as gid
     * and getCpOrderId as cp_orderid. The order, channel and activity are passed to
     * CreateOrderCallback.
     */
    protected void createOrder(final OrderInfo orderInfo, final IChannel channel, final Activity activity) {
        String orderApi = getApiUrl(ORDER_API);
        Log.i("MultiSDK", "orderApi = " + orderApi);
        Map params = new HashMap();
        params.put("uid", orderInfo.getUid());
        params.put("gid", orderInfo.getAppId());
        params.put("money", orderInfo.getMoney());
        params.put("ext", orderInfo.getExtString());
        params.put("roleid", orderInfo.getRoleId());
        params.put("rolename", orderInfo.getRoleName());
        params.put("serverid", orderInfo.getServerId());
        params.put("servername", orderInfo.getServerName());
        params.put("cp_orderid", orderInfo.getCpOrderId());
        HttpUtils.doPost(orderApi, params, new CreateOrderCallback(this, orderInfo, channel, activity));
    }

    /**
     * Expects a logged-in UserInfo and parsed client params, since both are dereferenced for uid
     * and gid. MultiSdkChannel.setRoleInfo checks only the first.
     */
    protected void uploadRoleInfo(final RoleInfo roleInfo, final int dataType, final IChannel channel, final Activity activity) {
        String roleInfoApi = getApiUrl(ROLE_INFO_API);
        Log.i("MultiSDK", "roleInfoApi = " + roleInfoApi);
        Map params = new HashMap();
        params.put("uid", MultiSDK.getInstance().getUserInfo().getUid());
        params.put("gid", MultiSDK.getInstance().getClientParamsInfo().getAppid());
        // Only dataType is converted to a String here. The other values go in exactly as the
        // RoleInfo getters return them.
        params.put("datatype", String.valueOf(dataType));
        params.put("serverid", roleInfo.getServerId());
        params.put("servername", roleInfo.getServerName());
        params.put("roleid", roleInfo.getRoleId());
        params.put("rolename", roleInfo.getRoleName());
        params.put("rolelevel", roleInfo.getRoleLevel());
        params.put("rolecreatetime", roleInfo.getRoleCreateTime());
        params.put("fightvalue", roleInfo.getFightValue());
        params.put("moneynum", roleInfo.getMoneyNum());
        params.put("vip", roleInfo.getVip());
        params.put("roleleveltime", roleInfo.getRoleLevelTime());
        params.put("partyid", roleInfo.getPartyId());
        params.put("partyname", roleInfo.getPartyName());
        params.put("partyroleid", roleInfo.getPartyRoleId());
        params.put("partyrolename", roleInfo.getPartyRoleName());
        params.put("gender", roleInfo.getGender());
        params.put("professionid", roleInfo.getProfessionId());
        params.put("profession", roleInfo.getProfession());
        params.put("friendlist", roleInfo.getFriendList());
        params.put("attach", roleInfo.getAttach());
        HttpUtils.doPost(roleInfoApi, params, new RoleInfoCallback(this));
        // This task is not driven by RoleInfoCallback; it is queued as soon as doPost returns.
        MultiSDK.getInstance().runMainThread(new RoleInfoTask(this, channel, roleInfo, dataType, activity));
    }

    protected void requestSdkLogin(final Map params, final Activity activity, final IApiCallback callback) {
        String sdkLoginApi = getApiUrl(LOGIN_API);
        Log.i("MultiSDK", "sdkLoginApi====" + sdkLoginApi);
        HttpUtils.doPost(sdkLoginApi, params, new SdkLoginCallback(this, callback, activity));
    }

    /**
     * Type 3 yields a List of plugin objects from parsePluginClasses. Any other type loads the
     * named class and calls its Activity constructor with MultiSDK's stored Activity. Returns null
     * when the type is not configured or any reflective step throws.
     */
    public Object getChannelInterfaceObj(int type) {
        Object obj = null;
        String pluginConfig = getPluginConfig(type);
        if (pluginConfig == null) {
            Log.i("MultiSDK", "The config of the MultiSDK is not support plugin type:" + type);
            return obj;
        }

        try {
            if(type==3){
                Log.i("MultiThirdSdk","config配置："+pluginConfig);
                obj=parsePluginClasses(pluginConfig);
            }else{
                Class clazz = Class.forName(pluginConfig);
                Constructor constructor = clazz.getDeclaredConstructor(Activity.class);
                obj = constructor.newInstance(MultiSDK.getInstance().getContext());
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getCurrentChannel() {
        String currentChannel = "";
        // The agent key in the channel config takes priority. Without a config or that key, the
        // debug agent is used.
        if (channelConfig != null && channelConfig.contains("agent")) {
            currentChannel = channelConfig.getString("agent");
        } else {
            currentChannel = DebugConfigInfo.getInstance().getAgent();
        }
        return currentChannel;
    }

    /**
     * An empty channel config registers only the debug channel as type 1 and skips the asset.
     * Otherwise, empty asset text leaves configMap unchanged.
     */
    public void init(Context context) {
        channelConfig = SDKUtils.getChannelConfigInfo(context);
        if (channelConfig.isEmpty()) {
            configMap.put(1, "com.dralevex.sdk.debug.DebugChannel");
            return;
        }
        String config = SDKUtils.getAssetConfigs(context, "dralevex_plugin_config.xml");
        if (StringUtils.isEmpty(config)) {
            return;
        }

        XmlPullParser pullParser = Xml.newPullParser();
        try {
            pullParser.setInput(new StringReader(config));
            int eventType = pullParser.getEventType();
            // Holds the type-3 names seen so far, each prefixed with a comma, so substring(1)
            // drops the leading comma.
            String moreThird="";
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = pullParser.getName();
                        if ("plugin".equals(tagName)) {
                            // Attributes are read by position: index 0 must be the class name and
                            // index 1 an integer type.
                            String pluginName = pullParser.getAttributeValue(0);
                            int pluginType = Integer.parseInt(pullParser.getAttributeValue(1));
                            if(pluginType == 3){
                                // type 3 plugins are collected as a comma-separated list
                                if(configMap.containsKey(pluginType)){
                                    // Example with type-3 plugins A and then B: A sets moreThird
                                    // to ",A" and stores "A"; B makes it ",A,B" and stores "A,B".
                                    moreThird=moreThird+","+pluginName;
                                    configMap.put(pluginType, moreThird.substring(1));
                                }else{
                                    moreThird=","+pluginName;
                                    configMap.put(pluginType, pluginName);
                                }

                            }else{
                                // For other types, a later plugin tag with the same type
                                // overwrites the earlier one, so only the last class name is kept.
                                configMap.put(pluginType, pluginName);
                            }

                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True whenever the current channel equals the debug agent, including when there is no channel
     * config or no agent key.
     */
    public boolean isDebug() {
        return getCurrentChannel().equals(DebugConfigInfo.getInstance().getAgent());
    }
}
