/*
 * Holds the state shared by the CSV, JSON and VOTable views: the output writer, the result bean,
 * the key names and the streaming flag. For each of retrieve, postcard and details it also keeps a
 * show flag, a URL template and the set of @-delimited pattern names found in that template.
 * Subclasses read these fields in write() and format each attribute value through getValue.
 */
package esac.archive.ufa.sl.web.view.impl;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.ufa.sl.web.view.MetadataView;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.SimpleTimeZone;

import org.apache.log4j.Logger;

/**
 * This class provides an implementation of the abstract factory MetadataView. 
 */
public class MetadataViewImpl implements MetadataView{
	static Logger logger = Logger.getLogger(MetadataViewImpl.class);

	public IResultBean resultBean;

	public PrintWriter printWriter;
	public String oidKey = "";
	public String idKey = "";

	public boolean showPostcard = false;
	public String postcardURL = "";
	public HashSet<String> postcardPatterns = new HashSet<String>();

	public boolean showDetails = false;
	public String detailsURL = "";
	public HashSet<String> detailsPatterns = new HashSet<String>();

	public boolean showRetrieve = false;
	public String retrieveURL = "";
	public HashSet<String> retrievePatterns = new HashSet<String>();
	public boolean streamedFormat;
	
	/**
	 * Timestamps are formatted in GMT with millisecond precision. Both constructors bind this
	 * calendar, and getValue uses it for every DATE attribute.
	 */
	private SimpleDateFormat dateFormat = 
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private Calendar calendar = 
			Calendar.getInstance(
					new SimpleTimeZone (0, "GMT"));
	
	public MetadataViewImpl() {
		this.dateFormat.setCalendar(calendar);
	}
	
	public MetadataViewImpl(PrintWriter inputPrintWriter,
										   IResultBean inputResultBean,
										   String inputOidKey,
										   String inputIdKey) {
		this.printWriter = inputPrintWriter;
		this.resultBean = inputResultBean;
		this.oidKey = inputOidKey;
		this.idKey = inputIdKey;
		this.streamedFormat = false;
		this.dateFormat.setCalendar(calendar);
	}
	
	
	@Override
	public final void setStreamedFormat(boolean streamedFormat){
		this.streamedFormat = streamedFormat;
	}
	
	@Override
	public final void setPostcardURL(String inputPostcardURL){
		this.showPostcard = true;
		this.postcardURL = inputPostcardURL;
		this.postcardPatterns = ViewUtils.getPatterns(inputPostcardURL);
	}
	@Override
	public final void setRetrieveURL(String inputRetrieveURL){
		this.showRetrieve = true;
		this.retrieveURL = inputRetrieveURL;
		this.retrievePatterns = ViewUtils.getPatterns(inputRetrieveURL);
	}
	@Override
	public final void setDetailsURL(String inputDetailsURL){
		this.showDetails = true;
		this.detailsURL = inputDetailsURL;
		this.detailsPatterns = ViewUtils.getPatterns(inputDetailsURL);
	}
	
	/**
	 * Looks the attribute up in the item's map and returns its text. A missing or null value
	 * becomes the string null, which the views write as is. DATE values are cast to Date and
	 * formatted with dateFormat instead of toString.
	 */
	public String getValue (
			Map<String, Object> attributes, Attribute att) {
		Object obj = attributes.get(att);
		String value = "null";
		if(obj!=null)
			value = obj.toString();
		
		if (obj != null && att.getLiteralType().equals(LiteralType.DATE)){
			Date dateObject = (Date)obj;
			value = this.dateFormat.format(dateObject);
		}
		
		return value;
	}

	
	@Override
	public void write () throws Exception{
	}
}
