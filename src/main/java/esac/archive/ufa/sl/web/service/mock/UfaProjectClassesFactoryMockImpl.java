/*
 * Supplies the web layer's ProjectClassesFactory with a mock archive server while reusing the UFA
 * display and retrieval-bean components. getServer returns UfaServiceMock.getInstance(). Every
 * other method passes its arguments unchanged to a UfaProjectClassesFactory created when this
 * factory is constructed. Only the backend is substituted: rendering, error pages and
 * retrieval-bean construction behave exactly as they do through UfaProjectClassesFactory.
 */
package esac.archive.ufa.sl.web.service.mock;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ufa.sl.web.factory.UfaProjectClassesFactory;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UfaProjectClassesFactoryMockImpl extends ProjectClassesFactory {

    /**
     * Created with this factory and held for its lifetime; all delegating methods use this one
     * instance, so any state it keeps carries across calls.
     */
    UfaProjectClassesFactory ufaProjectClassesFactory =
	    new UfaProjectClassesFactory();

    /**
     * @return mock archive service.
     */
    @Override
    public final IArchiveService getServer() {
	// Declared final, so a subclass can't route requests back to a real server; archive calls made
	// through this factory reach UfaServiceMock.
	return UfaServiceMock.getInstance();
    }

    public CredentialsDisplayInterface getCredentialsDisplay(
	    HttpServletRequest request, HttpServletResponse response,
	    UserTO userTO) {

	// No argument is checked or changed here, so null request, response or user handling is
	// whatever the UFA factory does.
	return ufaProjectClassesFactory
		.getCredentialsDisplay(request, response, userTO);
    }

    public CredentialsErrorDisplayInterface getCredentialsErrorDisplay(
	    HttpServletRequest request, HttpServletResponse response,
	    Exception e) {

	// The exception is forwarded as given, so the error display sees the original cause and
	// message.
	return ufaProjectClassesFactory.getCredentialsErrorDisplay(
		request, response, e);
    }

    public DataRequestErrorDisplayInterface getDataErrorDisplay(
	    HttpServlet servlet, HttpServletRequest request,
	    HttpServletResponse response, Exception e) {

	// The servlet is passed through as well, the only delegate call here that needs it.
	return ufaProjectClassesFactory.getDataErrorDisplay(
		servlet, request, response, e);

    }

    public MetadataDisplayInterface getMetadataDisplay(
	    HttpServletRequest request, HttpServletResponse response,
	    DataContainer dataContainer) {

	return ufaProjectClassesFactory.getMetadataDisplay(request,
		response, dataContainer);

    }

    public MetadataErrorDisplayInterface getMetadataErrorDisplay(
	    HttpServletRequest request, HttpServletResponse response,
	    Exception e, String format) {

	// The format string reaches the UFA factory unchanged, which chooses the error output for it.
	return ufaProjectClassesFactory.getMetadataErrorDisplay(
		request, response, e, format);

    }

    public RetrievalBeanFactoryInterface getRetrievalBeanFactory() {

	// Retrieval beans come from the UFA factory, so requests reaching the mock server have the
	// same shape as those built by UfaProjectClassesFactory.
	return ufaProjectClassesFactory.getRetrievalBeanFactory();
    }

    public DataDisplayInterface getDataDisplay(UserTO userTO,
	    HttpServletRequest request, HttpServletResponse response,
	    RetrievalResultbean retrievalResultBean) {

	// Argument order matches the delegate's signature, with the user first, then request, response
	// and result bean.
	return ufaProjectClassesFactory.getDataDisplay(userTO, request,
		response, retrievalResultBean);

    }

}
