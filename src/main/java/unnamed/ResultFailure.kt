package unnamed

/**
 * The failed result of a caught call under the name ScreenLambdas and CaseDispatchLambda build it:
 * a Failure, so that Result.exceptionOrNull gives its exception back.
 */
class ResultFailure(exception: Throwable) : Failure(exception)
