/*
 * Loads a file bundled in the app's assets and returns its contents as a UTF-8 string. It returns
 * an empty string in three cases: the name is empty, the name is a directory path, or the asset
 * cannot be opened or read. The method is a static helper and shares no state.
 */
package app.assets;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetFileReader {

    private static final String LOG_TAG = "c";

    public static String getConfigContent(String fileName, Context context) {
        Logger.d(LOG_TAG, "Io getConfigContent, fileName: "+fileName);
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            // The directory check treats the name as a path on the device filesystem, not as a
            // path in the asset tree.
            File file = new File(fileName);
            if (file.isDirectory()) {
                return "";
            }
            in = context.getAssets().open(fileName);

            // Copies the asset in 8 KB chunks until read returns -1, so a zero-length asset yields
            // "".
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return out.toString("UTF-8");
        } catch (IOException t) {
            Logger.w(LOG_TAG, "local config file is not exist.filename is {%s}", fileName);
            return "";
        } finally {
            // Runs on every return path. `in` is still null when the directory check returned
            // early.
            IoUtils.closeSecure(out);
            IoUtils.closeSecure(in);
        }
    }
}
