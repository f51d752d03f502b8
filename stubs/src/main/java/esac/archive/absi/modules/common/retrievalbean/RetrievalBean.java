// Stand-in for the archive framework's RetrievalBean (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.retrievalbean;

import java.util.Set;

/**
 * A request for archive files: one element a requested file.
 */
public class RetrievalBean {

    /** The requested files, each as its path and name. */
    private final Set<String> retrievalElementSet;

    /**
     * @param retrievalElementSet
     *            The requested files, each as its path and name.
     */
    public RetrievalBean(Set<String> retrievalElementSet) {
        this.retrievalElementSet = retrievalElementSet;
    }

    public Set<String> getRetrievalElementSet() {
        return this.retrievalElementSet;
    }

}
