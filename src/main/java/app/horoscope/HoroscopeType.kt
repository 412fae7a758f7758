package app.horoscope

/** The horoscope periods; HoroscopeFragment's type argument is the ordinal (DAILY, the default, is 0). */
enum class HoroscopeType {
    DAILY, WEEKELY, MONTHLY, YEARLY
}
