// Stand-in for the archive framework's DataDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows the locations of the retrieved files in the answer to a request.
 */
public interface DataDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
