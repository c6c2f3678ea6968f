package unnamed;

/**
 * Stands for the unknown marker interface of MapViewSet; it has no members.
 */
public interface MapSetView {
}
