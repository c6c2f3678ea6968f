package unnamed

/**
 * One entry of a timeline (programme guide) row: its start and end in epoch milliseconds, and its
 * label. SelectableItemContent shows it as active while a position lies in [start, end).
 */
class SelectableItem(
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val label: String,
)
