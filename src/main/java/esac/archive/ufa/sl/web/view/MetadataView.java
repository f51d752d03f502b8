package esac.archive.ufa.sl.web.view;

/**
 * A view that writes a query result in one format, with optional retrieve, postcard and details links.
 */
public interface MetadataView {

	void setStreamedFormat(boolean streamedFormat);

	void setPostcardURL(String inputPostcardURL);

	void setRetrieveURL(String inputRetrieveURL);

	void setDetailsURL(String inputDetailsURL);

	/**
	 * Set the links and the streamed flag before calling write, which may throw any Exception.
	 */
	void write() throws Exception;

}
