/*
 * Reads an Android system property by reflectively calling SystemProperties.get(key, defValue). A
 * non-String result yields defValue, and any listed reflection or cast failure is logged with the
 * key and also yields defValue.
 */
package app.keystore2;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SystemPropertyReader {

    private static final String TAG = "PropertyUtil";


    public static String getSystemProperty(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class, String.class);
            // The receiver argument is ignored because get is static.
            Object result = method.invoke(clazz, key, defValue);
            if (result instanceof String) {
                return (String) result;
            }
            return defValue;
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassCastException | ClassNotFoundException e) {
            Log.e(TAG, "An exception occurred while reading string system properties: " + key);
        }
        return defValue;
    }

}
