// Stand-in for the archive framework's EnvironmentDefs (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The web layer's environment, read from the file that the context-param jsp.properties names
 * (java.util.Properties XML).
 */
public final class EnvironmentDefs {

    /** The environment's values by name. */
    private static final Properties PROPERTIES = new Properties();

    /**
     * This constructor makes the class not instantiable.
     */
    private EnvironmentDefs() {
    }

    /**
     * Reads the environment from a file, relative to the working folder unless absolute.
     */
    public static void load(String fileName) throws IOException {
        try (InputStream in = new FileInputStream(fileName)) {
            PROPERTIES.loadFromXML(in);
        }
    }

    /**
     * @return This server's own URL, the prefix of every link it writes.
     */
    public static String getPRODSERVERURL() {
        return PROPERTIES.getProperty("PRODSERVERURL");
    }

    /**
     * @return The RMI URL of the archive server.
     */
    public static String getSERVERURL() {
        return PROPERTIES.getProperty("SERVERURL");
    }

    /**
     * @return The name of the project's ProjectClassesFactory class.
     */
    public static String getPROJECTCLASSESFACTORY() {
        return PROPERTIES.getProperty("PROJECTCLASSESFACTORY");
    }

}
