// Stand-in for the archive framework's RetrievalResultbean (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.retrievalresultbean;

import java.net.URL;
import java.util.List;

/**
 * The answer to a retrieval: the locations the requested files are downloaded from.
 */
public class RetrievalResultbean {

    /** The locations of the requested files. */
    private List<URL> dataLocationsArray;

    /**
     * @param requestNumber
     *            The number of the retrieval request (not kept by this stand-in).
     */
    public RetrievalResultbean(int requestNumber) {
    }

    public List<URL> getDataLocationsArray() {
        return this.dataLocationsArray;
    }

    public void setDataLocationsArray(List<URL> dataLocationsArray) {
        this.dataLocationsArray = dataLocationsArray;
    }

}
