// Stand-in for the archive framework's DataContainer (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.bean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;

/**
 * A query result with what the metadata display needs to write it.
 */
public class DataContainer {

    /** The resource class that was queried. */
    private final String resourceClass;

    /** The format asked for: VOTABLE, JSON or CSV. */
    private final String returnType;

    /** The query result. */
    private final IResultBean resultBean;

    /** True when the result is written as one of several pages. */
    private final boolean streamedFormat;

    /**
     * @param resourceClass
     *            The resource class that was queried.
     * @param returnType
     *            The format asked for.
     * @param resultBean
     *            The query result.
     * @param streamedFormat
     *            True when the result is written as one of several pages.
     */
    public DataContainer(String resourceClass, String returnType, IResultBean resultBean,
            boolean streamedFormat) {
        this.resourceClass = resourceClass;
        this.returnType = returnType;
        this.resultBean = resultBean;
        this.streamedFormat = streamedFormat;
    }

    public String getResourceClass() {
        return this.resourceClass;
    }

    public String getReturnType() {
        return this.returnType;
    }

    public IResultBean getResultBean() {
        return this.resultBean;
    }

    public boolean isStreamedFormat() {
        return this.streamedFormat;
    }

}
