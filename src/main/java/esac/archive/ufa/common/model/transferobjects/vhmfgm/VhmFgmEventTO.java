package esac.archive.ufa.common.model.transferobjects.vhmfgm;

/**
 * A VHM/FGM event, as ingested.
 */
public class VhmFgmEventTO {
}
