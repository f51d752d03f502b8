/*
 * Implements IDataDistributionUfa without contacting any service: each call logs its entry and
 * returns a fixed result. Asynchronous download returns a constant request id. Direct download
 * returns a result bean holding one fixed file URL. Postcard queries return that URL once per
 * retrieval element, and size queries return a constant. The methods share only the static logger,
 * so they can be called in any order and no call changes what a later one returns.
 */
package esac.archive.ufa.sl.web.service.mock;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ufa.ifsd.model.actions.IDataDistributionUfa;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DataDistributionUfaMockImpl implements
	IDataDistributionUfa {

    /**
     * Static logger shared by all methods; every method except doDeleteRetrieval writes one info
     * line on entry, which is the only record these calls leave.
     */
    private static Logger logger = Logger
	    .getLogger(DataDistributionUfaMockImpl.class);

    @Override
    public String doAsynchronousDownload(RetrievalBean retrievalBean,
	    UserTO userTO) throws RemoteServiceException,
	    QuotaExceededException, AuthorizationException, RemoteException {

	logger
		.info("Into DataDistributionUfaMockImpl.doAsynchronousDownload()");

	// Returns the same identifier on every call, whatever the retrieval bean or user.
	return "junit37264";
    }

    @Override
    public RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean,
	    UserTO userTO) throws RemoteServiceException,
	    QuotaExceededException, AuthorizationException, RemoteException {
	logger
		.info("Into DataDistributionUfaMockImpl.doDirectDownload()");

	RetrievalResultbean retrievalResultbean = new RetrievalResultbean(0);
	List<URL> inputDataLocationsArray = new ArrayList<URL>();

	try {
	    // The literal uses the http protocol and is well formed, so the catch is not reached and
	    // the result always holds exactly one location.
	    inputDataLocationsArray.add(new URL(
		    "http://data.archive.example/ftp_public/junit95177/1995/22000002.fts"));
	} catch (MalformedURLException e) {
	    e.printStackTrace();
	}

	retrievalResultbean
		.setDataLocationsArray(inputDataLocationsArray);
	return retrievalResultbean;
    }

    @Override
    public RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean,
	    UserTO userTO) throws RemoteServiceException,
	    QuotaExceededException, AuthorizationException, RemoteException {

	logger
		.info("Into DataDistributionUfaMockImpl.doQueryPostcards()");

	List<URL> inputDataLocationsArray = new ArrayList<URL>();
	// Only the element count is read from the request, so a null bean or element set fails here
	// with a NullPointerException. An empty set yields an empty location list; three elements
	// yield three identical URLs.
	int numberOfRetrievals = retrievalBean.getRetrievalElementSet().size();

	try {
	    for(int i=0;i<numberOfRetrievals;i++){
		inputDataLocationsArray.add(new URL(
			    "http://data.archive.example/ftp_public/junit95177/1995/22000002.fts"));
	    }
	} catch (MalformedURLException e) {
	    e.printStackTrace();
	}

	RetrievalResultbean retrievalResultbean = new RetrievalResultbean(0);
	retrievalResultbean.setDataLocationsArray(inputDataLocationsArray);
	return retrievalResultbean;
    }

    @Override
    public float doQuerySize(RetrievalBean retrievalBean, UserTO userTO)
	    throws RemoteServiceException, QuotaExceededException,
	    AuthorizationException, RemoteException {
	logger
		.info("Into DataDistributionUfaMockImpl.doQuerySize()");

	// Constant for any input, so callers see the same size for every request.
	return 666.f;
    }

	@Override
	public void doChangeLoggingLevelCommand(String loggingLevel)
			throws RemoteException {
		// Only logs; the requested level is not applied to the logger.
		logger.info("Into DataDistributionUfaMockImpl.doChangeLoggingLevelCommand()");

	}

	@Override
	public Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean)
			throws RemoteServiceException, RemoteException {
		return null;
	}

}
