package unnamed;

import androidx.media3.common.util.ConditionVariable;

/**
 * The code's name for media3's ConditionVariable.
 */
public class BlockingCondition extends ConditionVariable {
}
