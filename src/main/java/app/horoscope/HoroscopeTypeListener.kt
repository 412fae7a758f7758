package app.horoscope

/** Host of a HoroscopeFragment (its parent fragment): told of a tapped sign card. */
interface HoroscopeTypeListener {
    fun onHoroscopeTypeSelected(type: HoroscopeType, index: Int)
}
