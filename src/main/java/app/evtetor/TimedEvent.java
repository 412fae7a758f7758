/*
 * Event row model with two factories. ofTimed sets a heading, subtitle and millisecond time and
 * sets hasTime, while ofUntimed sets a message and count and clears it. Callers should check
 * isHasTime first, because fields that were not set stay 0 or null.
 */
package app.evtetor;

public class TimedEvent {
    private String heading;
    private String subtitle;
    private String message;
    private long timeMillis;
    private int count;
    private boolean hasTime;

    public static TimedEvent ofTimed(String heading, String subtitle, long timeMillis) {
        TimedEvent e = new TimedEvent();
        e.heading = heading;
        e.subtitle = subtitle;
        e.timeMillis = timeMillis;
        e.hasTime = true;
        return e;
    }

    public static TimedEvent ofUntimed(String message, int count) {
        TimedEvent e = new TimedEvent();
        e.message = message;
        e.count   = count;
        e.hasTime = false;
        return e;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHasTime() {
        return hasTime;
    }
}
