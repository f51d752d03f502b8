package esac.archive.ufa.common.model.transferobjects.hiscale;

/**
 * A HI-SCALE event, as ingested.
 */
public class HiscaleEventTO {
}
