package unnamed;

/**
 * Stands for compose-animation's AndroidFlingSpline.FlingResult (a final class), which
 * EasingTables.createEasing builds: the distance and velocity coefficients.
 */
public final class EasingCurve {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public EasingCurve(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }
}
