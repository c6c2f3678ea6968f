package unnamed

/**
 * A backend answer with a non-zero code, for example 4001 when a search needs verification.
 */
class ApiException(val code: Int, message: String) : Exception(message)
