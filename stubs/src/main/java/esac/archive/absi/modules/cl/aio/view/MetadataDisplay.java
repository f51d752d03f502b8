// Stand-in for the archive framework's MetadataDisplay (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of a project's metadata display: the request, the answer, its writer and the result to show.
 */
public abstract class MetadataDisplay implements MetadataDisplayInterface {

    /** The request being answered. */
    protected HttpServletRequest request;

    /** The answer. */
    protected HttpServletResponse response;

    /** The query result to show. */
    protected DataContainer dataContainerOutput;

    /** The writer of the answer's body. */
    protected PrintWriter printWriter;

    /**
     * @param request
     *            The request being answered.
     * @param response
     *            The answer.
     * @param dataContainerOutput
     *            The query result to show.
     */
    public MetadataDisplay(HttpServletRequest request, HttpServletResponse response,
            DataContainer dataContainerOutput) {
        this.request = request;
        this.response = response;
        this.dataContainerOutput = dataContainerOutput;
        try {
            this.printWriter = response.getWriter();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public abstract void show();

}
