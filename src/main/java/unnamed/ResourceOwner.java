package unnamed;

/**
 * Stands for the owner of a current Resource in DeferredTask case 2: the current resource, how
 * many releases it has counted, and what it does on each.
 */
public abstract class ResourceOwner {
    public Resource current;
    public int count;

    public abstract void onReleased();
}
