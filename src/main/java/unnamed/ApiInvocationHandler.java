/*
 * Forwards each call on a dynamic proxy to a service that Retrofit builds for the called method's
 * declaring interface; the service is made on the first call and kept for later calls.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.Retrofit;

/**
 * Hands each call on the service proxy to the service Retrofit makes for the same interface.
 */
public final class ApiInvocationHandler implements InvocationHandler {
    private final Retrofit retrofit;
    private volatile Object service;

    public ApiInvocationHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (service == null) {
            service = retrofit.create(method.getDeclaringClass());
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Rethrows the service's own exception instead of the reflection wrapper around it.
            throw e.getCause();
        }
    }
}
