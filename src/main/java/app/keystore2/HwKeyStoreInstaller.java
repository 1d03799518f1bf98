/*
 * Lazily creates a single instance whose constructor installs a keystore provider through
 * reflection. If installation fails, getInstance throws KfsException and the field stays null, so
 * the next call tries again.
 */
package app.keystore2;

import com.huawei.wisesecurity.kfs.exception.KfsException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 安装KeyStore的工具类
 */
public class HwKeyStoreInstaller {

    /**
     * Volatile so the unlocked check in getInstance sees a fully constructed instance.
     */
    private static volatile HwKeyStoreInstaller hwKeyStoreProviderHelper;

    private HwKeyStoreInstaller() throws KfsException {
        installKeyStore();
    }

    public static HwKeyStoreInstaller getInstance() throws KfsException {
        if (hwKeyStoreProviderHelper == null) {
            synchronized (HwKeyStoreInstaller.class) {
                if (hwKeyStoreProviderHelper == null) {
                    hwKeyStoreProviderHelper = new HwKeyStoreInstaller();
                }
            }
        }
        return hwKeyStoreProviderHelper;
    }

    /**
     * 通过反射安装HwUniversalKeyStoreProvider
     */
    private void installKeyStore() throws KfsException {
        try {
            // The provider class is loaded by name, and its public no-argument install method is
            // invoked with a null receiver, which works for a static method.
            Class<?> providerClass = Class.forName("com.huawei.security.keystore.HwUniversalKeyStoreProvider");
            Method method = providerClass.getMethod("install");
            method.setAccessible(true);
            method.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new KfsException("install HwKeyStore fail:" + e.getMessage());
        }
    }
}
