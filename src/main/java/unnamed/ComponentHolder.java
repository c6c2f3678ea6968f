package unnamed;

/**
 * The name SingletonHolder gives ServiceComponent.
 */
public final class ComponentHolder extends ServiceComponent {
    public ComponentHolder(AppModule module) {
        super(module);
    }
}
