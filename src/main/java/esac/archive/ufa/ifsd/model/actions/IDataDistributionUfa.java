/*
 * Declares the UFA server's remote data-distribution calls on top of the inherited
 * doDirectDownload. UfaServiceMock hands it out through getDataDistribution. The three retrieval
 * calls take the same RetrievalBean and UserTO as doDirectDownload and declare the same four
 * exceptions. The two maintenance calls take no user.
 */
package esac.archive.ufa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IDataDistribution;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.RemoteException;

/**
 * The UFA archive server's data distribution: the framework's direct downloads, plus asynchronous
 * downloads, postcards, sizes and maintenance commands.
 */
public interface IDataDistributionUfa extends IDataDistribution {

    /**
     * Unlike doDirectDownload, this gives back a String rather than a RetrievalResultbean.
     */
    String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO userTO)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException;

    RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean, UserTO userTO)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException;

    /**
     * The size comes back as a float, and this interface fixes no unit for it.
     */
    float doQuerySize(RetrievalBean retrievalBean, UserTO userTO)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException;

    /**
     * IQueryManagerUfa declares the same signature, and in UfaServiceMock the query manager is a
     * separate object.
     */
    void doChangeLoggingLevelCommand(String loggingLevel) throws RemoteException;

    /**
     * Takes a RetrievalResultbean of the kind doQueryPostcards returns. Its boxed Integer result
     * can carry null, unlike the int of doTestRmiConnection.
     */
    Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean)
            throws RemoteServiceException, RemoteException;

}
