// Stand-in for the archive framework's CredentialsErrorDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows why a login failed in the answer to a request.
 */
public interface CredentialsErrorDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
