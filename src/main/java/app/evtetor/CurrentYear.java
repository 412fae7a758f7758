/*
 * Holds the calendar year, read once when the class is first loaded.
 */
package app.evtetor;

import java.util.Calendar;

public class CurrentYear {
    public static int currentYear = Calendar.getInstance().get(Calendar.YEAR);
}
