/*
 * Writes a result bean as CSV to the view's PrintWriter. It prints one header line of quoted
 * attribute complete names, then one line per result item of quoted values, each line built in a
 * StringBuffer and ended with a newline. Values come from the inherited getValue, which formats
 * dates and missing values, and every cell passes through escapeCharactersForCsv before it is
 * wrapped in quotes. In streamed mode only page 1 carries the header, so later pages append plain
 * rows to the same document.
 */
package esac.archive.ufa.sl.web.view.impl;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class provides an implementation of the abstract factory MetadataView. It defines the CSV view of the output.
 */
public class CsvView extends MetadataViewImpl {
	static private Logger logger = Logger.getLogger(CsvView.class);
	
	private static final String CSV_SEPARATOR = ",";
	public static final String QUOTES = "\"";
	public static final String END_OF_LINE = "\n";

	public CsvView(PrintWriter inputPrintWriter,
			IResultBean inputResultBean,
			String inputOidKey,
			String inputIdKey) {
		
		super(inputPrintWriter, inputResultBean, inputOidKey, inputIdKey);
		
	}

	@Override
	public final void write() throws Exception{
		logger.debug("Into CsvView.write()");
		Map<String, Object> attributes = null;
		StringBuffer recordLine;
		
		// An empty result writes nothing at all, not even the header line.
		if (resultBean.size() == 0) {
			logger.warn("No results found. Returning empty CSV document.");
			return;
		}

		
		PaginationRB pagination =(PaginationRB)this.resultBean.getPaginationRB();
		int numberOfPage = pagination.getPage();
		
		
		List<IResultBeanItem> rbiList = resultBean.getResultBeanItems();
		int recordNumber = 0;
		for (int i=0; i<rbiList.size(); i++) {
			ResultBeanItem resultBeanItem = (ResultBeanItem) rbiList.get(i);
			attributes = resultBeanItem.getAttributes();
			recordLine = new StringBuffer();
			StringBuffer headerLine = new StringBuffer();
			// Columns follow the key iteration order of each item's attribute map, and the header
			// takes the first item's order.
			for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
				Attribute att = (Attribute) it.next();
				String value = this.getValue(attributes, att);

				// The header is needed only where the output starts: any non-streamed write, or
				// page 1 of a streamed one.
				if (!this.streamedFormat || numberOfPage == 1){
					if (recordNumber == 0 ) {
						headerLine.append(QUOTES);
						headerLine.append(escapeCharactersForCsv(att.getCompleteName()));
						headerLine.append(QUOTES);
						if (it.hasNext()) {
							headerLine.append(CSV_SEPARATOR);
						}
					}
				}
				recordLine.append(QUOTES);
				recordLine.append(escapeCharactersForCsv(value));
				recordLine.append(QUOTES);
				// Separators go between cells only, so three attributes give "a","b","c" with no
				// trailing comma.
				if (it.hasNext()) {
					recordLine.append(CSV_SEPARATOR);
				}				
			}
			if (!this.streamedFormat || numberOfPage == 1){
				if (recordNumber == 0 ) {
					this.printWriter.print(headerLine);
					this.printWriter.print(END_OF_LINE);
				}
			}
			this.printWriter.print(recordLine);
			this.printWriter.print(END_OF_LINE);
			recordNumber++;
		}		
		logger.debug("End of CsvView.write()");
	} 

	/**
	 * Method which returns a string with special characters for csv like strings.
	 * 
	 * @param record The record that its new value will be returned.
	 * 
	 * @return A new string with the special characters for csv.
	 */
	private String escapeCharactersForCsv(
			final String record) {
		logger.debug("Into CsvView.escapeCharactersForCsv()");
		if (record == null) {
			return null;
		}
		// Quotes are doubled, as a quoted CSV cell requires, so say "hi" becomes say ""hi"". A
		// null is returned unchanged.
		return record.replace("\"", "\"\"");
	}

	

}
