/*
 * The twelve signs in order, each with an English transliteration, a native-script name and a
 * zero-based index from 0 for Mesha to 11 for Meena.
 */
package app.evtetor;

public enum ZodiacSign {
    Mesha("Mesha", "ಮೇಷ", 0),           // Aries
    Vrishabha("Vrishabha", "ವೃಷಭ", 1),    // Taurus
    Mithuna("Mithuna", "ಮಿಥುನ", 2),       // Gemini
    Karkataka("Karkataka", "ಕರ್ಕಾಟಕ", 3), // Cancer
    Simha("Simha", "ಸಿಂಹ", 4),           // Leo
    Kanya("Kanya", "ಕನ್ಯಾ", 5),           // Virgo
    Thula("Thula", "ತುಲಾ", 6),           // Libra
    Vrishchika("Vrishchika", "ವೃಶ್ಚಿಕ", 7), // Scorpio
    Dhanu("Dhanu", "ಧನು", 8),             // Sagittarius
    Makara("Makara", "ಮಕರ", 9),           // Capricorn
    Kumba("Kumba", "ಕುಂಭ", 10),           // Aquarius
    Meena("Meena", "ಮೀನ", 11);            // Pisces

    private String localeName, englishName;
    private final int index;

    /**
     * The first argument is stored as the English name and the second as the native-script one, so
     * argument order matters when adding constants.
     */
    ZodiacSign(String name, String localName, int index) {
        this.localeName = localName;
        this.englishName = name;
        this.index = index;
    }

    /**
     * Returns the native-script name, while getLocaleEnglish returns the transliteration.
     */
    public String getLocale() {
        return this.localeName;
    }

    public String getLocaleEnglish() {
        return this.englishName;
    }

    /**
     * Returns the explicit index, which equals ordinal() for every constant as listed but does not
     * shift if the constants are reordered.
     */
    public int value() {
        return index;
    }
}
