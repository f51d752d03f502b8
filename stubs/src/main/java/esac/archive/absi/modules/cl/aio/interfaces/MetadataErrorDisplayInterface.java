// Stand-in for the archive framework's MetadataErrorDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows why a metadata query failed in the answer to a request.
 */
public interface MetadataErrorDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
