// Stand-in for the archive framework's RetrievalBeanFactoryInterface (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.interfaces;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import javax.servlet.http.HttpServletRequest;

/**
 * Makes the retrieval that a request asks for.
 */
public interface RetrievalBeanFactoryInterface {

    /**
     * @return The retrieval of the files that the request names.
     */
    RetrievalBean createRetrievalBean(HttpServletRequest request);

}
