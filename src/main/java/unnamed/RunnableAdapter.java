/*
 * Adapts a RunTarget to RunAction; run only null-checks target.
 */
package unnamed;

public final class RunnableAdapter implements RunAction {
    public final RunTarget target;
	
    public RunnableAdapter(RunTarget target) {
        this.target = target;
    }
	
    @Override
	public final void run() {
        target.getClass();
    }
}
