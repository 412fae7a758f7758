/*
 * Four muhurth categories, each constant paired with a display label returned by getValue; the
 * constant names use underscores and lower case.
 */
package app.evtetor;

public enum MuhurthCategory {
    vehicle_purchase("Vehicle Purchase"),
    property_ourchase("Property Purchase"),
    grih_pravesh("Grih Pravesh"),
    marriage_muhurth("Marriage Muhurth");

    String value;

    MuhurthCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
