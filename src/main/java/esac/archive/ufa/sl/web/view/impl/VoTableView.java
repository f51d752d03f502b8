package esac.archive.ufa.sl.web.view.impl;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Writes the result bean as a VOTable, one row per result item. It supports both a whole result
 * and streamed pages of it.
 */
public class VoTableView extends MetadataViewImpl{

	private static Logger logger = Logger.getLogger(VoTableView.class);
	
	/* Constructor method */
	public VoTableView(PrintWriter outputPrintWriter, IResultBean resultBean, String oidKey, String idKey){
		super(outputPrintWriter,resultBean,oidKey,idKey);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void write() throws Exception{
		logger.debug("Into VOTableView.write()");
		
		VOTABLE vo = new VOTABLE(this.printWriter);

		/*Input the whole table header unless it is streaming a result that is
		 * not the first part of the complete result.
		 */
		PaginationRB pagResultBean = (PaginationRB)this.resultBean.getPaginationRB();
		int numberOfRecords = pagResultBean.getCountItems();
		int numberOfPage =pagResultBean.getPage();
		int pageSize = pagResultBean.getPageSize();
		int lastRecord = pagResultBean.lastElement();
		int counter = 1;
		Attribute att;
		Map<String,Object> attributes = null;
		// When streaming, only the first page opens the document, so concatenated pages form one
		// table.
		if (!streamedFormat || numberOfPage==1) {
			/* Prints the header */
			this.showVOTableHeader(vo,numberOfRecords, pageSize,
					numberOfPage, streamedFormat);
		}
		while (this.resultBean.hasNextItem()){
			ResultBeanItem resultBeanItem = (ResultBeanItem) this.resultBean.nextItem();
			attributes = resultBeanItem.getAttributes();
			/*Input the whole table header unless it is streaming a result that is
			 * not the first part of the complete result.
			 */
			if (!streamedFormat || numberOfPage==1) {
				// Field declarations come from the first item's attributes only, so every item is
				// expected to carry the same attribute keys in the same order. With no items, no
				// fields are written.
				if (counter==1){
					this.showVOTableFields(attributes);
					vo.add(4);
					vo.add(5);
				}
			}
			StringBuffer record = new StringBuffer();
			String att_value;
			Iterator it = attributes.keySet().iterator();
			
			String reference = "";
			// These maps are created for each item so that values from a previous row never fill
			// this row's patterns.
			Map<String,Object> postcardPatternValues = new Hashtable<String,Object>();
			Map<String,Object> detailsPatternValues = new Hashtable<String,Object>();
			Map<String,Object> retrievePatternValues = new Hashtable<String,Object>();
			
			vo.add(10);
			while(it.hasNext()) {
				att = (Attribute)it.next();
				/* Gets the value of the attribute and converts any object in a string */
				att_value = this.getValue(attributes, att);

				record.append("<TD>").append(ViewUtils.escapeXml(att_value)).append("</TD>");
				// A DATE attribute fills its ".longIndex" field too, with the date in milliseconds.
				if (att.getLiteralType() == LiteralType.DATE){
					Object date = attributes.get(att);
					record.append("<TD>").append(date == null ? att_value : String.valueOf(((Date) date).getTime())).append("</TD>");
				}
				
				/* If we are showing Retrieve patterns then we have a set of patterns */
		        if (showRetrieve) {
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (retrievePatterns.contains(att.getCompleteName())){
		        		// A pattern can match by complete name or by plain name. Each match is a
		        		// separate key, and the size check above counts those keys.
		        		retrievePatternValues.put(att.getCompleteName(),att_value);
		        	}
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (retrievePatterns.contains(att.getAttributeName())){
		        		retrievePatternValues.put(att.getAttributeName(),att_value);
		        	}
		        }
		        
		        /* If we are showing Postcard patterns then we have a set of patterns */
		        if (showPostcard) {
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (postcardPatterns.contains(att.getCompleteName())){
		        		postcardPatternValues.put(att.getCompleteName(),att_value);
		        	}
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (postcardPatterns.contains(att.getAttributeName())){
		        		postcardPatternValues.put(att.getAttributeName(),att_value);
		        	}
		        }
		        
		        /* If we are showing Details patterns then we have a set of patterns */
		        if (showDetails) {
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (detailsPatterns.contains(att.getCompleteName())){
		        		detailsPatternValues.put(att.getCompleteName(),att_value);
		        	}
		        	/* If the patterns contain matches the value is assigned to it */
		        	if (detailsPatterns.contains(att.getAttributeName())){
		        		detailsPatternValues.put(att.getAttributeName(),att_value);
		        	}
		        }
			}
			/* If we should show the retrieve link and the attributes have a
			 * patter matching in the retrieve links patterns.
			 */
			/* If the result doesn't contain all the patterns it is not a valid pattern */
	        if (this.showRetrieve){
	        	// A link is built only when every pattern received a value. Otherwise an empty
	        	// reference is still written, so every row keeps the same number of link cells.
	        	if (retrievePatterns.size()==retrievePatternValues.size()){
	        		reference = ViewUtils.replace(retrieveURL,retrievePatterns,retrievePatternValues);
	        		vo.add(12);
	        		vo.ACREF(EnvironmentDefs.getPRODSERVERURL()+reference);
	        		vo.add(13);
				}
				else{
					vo.add(12);
					vo.ACREF("");
					vo.add(13);
				}
	        }
	        /* If the result doesn't contain all the patterns it is not a valid pattern */
	        if (this.showPostcard){
	        	if (postcardPatterns.size()==postcardPatternValues.size()){
	        		reference = ViewUtils.replace(postcardURL,postcardPatterns,postcardPatternValues);
	        		vo.add(12);
	        		vo.ACREF(EnvironmentDefs.getPRODSERVERURL()+reference);
	        		vo.add(13);
	        	}
	        	else{
	        		vo.add(12);
	        		vo.ACREF("");
	        		vo.add(13);
	        	}
	        	
	        }
	        /* If the result doesn't contain all the patterns it is not a valid
	         * pattern 
	         * */
	        if (this.showDetails){
	        	if (detailsPatterns.size()==detailsPatternValues.size()){
	        		reference = ViewUtils.replace(detailsURL,detailsPatterns,detailsPatternValues);
	        		vo.add(12);
	        		vo.ACREF(EnvironmentDefs.getPRODSERVERURL()+reference);
	        		vo.add(13);
	        	}
	        	else{
	        		vo.add(12);
	        		vo.ACREF("");
	        		vo.add(13);
				}
		
	        }
			// The data cells are buffered and printed after the link cells, so links lead each
			// row. This matches DATA_LINK being declared before the attribute fields.
			this.printWriter.print(record);
			vo.add(11);
			
			counter++;
		}
		// With no rows, the data elements that the first row opens are opened for the footer.
		if (counter==1 && (!streamedFormat || numberOfPage==1)) {
			vo.add(4);
			vo.add(5);
		}
		// The footer closes the table only once: always when not streaming, otherwise only when
		// this page reaches the end of the result, e.g. lastRecord 100 with 100 records.
		if (!streamedFormat || lastRecord >= numberOfRecords){
			this.showVOTableFooter(vo);
		}
	}
	
	private void showVOTableHeader(VOTABLE vo, int numberOfRecords, int pageSize, int numberOfPage, boolean streamedFormat) throws Exception{
		// The order is fixed: DTD, root, resource, description, status, then table.
		vo.DTD();
		vo.add(0, "version=\"1.1\"");
		vo.add(2, "type=\"results\"");
		String description = "UFA Metadata Query Service";
		// Totals and paging are only described for a non-streamed result, because a streamed
		// header is written once for all pages.
		if (!streamedFormat){
			description = description + "\n" + "Total number of records:\t" + numberOfRecords +
					  "\n" + "Page Size:\t" + pageSize + "\n" + "Page number:\t" + numberOfPage;
		}

	    vo.DESCRIPTION(description);
	    vo.INFO("QUERY_STATUS", "OK");
	    vo.add(8);
	}
	
	/**
	 * Closing elements are emitted in the reverse order of their opening.
	 */
	private void showVOTableFooter(VOTABLE vo) throws Exception{
		vo.add(20);
		vo.add(19);
		vo.add(9);
		vo.add(3);
		vo.add(1);
	}
	
	private void showVOTableFields(Map<String,Object> attributes) throws Exception{
		Iterator it = attributes.keySet().iterator();
		String record = "";
		Attribute att;
		if (this.showRetrieve){
			// The DATA_LINK field is declared ahead of the attribute fields, in the same position
			// its cell takes in each row.
			record = record + "<FIELD ID=\"DATA_LINK\"/>";
		}
		if (this.showPostcard){
			record = record + "<FIELD ID=\"POSTCARD_LINK\"/>";
		}
		if (this.showDetails){
			record = record + "<FIELD ID=\"DETAILS_LINK\"/>";
		}
		while(it.hasNext()){
			att = (Attribute)it.next();
			record = record + "<FIELD ID=\"" + 
			    			  att.getAttributeName() + 
			    			  "\" " + 
			    			  VOTABLE.getDataTypeFromLiteralType(att.getLiteralType()) + 
			    			  "/>";
			
			// DATE attributes get a second field declaration with the ".longIndex" suffix, using
			// the same data type.
			if (att.getLiteralType() == LiteralType.DATE){
				record = record + "<FIELD ID=\"" + 
								  att.getAttributeName() + 
								  ".longIndex" + 
								  "\" " + 
								  VOTABLE.getDataTypeFromLiteralType(att.getLiteralType()) + 
								  "/>";
			}
		}
		this.printWriter.print(record);
	}
}
