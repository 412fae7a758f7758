package app.calendar.listeners

/** Implemented by the host of DayDetailFragment, which casts its context to it. */
interface DayActionListener
