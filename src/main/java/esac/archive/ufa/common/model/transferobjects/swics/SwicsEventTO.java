package esac.archive.ufa.common.model.transferobjects.swics;

/**
 * A SWICS event, as ingested.
 */
public class SwicsEventTO {
}
