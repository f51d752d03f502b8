// Stand-in for the archive framework's ProjectClassesFactory (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.io.IOException;
import java.net.URL;
import java.rmi.Naming;
import java.util.Collections;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The project's classes as the host servlets get them: the archive server and the displays that
 * write each answer. A project supplies its metadata display; the other displays are plain text.
 */
public abstract class ProjectClassesFactory {

    /**
     * @return The archive server, looked up over RMI at the environment's SERVERURL.
     */
    public IArchiveService getServer() throws Exception {
        return (IArchiveService) Naming.lookup(EnvironmentDefs.getSERVERURL());
    }

    public abstract MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request,
            HttpServletResponse response, DataContainer dataContainer);

    public MetadataErrorDisplayInterface getMetadataErrorDisplay(HttpServletRequest request,
            final HttpServletResponse response, final Exception e, String format) {
        return () -> write(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
    }

    public CredentialsDisplayInterface getCredentialsDisplay(HttpServletRequest request,
            final HttpServletResponse response, final UserTO userTO) {
        return () -> write(response, HttpServletResponse.SC_OK, userTO.getUserName());
    }

    public CredentialsErrorDisplayInterface getCredentialsErrorDisplay(HttpServletRequest request,
            final HttpServletResponse response, final Exception e) {
        return () -> write(response, HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
    }

    /**
     * @return A factory that makes the retrieval of the file that FILE_PATH and FILE_NAME name.
     */
    public RetrievalBeanFactoryInterface getRetrievalBeanFactory() {
        return request -> new RetrievalBean(Collections.singleton(
                request.getParameter("FILE_PATH") + "/" + request.getParameter("FILE_NAME")));
    }

    /**
     * @return A display that writes the data locations, one a line.
     */
    public DataDisplayInterface getDataDisplay(UserTO userTO, HttpServletRequest request,
            final HttpServletResponse response, final RetrievalResultbean retrievalResultBean) {
        return () -> {
            StringBuilder locations = new StringBuilder();
            for (URL location : retrievalResultBean.getDataLocationsArray()) {
                locations.append(location).append('\n');
            }
            write(response, HttpServletResponse.SC_OK, locations);
        };
    }

    public DataRequestErrorDisplayInterface getDataErrorDisplay(HttpServlet servlet,
            HttpServletRequest request, final HttpServletResponse response, final Exception e) {
        return () -> write(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
    }

    /**
     * Writes a plain-text answer with the given status.
     */
    private static void write(HttpServletResponse response, int status, Object text) throws IOException {
        response.setStatus(status);
        response.setContentType("text/plain");
        response.getWriter().print(text);
    }

}
