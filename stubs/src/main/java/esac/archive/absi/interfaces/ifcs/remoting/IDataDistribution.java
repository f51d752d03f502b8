// Stand-in for the archive framework's data-distribution interface (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The archive server's data distribution: what the host servlets call on it.
 */
public interface IDataDistribution extends Remote {

    /**
     * Gives the locations from which the requested files are downloaded at once.
     */
    RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean, UserTO userTO)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException;

}
