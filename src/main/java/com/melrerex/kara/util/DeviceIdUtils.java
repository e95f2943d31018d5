package com.melrerex.kara.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.util.UUID;

/** The device id kept in a file of the app's external files folder, so it outlives a cleared prefs store. */
public class DeviceIdUtils {

    private static File idFile(Context ctx) {
        File dir = ctx.getExternalFilesDir(null);
        return new File(dir != null ? dir : ctx.getFilesDir(), ".device_id");
    }

    /** The saved id, or null when none was saved. */
    public static String readDeviceId(Context ctx) {
        File file = idFile(ctx);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            int n = in.read(buf);
            return n > 0 ? new String(buf, 0, n, "UTF-8").trim() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveDeviceId(String id, Context ctx) {
        try (FileOutputStream out = new FileOutputStream(idFile(ctx))) {
            out.write(id.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A new id from ANDROID_ID (a random UUID when there is none), saved before it is returned. */
    public static String createDeviceId(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        saveDeviceId(id, ctx);
        return id;
    }
}
