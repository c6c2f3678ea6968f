package unnamed

/**
 * The name the player's Kotlin code gives VideoItem (one class for IdentifiedItem, VideoItem and
 * the catalogue's Movie).
 */
typealias IdentifiedItem = VideoItem
