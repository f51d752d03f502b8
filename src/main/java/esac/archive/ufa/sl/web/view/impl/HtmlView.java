/*
 * Writes the result bean as a VOTable document through a VOTABLE helper built on the same
 * PrintWriter. The document holds a header, FIELD declarations taken from the first item, one
 * table row per item, and a footer that closes the open elements. Each row holds link cells built
 * from the configured retrieve, postcard and details URL templates, followed by the item's
 * attribute values as escaped TD cells. In streamed mode the header and field list appear only on
 * page 1, and the footer appears only once a page reaches the last record, so consecutive pages
 * join into one document.
 */
package esac.archive.ufa.sl.web.view.impl;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class provides an implementation of the abstract factory MetadataView. It defines the VOTable view of the output.
 */
public class HtmlView extends MetadataViewImpl {
	static private Logger logger = Logger.getLogger(HtmlView.class);
	

	public HtmlView(PrintWriter inputPrintWriter,
			IResultBean inputResultBean,
			String inputOidKey,
			String inputIdKey) {
		
		super(inputPrintWriter, inputResultBean, inputOidKey, inputIdKey);
		
	}

	@Override
	public final void write() throws Exception{
		logger.debug("Into HtmlView.write()");
		VOTABLE voTable = new VOTABLE(printWriter);
		
		// lastElement is compared with getCountItems at the end to decide whether this page
		// finishes a streamed document.
		PaginationRB pagination =(PaginationRB)this.resultBean.getPaginationRB();
		int numberOfRecords = pagination.getCountItems();
		int numberOfPage = pagination.getPage();
		int pageSize = pagination.getPageSize();
		int lastRecord = pagination.lastElement();
		
		int index = 1;
		Map<String, Object> attributes = null;
		
		if (!this.streamedFormat || numberOfPage == 1){
			showVOTableHeader(voTable, numberOfRecords, pageSize, numberOfPage, this.streamedFormat);
		}
		
		// Items are consumed through the bean's own hasNextItem/nextItem cursor, so index counts
		// the rows written, starting at 1.
		while (resultBean.hasNextItem()) {
			ResultBeanItem resultBeanItem = (ResultBeanItem) resultBean.nextItem();
			attributes = resultBeanItem.getAttributes();
			
			// Field declarations are written once, just before the first row, using that row's
			// attributes.
			if (!this.streamedFormat || numberOfPage == 1){
				if (index == 1){
					showVOTableFields (attributes);
				voTable.add(4);
				voTable.add(5);
				}
			}
			StringBuffer record = new StringBuffer();
			String reference = "";
			
			Map<String, Object> postcardPatternValues = new  java.util.Hashtable<String, Object>();
			Map<String, Object> detailsPatternValues = new  java.util.Hashtable<String, Object>();
			Map<String, Object> retrievePatternValues = new  java.util.Hashtable<String, Object>();
			
			// start of the table row
			voTable.add(10);

			for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
				Attribute att = (Attribute) it.next();					
				String value = this.getValue(attributes, att);				

				record.append("<TD>");
				// Ampersands are escaped first so the entities made for < and > are not escaped
				// again: a<b&c becomes a&lt;b&amp;c.
				record.append(ViewUtils.escapeXml(value));
				record.append("</TD>");
				
				// Both the complete name and the plain attribute name are checked, so a URL
				// template may use either form.
				if(this.showRetrieve && this.retrievePatterns.contains(att.getCompleteName())){
					retrievePatternValues.put(att.getCompleteName(), value);
				}
				if(this.showRetrieve && this.retrievePatterns.contains(att.getAttributeName())){
					retrievePatternValues.put(att.getAttributeName(), value);
				}
				if(this.showPostcard && this.postcardPatterns.contains(att.getCompleteName())){
					postcardPatternValues.put(att.getCompleteName(), value);
				}
				if(this.showPostcard && this.postcardPatterns.contains(att.getAttributeName())){
					postcardPatternValues.put(att.getAttributeName(), value);
				}
				if(this.showDetails && this.detailsPatterns.contains(att.getCompleteName())){
					detailsPatternValues.put(att.getCompleteName(), value);
				}
				if(this.showDetails && this.detailsPatterns.contains(att.getAttributeName())){
					detailsPatternValues.put(att.getAttributeName(), value);
				}
				
			}
			// Link cells go through voTable before the buffered attribute cells are printed. Their
			// order is retrieve, postcard, details, which matches the FIELD order from
			// showVOTableFields. If a template pattern got no value, ViewUtils.replace fails on
			// the null and returns an empty string, so the cell holds only the server URL.
			if(this.showRetrieve){
				reference = ViewUtils.replace(
						this.retrieveURL, 
						this.retrievePatterns,
						 retrievePatternValues);
				voTable.add(12);
				voTable.ACREF(EnvironmentDefs.getPRODSERVERURL() + reference);
				voTable.add(13);
			}
			if(this.showPostcard){
				reference = ViewUtils.replace(
						this.postcardURL, 
						this.postcardPatterns,
						 postcardPatternValues);	
				voTable.add(12);
				voTable.ACREF(EnvironmentDefs.getPRODSERVERURL() + reference);
				voTable.add(13);
			}
			if(this.showDetails){
				reference = ViewUtils.replace(
						this.detailsURL, 
						this.detailsPatterns,
						 detailsPatternValues);
				voTable.add(12);
				voTable.ACREF(EnvironmentDefs.getPRODSERVERURL() + reference);
				voTable.add(13);
			}
			
			this.printWriter.print(record);
			// end of the table row
			voTable.add(11);
			index++;
		}
		
