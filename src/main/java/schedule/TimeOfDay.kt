package schedule

/**
 * The fixed delivery slots of the schedule screen, in the order of its first three time options.
 */
enum class TimeOfDay(private val hours: Int) {
    Morning(8),
    Afternoon(12),
    Evening(16);

    fun getHours(): Int = hours
}
