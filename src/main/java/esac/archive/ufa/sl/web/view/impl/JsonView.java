/*
 * Writes the result bean as a JSON object with a total count, a resource class and a data array,
 * assembling every token by hand from JsonKeyword onto the PrintWriter. Each result item becomes
 * one object holding its attributes keyed by complete name. The object also gets an extra
 * identifier entry for the attribute that matches oidKey, and link entries built from the URL
 * templates set on the base class. Commas and closing brackets depend on the paging state, so in
 * streamed mode the pages from successive calls join into one array, closed by the page that holds
 * the last record.
 */
package esac.archive.ufa.sl.web.view.impl;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class provides an implementation of the abstract factory MetadataView. It defines the JSON view of the output.
 */
public class JsonView extends MetadataViewImpl{
	
	private String resourceClass = "";
	
	static private Logger logger = Logger.getLogger(JsonView.class);

	public JsonView(PrintWriter inputPrintWriter,
			IResultBean inputResultBean,
			String inputOidKey,
			String inputIdKey,
			String resourceClass) {
		
		super(inputPrintWriter, inputResultBean, inputOidKey, inputIdKey);
		this.resourceClass = resourceClass;
	}

	@Override
	public final void write() throws Exception{
		logger.debug("Into JsonView.write()");
	
		// An empty result prints a complete empty document from generateEmptyJson, with a total of
		// 0 and no resourceClass entry, whatever the streaming state.
		if (resultBean.size() == 0) {
			logger.warn("No results found. Returning empty Json document.");
			printWriter.print(generateEmptyJson());
			return;
		}

		List<IResultBeanItem> rbiList = resultBean.getResultBeanItems();

		PaginationRB pagination =
				(PaginationRB)this.resultBean.getPaginationRB();
		int numberOfPage = pagination.getPage();
		int numberOfRecords = pagination.getCountItems();
		int lastRecord = pagination.lastElement();
		
		// The opening object and the start of the data array are written only where the output
		// begins. Later streamed pages continue inside the array that page 1 left open.
		if (!this.streamedFormat || numberOfPage == 1){
			printWriter.print(JsonKeyword.FILE_START);
			printWriter.print(JsonKeyword.QUOTES + JsonKeyword.TOTAL_KEYWORD + JsonKeyword.QUOTES + JsonKeyword.EQUALS +
					pagination.getCountItems() +
					JsonKeyword.COMMA);
			printWriter.print(
					JsonKeyword.QUOTES + 
					JsonKeyword.RESOURCE_CLASS + 
					JsonKeyword.QUOTES + 
					JsonKeyword.EQUALS + 
					JsonKeyword.QUOTES + 
					this.resourceClass + 
					JsonKeyword.QUOTES + 
					JsonKeyword.COMMA);
			printWriter.print(JsonKeyword.QUOTES + 
								JsonKeyword.DATA_KEYWORD + 
								JsonKeyword.QUOTES + 
								JsonKeyword.EQUALS + 
								JsonKeyword.DATA_BLOCK_START);
		}
		
		StringBuffer recordLine;
		
		for (int i=0; i<rbiList.size(); i++) {
			ResultBeanItem resultBeanItem = (ResultBeanItem) rbiList.get(i);
			Map<String, Object> attributes = resultBeanItem.getAttributes();
			recordLine = new StringBuffer();
			
			// An item with no attributes prints neither brace, so it adds no element to the array.
			if (attributes.keySet().size() > 0) {
				printWriter.print(JsonKeyword.DATA_ELEMENT_START + JsonKeyword.END_OF_LINE);
			}
			
			Map<String, Object> postcardPatternValues = new  java.util.Hashtable<String, Object>();
			Map<String, Object> detailsPatternValues = new  java.util.Hashtable<String, Object>();
			Map<String, Object> retrievePatternValues = new  java.util.Hashtable<String, Object>();
						
			for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
				Attribute att = (Attribute) it.next();					

				String value = this.getValue(attributes, att);


				// The attribute whose complete name equals oidKey is also written under the
				// identifier key, ahead of its own entry. Strings and dates are quoted there, and
				// other types are written bare.
				if (att.getCompleteName().equals(this.oidKey)){
					recordLine.append(JsonKeyword.EMPTY_SPACE);
					recordLine.append(JsonKeyword.QUOTES);
					recordLine.append(JsonKeyword.IDENTIFIER_KEYWORD);	
					recordLine.append(JsonKeyword.QUOTES);
					recordLine.append(JsonKeyword.EQUALS);
					if (att.getLiteralType().equals(LiteralType.STRING) || att.getLiteralType().equals(LiteralType.DATE)) {
						recordLine.append(JsonKeyword.QUOTES);
					}
					recordLine.append(value);
					if (att.getLiteralType().equals(LiteralType.STRING) || att.getLiteralType().equals(LiteralType.DATE)) {
						recordLine.append(JsonKeyword.QUOTES);
					}
					recordLine.append(JsonKeyword.COMMA);
					recordLine.append(JsonKeyword.END_OF_LINE);
				}

				recordLine.append(JsonKeyword.EMPTY_SPACE);
				recordLine.append(JsonKeyword.QUOTES);
				// Periods in the key become double underscores, so obs.ra is written as obs__ra.
				recordLine.append(escapeCharactersForJson(att.getCompleteName()));
				recordLine.append(JsonKeyword.QUOTES);
				recordLine.append(JsonKeyword.EQUALS);

				logger.debug(att.getCompleteName() + ":" + att.getLiteralType());

				// Strings, dates and booleans are quoted and numbers are left bare. A missing
				// value, which getValue turns into the text null, is quoted too, giving "null".
				if (att.getLiteralType().equals(LiteralType.STRING) || 
						att.getLiteralType().equals(LiteralType.DATE) ||
						att.getLiteralType().equals(LiteralType.BOOLEAN) ||
						value.equals ("null")
						) {
					recordLine.append(JsonKeyword.QUOTES);
				}
				recordLine.append(value);
				if (att.getLiteralType().equals(LiteralType.STRING) || 
						att.getLiteralType().equals(LiteralType.DATE) ||
						att.getLiteralType().equals(LiteralType.BOOLEAN) ||
						value.equals ("null")
						) {
					recordLine.append(JsonKeyword.QUOTES);				
				}
				

				// A comma follows an entry only when another attribute comes next, so the last
				// attribute entry ends without one. Each link entry below supplies its own leading
				// comma instead.
				if (it.hasNext()) {
					recordLine.append(JsonKeyword.COMMA);
					recordLine.append(JsonKeyword.END_OF_LINE);
				}
				
				// Pattern values are gathered under both the complete and the plain attribute
				// name, whichever the template uses.
				if (this.showRetrieve){
					if(this.retrievePatterns.contains(att.getCompleteName())){
						retrievePatternValues.put(att.getCompleteName(), value);
					}
					if(this.retrievePatterns.contains(att.getAttributeName())){
						retrievePatternValues.put(att.getAttributeName(), value);
					}

				}
				if (this.showPostcard){
					if(this.postcardPatterns.contains(att.getCompleteName())){
						postcardPatternValues.put(att.getCompleteName(), value);
					}
					if(this.postcardPatterns.contains(att.getAttributeName())){
						postcardPatternValues.put(att.getAttributeName(), value);
					}
				}
				if (this.showDetails){
					if(this.detailsPatterns.contains(att.getCompleteName())){
						detailsPatternValues.put(att.getCompleteName(), value);
					}
					if(this.detailsPatterns.contains(att.getAttributeName())){
						detailsPatternValues.put(att.getAttributeName(), value);
					}
				}
			}
			this.printWriter.print(recordLine);
			// A link is written only when every pattern in its template got a value. For example,
			// a template with two @...@ patterns and only one matching attribute yields no
			// dataAccessReference entry for that item.
			if(this.showRetrieve && this.retrievePatterns.size() == retrievePatternValues.size()){				
				StringBuffer showRetrieveLine = new StringBuffer();
				showRetrieveLine.append(JsonKeyword.COMMA);
				showRetrieveLine.append(JsonKeyword.END_OF_LINE);
				
				showRetrieveLine.append(JsonKeyword.EMPTY_SPACE);
				showRetrieveLine.append(JsonKeyword.QUOTES);
				showRetrieveLine.append(JsonKeyword.LINK_DOWNLOAD);
				showRetrieveLine.append(JsonKeyword.QUOTES);
				showRetrieveLine.append(JsonKeyword.EQUALS);
				showRetrieveLine.append(JsonKeyword.QUOTES);
				showRetrieveLine.append(
						ViewUtils.replace(this.retrieveURL, this.retrievePatterns,retrievePatternValues)
						);
				showRetrieveLine.append(JsonKeyword.QUOTES);
				this.printWriter.print(showRetrieveLine);
			}
			if(this.showPostcard && this.postcardPatterns.size() == postcardPatternValues.size()){	
				StringBuffer showPostcardLine = new StringBuffer();
				showPostcardLine.append(JsonKeyword.COMMA);
				showPostcardLine.append(JsonKeyword.END_OF_LINE);
				
				showPostcardLine.append(JsonKeyword.EMPTY_SPACE);
				showPostcardLine.append(JsonKeyword.QUOTES);
				showPostcardLine.append(JsonKeyword.LINK_POSTCARD);
				showPostcardLine.append(JsonKeyword.QUOTES);
				showPostcardLine.append(JsonKeyword.EQUALS);
				showPostcardLine.append(JsonKeyword.QUOTES);

				showPostcardLine.append(
						ViewUtils.replace(this.postcardURL, this.postcardPatterns,postcardPatternValues)
						);
				showPostcardLine.append(JsonKeyword.QUOTES);
				
				this.printWriter.print(showPostcardLine);
			}
			if(this.showDetails && this.detailsPatterns.size() == detailsPatternValues.size()){
				StringBuffer showDetailsLine = new StringBuffer();
				showDetailsLine.append(JsonKeyword.COMMA);
				showDetailsLine.append(JsonKeyword.END_OF_LINE);
				
				showDetailsLine.append(JsonKeyword.EMPTY_SPACE);
				showDetailsLine.append(JsonKeyword.QUOTES);
				showDetailsLine.append(JsonKeyword.LINK_DETAILS);
				showDetailsLine.append(JsonKeyword.QUOTES);
				showDetailsLine.append(JsonKeyword.EQUALS);
				showDetailsLine.append(JsonKeyword.QUOTES);
				showDetailsLine.append(
						ViewUtils.replace(this.detailsURL, this.detailsPatterns,detailsPatternValues));
				showDetailsLine.append(JsonKeyword.QUOTES);
				this.printWriter.print(showDetailsLine);
			}
			if (attributes.keySet().size() > 0) {
				// The element gets a trailing comma unless it is the last item of this page and
				// the array is closed here. On a streamed page that does not reach the total, the
				// last element keeps its comma because the next page's elements follow in the same
				// array.
				if (i != rbiList.size() - 1 || (this.streamedFormat && lastRecord < numberOfRecords)) {
					printWriter.print(JsonKeyword.DATA_ELEMENT_END + JsonKeyword.COMMA +JsonKeyword.END_OF_LINE);
				} else {
					printWriter.print(JsonKeyword.DATA_ELEMENT_END + JsonKeyword.END_OF_LINE);
				}
			}
		}

