/*
 * Implements IQueryManagerUfa with fixed responses and no persistence. doExecuteQuery builds a
 * ResultBean of two SWICS main-charge-state events that carry identical measurements and differ
 * only in oid and clock-based start time, plus pagination that covers both. doExecuteTwoStepsQuery
 * delegates to it. Login echoes the user, and the request-number and RMI-test methods return
 * constants. The ingest and cache methods only log. The static logger is the only shared state, so
 * no call order is needed and ingesting never changes later query results.
 */
package esac.archive.ufa.sl.web.service.mock;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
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
import esac.archive.ufa.common.model.transferobjects.swics.SwicsMainCsEventTO;
import esac.archive.ufa.common.model.transferobjects.vhmfgm.VhmFgmEventTO;
import esac.archive.ufa.ifsd.model.actions.IQueryManagerUfa;

import java.rmi.RemoteException;
import java.util.Date;

import org.apache.log4j.Logger;

public class QueryManagerUfaMockImpl implements IQueryManagerUfa {

    /**
     * One logger for the class; each method writes a single info line naming itself before doing
     * anything else.
     */
    private static Logger logger = Logger
	    .getLogger(QueryManagerUfaMockImpl.class);

    @Override
    public void doChangeLoggingLevelCommand(String loggingLevel)
	    throws RemoteException {
	logger.info("Into QueryManagerUfaMockImpl.doChangeLoggingLevelCommand()");
    }

    /**
     * Both arguments are ignored: every call builds a new ResultBean with the same two items, so
     * callers can mutate the result without affecting later calls.
     */
    public ResultBean doExecuteQuery(QueryBean queryBean, UserTO userTO)
	    throws RemoteException, RemoteServiceException,
	    AuthorizationException {

	logger.info("Into QueryManagerUfaMockImpl.doExecuteQuery()");

	ResultBean result = new ResultBean();

	// Only the fields set below are populated on each item; any other property keeps the transfer
	// object's default.
	SwicsMainCsEventTO firstResultBeanItem = new SwicsMainCsEventTO();
	firstResultBeanItem.setSwicsMainCsEventOid(44850);
	firstResultBeanItem.setInstrument("SWICS");
	firstResultBeanItem.setObservingMode("Heavy ion main charge states");
	// The start time is taken from the clock at build time, so it changes between calls and can
	// differ slightly between the two items.
	firstResultBeanItem.setStartTime(new Date());

	firstResultBeanItem.setDensAlpha(0.0);
	firstResultBeanItem.setVelAlpha(384.4);
	firstResultBeanItem.setTempAlpha(1.327E4);
	firstResultBeanItem.setDensC6(0.653);
	firstResultBeanItem.setVelC6(408.7);
	firstResultBeanItem.setTempC6(1.526E5);
	firstResultBeanItem.setDensO6(1.0);

	result.addItem(firstResultBeanItem);

	SwicsMainCsEventTO secondResultBeanItem = new SwicsMainCsEventTO();
	// The oid is one greater than the first item's; apart from the start time, this is the only
	// field that distinguishes the two items.
	secondResultBeanItem.setSwicsMainCsEventOid(44851);
	secondResultBeanItem.setInstrument("SWICS");
	secondResultBeanItem.setObservingMode("Heavy ion main charge states");
	secondResultBeanItem.setStartTime(new Date());

	secondResultBeanItem.setDensAlpha(0.0);
	secondResultBeanItem.setVelAlpha(384.4);
	secondResultBeanItem.setTempAlpha(1.327E4);
	secondResultBeanItem.setDensC6(0.653);
	secondResultBeanItem.setVelC6(408.7);
	secondResultBeanItem.setTempC6(1.526E5);
	secondResultBeanItem.setDensO6(1.0);

	result.addItem(secondResultBeanItem);

	// Built from the item count after both addItem calls, so it must stay below them. With two
	// items, the call is PaginationRB(2, 1, 2). Adding a third item would make it PaginationRB(3,
	// 1, 3) with no other change.
	IPaginationRB paginationRB = new PaginationRB(result.size(), 1, result
	    .size());

	// Pagination is attached last, so the returned bean is complete before any caller sees it.
	result.setPaginationRB(paginationRB);

	return result;

    }

