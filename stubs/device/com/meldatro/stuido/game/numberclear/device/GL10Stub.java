/*
 * Device stand-in for the tests: the GL10 that the renderer callbacks get. It answers a version
 * text and 0 or null to everything else.
 */
package com.meldatro.stuido.game.numberclear.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GL10Stub {

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("glGetString")) {
                    return "OpenGL ES 2.0";
                }
                Class<?> type = method.getReturnType();
                return type == int.class ? 0 : type == boolean.class ? false : null;
            }
        });
    }
}