		// The data array and the outer object close only when this call ends the document. That is
		// always true for non-streamed output, and for streamed output when lastElement reaches
		// the total count, such as 250 of 250.
		if  (!this.streamedFormat || lastRecord >= numberOfRecords){
			printWriter.print(JsonKeyword.DATA_BLOCK_END + JsonKeyword.FILE_END);
			logger.debug("End of JsonView.write()");
		}
	} 

	/**
	 * Method which returns a list of the header keys, i.e. the complete names of the attributes.
	 * 
	 * @param rbi The result bean item which contains the metadata attributes (and their values).
	 * 
	 * @return The list of keys, or null if no result bean item is given.
	 */
	private List<String> getHeaderKeys(ResultBeanItem rbi) {
		logger.debug("Into JsonView.getHeaderKeys()");
		if (rbi == null) {
			return null;
		}
		
		Map<Attribute, Object> attributes = null;
		List<String> keys = new ArrayList<String> ();
		attributes = rbi.getAttributes();
		
		for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
			String key = ((Attribute) it.next()).getCompleteName();
			keys.add(key);
		}
				
		return keys;
	}

	/**
	 * Method which returns a string with special characters for JSON like strings.
	 * 
	 * @param record The record that its new value will be returned.
	 * 
	 * @return A new string with the special characters for JSON.
	 */
	private String escapeCharactersForJson(
			final String record) {
		logger.debug("Into JsonView.escapeCharactersForJson()");
		if (record == null) {
			return null;
		}
		return record.replace(JsonKeyword.PERIOD, JsonKeyword.PERIOD_REPLACEMENT);
	}

	/**
	 * Method which returns an empty JSON document.
	 * 
	 * @return An empty JSON document as a string.
	 */
	public static String generateEmptyJson() {
		logger.debug("Into JsonView.generateEmptyJson()");
		// The result is {"total":0,"data":[]}, with no line breaks and no resourceClass entry.
		int totalNumberOfResults = 0;
		
		StringBuffer emptyJson = new StringBuffer();
		emptyJson.append(JsonKeyword.FILE_START);
		emptyJson.append(JsonKeyword.QUOTES);
		emptyJson.append(JsonKeyword.TOTAL_KEYWORD);
		emptyJson.append(JsonKeyword.QUOTES);
		emptyJson.append(JsonKeyword.EQUALS);
		emptyJson.append(totalNumberOfResults);
		emptyJson.append(JsonKeyword.COMMA);
		emptyJson.append(JsonKeyword.QUOTES);
		emptyJson.append(JsonKeyword.DATA_KEYWORD);
		emptyJson.append(JsonKeyword.QUOTES);
		emptyJson.append(JsonKeyword.EQUALS);
		emptyJson.append(JsonKeyword.DATA_BLOCK_START);
		emptyJson.append(JsonKeyword.DATA_BLOCK_END);
		emptyJson.append(JsonKeyword.FILE_END);
		
		return emptyJson.toString ();
	}

}
