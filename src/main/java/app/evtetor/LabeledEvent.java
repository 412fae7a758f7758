/*
 * Row model filled by two factories. ofFull sets the heading, subtitle, date, time and note and
 * marks the row active, while ofLabelOnly sets only a label and marks it inactive. Getters for
 * fields the chosen factory did not set return null, so callers should branch on isActive before
 * reading them.
 */
package app.evtetor;

public class LabeledEvent {

    private String heading;
    private String subtitle;
    private String label;
    private String date;
    private String time;
    private String note;
    private boolean active;

    public static LabeledEvent ofFull(String heading, String subtitle, String date, String time, String note) {
        LabeledEvent e = new LabeledEvent();
        e.subtitle = subtitle;
        e.heading = heading;
        e.date = date;
        e.time = time;
        e.note = note;
        e.active = true;
        return e;
    }

    public static LabeledEvent ofLabelOnly(String label) {
        LabeledEvent e = new LabeledEvent();
        e.label = label;
        e.active = false;
        return e;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNote() {
        return note;
    }

    public boolean isActive() {
        return active;
    }
}
