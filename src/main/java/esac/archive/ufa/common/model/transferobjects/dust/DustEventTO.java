package esac.archive.ufa.common.model.transferobjects.dust;

/**
 * A DUST event, as ingested.
 */
public class DustEventTO {
}
