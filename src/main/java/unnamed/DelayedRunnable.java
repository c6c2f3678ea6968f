/*
 * Wraps a Runnable as a Delayed item that passes the delay to its superclass, forwards run to the
 * task, and appends the task to the superclass text in toString.
 */
package unnamed;

public final class DelayedRunnable extends Delayed {
    public final Runnable task;

    public DelayedRunnable(Runnable task, long delay) {
        super(delay);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
