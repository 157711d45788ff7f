package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.interfaces.IChannel;

/**
 * Posted beside the role upload so that the channel's own role report runs on the main thread.
 */
class RoleInfoTask implements Runnable {
    final ReflectFactory factory;
    final IChannel channel;
    final RoleInfo roleInfo;
    final int dataType;
    final Activity activity;

    RoleInfoTask(ReflectFactory factory, IChannel channel, RoleInfo roleInfo, int dataType, Activity activity) {
        this.factory = factory;
        this.channel = channel;
        this.roleInfo = roleInfo;
        this.dataType = dataType;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The channel was fixed when the task was made, not read at run time as the
        // MultiSdkChannel tasks do.
        channel.setRoleInfo(roleInfo, dataType, activity);
    }
}
