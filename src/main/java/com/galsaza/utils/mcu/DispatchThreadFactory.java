/*
 * Singleton that builds a dispatch thread of a given class by reflection. It uses the first public
 * constructor that takes three parameters and passes it the device name, host and port. If that
 * call fails, the error is printed and the search stops. Null is returned in that case, and when
 * no such constructor exists.
 */
package com.galsaza.utils.mcu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public class DispatchThreadFactory {

    final static DispatchThreadFactory instance = new DispatchThreadFactory();

    public static DispatchThreadFactory getInstance() {
        return instance;
    }

    public MCUDispatchThread create(Class<? extends MCUDispatchThread> type, String deviceName, String host, int port) {
        Constructor<?>[] constructions = type.getConstructors();
        for (Constructor<?> construction : constructions) {
            Type[] types = construction.getGenericParameterTypes();
            // Only the parameter count is checked here; the argument types are matched only when
            // newInstance runs, with port boxed as an Integer.
            if (types.length != 3) {
                continue;
            }
            try {
                return (MCUDispatchThread) construction.newInstance(deviceName, host, port);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        }

        return null;
    }
}