    public ResultBean doExecuteTwoStepsQuery(QueryBean queryBean,
	    IEntity firstStepResult, UserTO userTO) throws RemoteException,
	    RemoteServiceException, AuthorizationException {

	logger.info("Into QueryManagerUfaMockImpl.doExecuteTwoStepsQuery()");

	// The first step result is ignored; the plain query is run instead

	return doExecuteQuery(queryBean, userTO);
    }

    public Integer doGetRequestNumber() throws RemoteException,
	    RemoteServiceException {

	logger.info("Into QueryManagerUfaMockImpl.doGetRequestNumber()");

	// Every call returns the same number, so callers can't use it to tell requests apart.
	return 666;
    }

	@Override
	public int doTestRmiConnection() throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doTestRmiConnection()");

		// Reports zero on every call and throws nothing beyond what the signature declares.
		return 0;

	}

	public UserTO doLogin(UserTO userTO) throws InvalidPasswordException,
			UnknownUserException, RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doLogin()");

		// Returns the same object it received without any credential check, so the declared
		// password and unknown-user exceptions are never thrown here.
		return userTO;

	}

	@Override
	public void doRestartQueryManagerCache() throws RemoteException {

		// Only logs; no cache exists here to restart.
		logger.info("Into QueryManagerUfaMockImpl.doRestartQueryManagerCache()");

	}

	@Override
	public ResultBean doExecutePlotQuery(QueryBean queryBean, UserTO userTO)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doExecutePlotQuery()");

		return null;
	}

	/**
	 * Like the other ingest methods below, this one discards all its arguments, including the
	 * published flag. Nothing is stored, so doExecuteQuery returns the same two items after any
	 * ingest.
	 */
	@Override
	public void doIngestCospinEvent(CospinEventTO cospinEvent,
			ExpandedDataFileTO expandedDataFile, Boolean published)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestCospinEvent()");

	}

	@Override
	public void doIngestCospinPhaEvent(CospinEventTO cospinEvent,
			DataFileTO dataFile, Boolean published) throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestCospinPhaEvent()");


	}

	@Override
	public void doIngestDustEvent(DustEventTO dustEvent, DataFileTO dataFile,
			Boolean published) throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestDustEvent()");


	}

	@Override
	public void doIngestEpacEvent(EpacEventTO epacEvent,
			ExpandedDataFileTO expandedDataFile, Boolean published)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestEpacEvent()");


	}

	@Override
	public void doIngestSwicsEvent(SwicsEventTO swicsEvent,
			ExpandedDataFileTO expandedDataFile, Boolean published)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestSwicsEvent()");


	}

	@Override
	public void doIngestUfaFile(UfaFileTO ufaFile, Boolean published)
			throws RemoteException {

		// Discards the file and flag; nothing is recorded apart from the log line.
		logger.info("Into QueryManagerUfaMockImpl.doIngestUfaFile()");

	}

	@Override
	public void doIngestGrbRealTimeEvent(GrbRealTimeEventTO grbRealTimeEvent, ExpandedDataFileTO expandedDataFile,
			Boolean published) throws RemoteException {

		// Logs only, leaving the event and data file untouched.
		logger.info("Into QueryManagerUfaMockImpl.doIngestGrbRealTimeEvent()");

	}

	@Override
	public void doIngestHiscaleEvent(HiscaleEventTO hiscaleEvent, ExpandedDataFileTO expandedDataFile, Boolean published)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestHiscaleEvent()");
	}

	@Override
	public void doIngestVhmFgmEvent(VhmFgmEventTO vhmFgmEvent, ExpandedDataFileTO expandedDataFile, Boolean published)
			throws RemoteException {

		logger.info("Into QueryManagerUfaMockImpl.doIngestVhmFgmEvent()");
	}

}
