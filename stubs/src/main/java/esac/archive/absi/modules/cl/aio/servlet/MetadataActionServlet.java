// Stand-in for the archive framework's metadata servlet (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs a metadata query on the archive server and shows the result of RESOURCE_CLASS in the
 * RETURN_TYPE format through the project's metadata display.
 */
public class MetadataActionServlet extends AioServlet {

    /** Required per Java API best practice. */
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String returnType = request.getParameter("RETURN_TYPE");
        try {
            IResultBean resultBean = this.factory.getServer().getQueryManager()
                    .doExecuteQuery(new QueryBean(), getUser(request));
            this.factory.getMetadataDisplay(request, response, new DataContainer(
                    request.getParameter("RESOURCE_CLASS"), returnType, resultBean, false)).show();
        } catch (Exception e) {
            this.factory.getMetadataErrorDisplay(request, response, e, returnType).show();
        }
    }

}
