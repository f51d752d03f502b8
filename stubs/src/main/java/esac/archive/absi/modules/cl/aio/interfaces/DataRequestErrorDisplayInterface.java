// Stand-in for the archive framework's DataRequestErrorDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows why a retrieval failed in the answer to a request.
 */
public interface DataRequestErrorDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
