// Stand-in for the archive framework's data retrieval servlet (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Retrieves the file that FILE_PATH and FILE_NAME name and shows where it is downloaded from.
 */
public class DataActionServlet extends AioServlet {

    /** Required per Java API best practice. */
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            UserTO userTO = getUser(request);
            RetrievalBean retrievalBean = this.factory.getRetrievalBeanFactory().createRetrievalBean(request);
            RetrievalResultbean result = this.factory.getServer().getDataDistribution()
                    .doDirectDownload(retrievalBean, userTO);
            this.factory.getDataDisplay(userTO, request, response, result).show();
        } catch (Exception e) {
            this.factory.getDataErrorDisplay(this, request, response, e).show();
        }
    }

}
