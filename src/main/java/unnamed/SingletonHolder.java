/*
 * Lazily builds one ComponentHolder from the application held by the provider. It uses
 * double-checked locking: a volatile read first, then a second check inside the lock, so
 * concurrent callers create the holder only once.
 */
package unnamed;

import com.velsano.tv.MyApp;

public final class SingletonHolder implements InstanceProvider {
    public volatile ComponentHolder instance;
    public final Object lock;
    public final PathBuilder provider;

    public SingletonHolder(PathBuilder provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (this.instance == null) {
            synchronized (this.lock) {
                if (this.instance == null) {
                    MyApp ctx = (MyApp) this.provider.application;
                    AppModule module = new AppModule(ctx, (byte) 0);
                    this.instance = new ComponentHolder(module);
                }
            }
        }
        return this.instance;
    }

    {
        // The lock is created in an instance initializer, which runs before the constructor body,
        // so it exists before get can be called.
        Object obj = new Object();
        this.lock = obj;
    }
}
