/*
 * Holds constant LEVEL 0; class loading also obtains this class's Logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class DebugLogConstants {
    public static final int LEVEL;

    static {
        LEVEL = 0;
        Logger.getLogger(DebugLogConstants.class.getName());
    }
}
