package com.dralevex.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKUtils {

    /**
     * Asset holding the channel config; a build with no channel packaged leaves it out.
     */
    private static final String CHANNEL_CONFIG = "dralevex_channel_config.json";

    /**
     * Returns the asset's text, or "" when the asset is absent or unreadable.
     */
    public static String getAssetConfigs(Context context, String name) {
        try {
            // A missing asset makes open throw, so absence and a failed read both end in the catch
            // below.
            return readText(context.getAssets().open(name));
        } catch (IOException e) {
            // Callers get the same "" for a missing asset, an unreadable one and an empty one.
            return "";
        }
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps a multibyte character that is split across two reads
            // whole.
            return out.toString("UTF-8");
        } finally {
            // Runs even when a read throws, so the stream is always closed.
            in.close();
        }
    }

    public static ChannelConfigInfo getChannelConfigInfo(Context context) {
        // With no channel packaged, the info is built from "".
        return new ChannelConfigInfo(getAssetConfigs(context, CHANNEL_CONFIG));
    }
}
