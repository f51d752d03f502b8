// Stand-in for the archive framework's MetadataDisplayInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

/**
 * Shows the result of a metadata query in the answer to a request.
 */
public interface MetadataDisplayInterface {

    /**
     * Writes the answer.
     */
    void show() throws IOException;

}
