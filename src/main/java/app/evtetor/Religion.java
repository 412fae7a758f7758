/*
 * Festival origin types; loadFestival matches each JSON "type" string against these constant names
 * exactly.
 */
package app.evtetor;

public enum Religion {
    hindu("hindu"),
    Christan("Christan"),
    Islam("Islam"),Govnt("Govnt");

    String value;

    Religion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
