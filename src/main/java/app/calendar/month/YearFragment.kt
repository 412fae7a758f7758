/*
 * Base fragment whose subclasses must react when a year string is selected.
 */
package app.calendar.month

import androidx.fragment.app.Fragment

abstract class YearFragment : Fragment() {

    abstract fun onYearSelected(year: String)

}
