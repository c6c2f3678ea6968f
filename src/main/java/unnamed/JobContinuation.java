/*
 * A continuation that stores the resume result and flags label, then calls task.execute(null,
 * false, this), so the task can read result and label back from this object.
 */
package unnamed;

public final class JobContinuation extends ContinuationBase {
    public Object result;
    public SavedValue saved;
    public int label;
    public final SuspendingTask task;

    public JobContinuation(SuspendingTask task, ContinuationBase completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call
        this.label |= 0x80000000;
        return this.task.execute(null, false, this);
    }
}
