/*
 * Holds the string tokens that JsonView assembles by hand into its JSON output: structural
 * brackets and separators, the fixed top-level and link key names, and the period replacement used
 * for attribute keys.
 */
package esac.archive.ufa.sl.web.view.impl;

/**
 * This class indicates all the keywords which are used to define the format of the JSON.
 */
public class JsonKeyword  {

	public static final String FILE_START = "{";
	public static final String FILE_END = "}";
	
	public static final String TOTAL_KEYWORD = "total";
	public static final String RESOURCE_CLASS = "resourceClass";
	public static final String DATA_KEYWORD = "data";
	public static final String IDENTIFIER_KEYWORD = "identifier";
	
	public static final String DATA_BLOCK_START = "[";
	public static final String DATA_BLOCK_END = "]";
	
	public static final String DATA_ELEMENT_START = "{";
	public static final String DATA_ELEMENT_END = "}";
	
	public static final String END_OF_LINE = "\n";
	public static final String EQUALS = ":";
	public static final String QUOTES = "\"";
	/**
	 * Five spaces, used as the indent before each key of a data element.
	 */
	public static final String EMPTY_SPACE = "     ";
	public static final String COMMA = ",";
	
	public static final String LINK_DOWNLOAD = "dataAccessReference";
	public static final String LINK_POSTCARD = "quickLook";
	public static final String LINK_DETAILS = "navigationLink";

	public static final String PERIOD = ".";
	public static final String PERIOD_REPLACEMENT = "__";


	/**
	 * Throws on any call, so no instance can be made, not even through a subclass constructor.
	 */
	protected JsonKeyword() {
		throw new UnsupportedOperationException ();
	}
	
}
