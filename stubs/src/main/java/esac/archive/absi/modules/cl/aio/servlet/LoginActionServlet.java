// Stand-in for the archive framework's login servlet (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logs in the user that USERNAME and PASSWORD name and shows who is logged in.
 */
public class LoginActionServlet extends AioServlet {

    /** Required per Java API best practice. */
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            UserTO userTO = this.factory.getServer().getQueryManager().doLogin(getUser(request));
            this.factory.getCredentialsDisplay(request, response, userTO).show();
        } catch (Exception e) {
            this.factory.getCredentialsErrorDisplay(request, response, e).show();
        }
    }

}
