// Stand-in for the archive framework's host servlets' base (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Base of the host servlets: reads the environment that the context-param jsp.properties names
 * and creates the ProjectClassesFactory that the environment names.
 */
public abstract class AioServlet extends HttpServlet {

    /** Required per Java API best practice. */
    private static final long serialVersionUID = 1L;

    /** The project's factory. */
    protected ProjectClassesFactory factory;

    @Override
    public void init() throws ServletException {
        try {
            EnvironmentDefs.load(this.getServletContext().getInitParameter("jsp.properties"));
            this.factory = (ProjectClassesFactory) Class.forName(
                    EnvironmentDefs.getPROJECTCLASSESFACTORY()).newInstance();
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    /**
     * @return The user that the request's USERNAME and PASSWORD name.
     */
    protected static UserTO getUser(HttpServletRequest request) {
        return new UserTO(request.getParameter("USERNAME"), request.getParameter("PASSWORD"));
    }

}
