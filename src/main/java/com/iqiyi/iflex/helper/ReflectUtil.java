package com.iqiyi.iflex.helper;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls hidden framework methods.
 */
public class ReflectUtil {

    /**
     * Invokes the declared method of clazz on receiver (null for a static one). Returns its
     * result, or null when it cannot be found or throws; the failure is logged.
     */
    public static Object invoke(Class<?> clazz, String methodName, Object receiver, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Exception e) {
            Log.e("ReflectUtil", "invoke " + clazz.getName() + "." + methodName + " failed", e);
            return null;
        }
    }
}
