/*
 * Declares the UFA server's remote query-manager calls on top of the inherited doExecuteQuery and
 * doLogin. It adds three maintenance commands, a plot query and nine ingestion calls. Every event
 * ingestion call takes an event transfer object, the data file it came with (a DataFileTO or an
 * ExpandedDataFileTO) and a boxed published flag. Every method here declares only RemoteException,
 * while the inherited doExecuteQuery also declares RemoteServiceException and
 * AuthorizationException.
 */
package esac.archive.ufa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IQueryManager;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ufa.common.model.transferobjects.DataFileTO;
import esac.archive.ufa.common.model.transferobjects.ExpandedDataFileTO;
import esac.archive.ufa.common.model.transferobjects.UfaFileTO;
import esac.archive.ufa.common.model.transferobjects.cospin.CospinEventTO;
import esac.archive.ufa.common.model.transferobjects.dust.DustEventTO;
import esac.archive.ufa.common.model.transferobjects.epac.EpacEventTO;
import esac.archive.ufa.common.model.transferobjects.grb.GrbRealTimeEventTO;
import esac.archive.ufa.common.model.transferobjects.hiscale.HiscaleEventTO;
import esac.archive.ufa.common.model.transferobjects.swics.SwicsEventTO;
import esac.archive.ufa.common.model.transferobjects.vhmfgm.VhmFgmEventTO;

import java.rmi.RemoteException;

/**
 * The UFA archive server's query manager: the framework's queries and logins, plus UFA plot
 * queries, maintenance commands and the ingestion of UFA events and files.
 */
public interface IQueryManagerUfa extends IQueryManager {

    void doChangeLoggingLevelCommand(String loggingLevel) throws RemoteException;

    /**
     * Takes no user and no arguments, so a caller can check the remote link before any login.
     */
    int doTestRmiConnection() throws RemoteException;

    void doRestartQueryManagerCache() throws RemoteException;

    /**
     * Takes the same QueryBean and UserTO as doExecuteQuery, but it returns ResultBean rather than
     * IResultBean.
     */
    ResultBean doExecutePlotQuery(QueryBean queryBean, UserTO userTO) throws RemoteException;

    /**
     * COSPIN has two ingestion calls. This one pairs the event with an ExpandedDataFileTO, while
     * doIngestCospinPhaEvent pairs it with a DataFileTO. published is a Boolean, so null can be
     * passed.
     */
    void doIngestCospinEvent(CospinEventTO cospinEvent, ExpandedDataFileTO expandedDataFile,
            Boolean published) throws RemoteException;

    void doIngestCospinPhaEvent(CospinEventTO cospinEvent, DataFileTO dataFile, Boolean published)
            throws RemoteException;

    /**
     * Dust events, like COSPIN PHA events, come with a plain DataFileTO, while the other event
     * calls take an ExpandedDataFileTO.
     */
    void doIngestDustEvent(DustEventTO dustEvent, DataFileTO dataFile, Boolean published)
            throws RemoteException;

    void doIngestEpacEvent(EpacEventTO epacEvent, ExpandedDataFileTO expandedDataFile,
            Boolean published) throws RemoteException;

    void doIngestSwicsEvent(SwicsEventTO swicsEvent, ExpandedDataFileTO expandedDataFile,
            Boolean published) throws RemoteException;

    /**
     * This is the only ingestion call that takes no data file argument besides the UfaFileTO.
     */
    void doIngestUfaFile(UfaFileTO ufaFile, Boolean published) throws RemoteException;

    void doIngestGrbRealTimeEvent(GrbRealTimeEventTO grbRealTimeEvent,
            ExpandedDataFileTO expandedDataFile, Boolean published) throws RemoteException;

    void doIngestHiscaleEvent(HiscaleEventTO hiscaleEvent, ExpandedDataFileTO expandedDataFile,
            Boolean published) throws RemoteException;

    void doIngestVhmFgmEvent(VhmFgmEventTO vhmFgmEvent, ExpandedDataFileTO expandedDataFile,
            Boolean published) throws RemoteException;

}
