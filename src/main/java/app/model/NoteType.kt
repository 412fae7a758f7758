package app.model

/** What a list row shows, which decides the row layout of the shared adapters. */
enum class NoteType {
    DAY, NOTES, MONTH, SHUBHMUHURATH_CALENDAR, SHUBHMUHURATH_GENERIC
}
