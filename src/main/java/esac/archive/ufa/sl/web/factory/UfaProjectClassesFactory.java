package esac.archive.ufa.sl.web.factory;

import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.ufa.sl.web.view.UFAMetadataDisplay;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The UFA project's classes for the archive framework: the UFA metadata display, and the
 * framework's server and other displays.
 */
public class UfaProjectClassesFactory extends ProjectClassesFactory {

    /**
     * Only the metadata display is overridden; the server and the other displays come from
     * ProjectClassesFactory. Each call builds a new display.
     */
    @Override
    public MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request,
            HttpServletResponse response, DataContainer dataContainer) {

        return new UFAMetadataDisplay(request, response, dataContainer);
    }

}
