/*
 * Lazily created shared instance, plus a static counter starting at 1 that exists without any
 * instance.
 */
package app.evtetor;

public class SessionHolder {

    private static SessionHolder instance = null;

    public static int counter=1;


    public SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

}
