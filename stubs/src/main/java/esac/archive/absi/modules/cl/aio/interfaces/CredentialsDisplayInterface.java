// Stand-in for the archive framework's CredentialsDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows the user who logged in in the answer to a request.
 */
public interface CredentialsDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