		// with no rows, the data elements that the first row opens are opened for the footer
		if (index == 1 && (!this.streamedFormat || numberOfPage == 1)){
			voTable.add(4);
			voTable.add(5);
		}
		// A streamed document gets its footer only on the page whose last element reaches the
		// total count. For example, 250 records with lastElement 200 leaves the document open for
		// the next page.
		if  (!this.streamedFormat || lastRecord >= numberOfRecords){
			showVOTableFooter(voTable);
		}
		
	} 

	private void showVOTableHeader (VOTABLE voTable,
			                        int numberOfRecords,
			                        int pageSize,
			                        int numberOfPage,
			                        boolean streamedFormat) throws Exception{
		//print the header of the document
		voTable.DTD();
		voTable.add(0, "version=\"1.1\"");
		voTable.add(2, "type=\"results\"");
		String description = "UFA Metadata Query Service";
		// Totals and paging are added only for non-streamed output. For example, 250 records, page
		// size 100 and page 2 give three extra tab-separated lines.
		if (!streamedFormat){
			description += "\n" + "Total number of records:\t" + numberOfRecords + "\n";
			description += "Page Size:\t" + pageSize + "\n";
			description += "Page number:\t" + numberOfPage;
		}

		
		voTable.DESCRIPTION (description);
		voTable.INFO ("QUERY_STATUS", "OK");
		voTable.add(8);
	}
	
	// closes the elements still open at the end of the document
	private void showVOTableFooter (VOTABLE voTable) throws Exception{
		voTable.add(20);
		voTable.add(19);
		voTable.add(9);
		voTable.add(3);
		voTable.add(1);
	}
	
	/**
	 * Builds the FIELD list in the same order as each row's cells: the enabled link fields first,
	 * then one field per attribute. Each attribute field is named by its plain attribute name,
	 * with a datatype derived from its literal type.
	 */
	private void showVOTableFields (Map<String, Object> attributes) throws Exception{
		String record = "";
		if (this.showRetrieve) {
			record += "<FIELD ID=\"" + "DATA_LINK" + "\"/>";
		}
		if (this.showPostcard) {
			record += "<FIELD ID=\"" + "POSTCARD_LINK" + "\"/>";
		}
		if (this.showDetails) {
			record += "<FIELD ID=\"" + "DETAILS_LINK" + "\"/>";
		}
		
		for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
			Attribute att = (Attribute) it.next();
			record += "<FIELD ID=\"" + att.getAttributeName() + "\" " 
					+ VOTABLE.getDataTypeFromLiteralType(att.getLiteralType()) + "/>";
		}
		this.printWriter.print(record);
	}
}
