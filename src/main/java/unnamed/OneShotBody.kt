package unnamed

/**
 * Marks a request body that can be written only once.
 */
interface OneShotBody
