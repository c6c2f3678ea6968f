package unnamed

/**
 * How to allow installs from unknown sources on one make of TV: the make's name and the steps.
 */
data class DeviceGuide(val brand: String, val steps: List<String>)
