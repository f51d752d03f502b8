/*
 * Writes a search result in the format named by the data container's return type: VOTable, JSON or
 * CSV, matched without regard to case. show() first maps the upper-cased resource class to a UFA
 * model entity, whose primary and order-by attribute names become the two keys passed to every
 * view. It then sets the content type, adds a download header for VOTable and CSV, builds the
 * matching view over the result bean and calls write(). For file-type resource classes the view
 * also gets a retrieve URL with @FILE_NAME@ and @FILE_PATH@ placeholders.
 */
package esac.archive.ufa.sl.web.view;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.view.MetadataDisplay;
import esac.archive.ufa.common.entitymodel.UfaModel;
import esac.archive.ufa.sl.web.view.impl.CsvView;
import esac.archive.ufa.sl.web.view.impl.JsonView;
import esac.archive.ufa.sl.web.view.impl.VoTableView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public final class UFAMetadataDisplay extends MetadataDisplay {
	private static Logger logger = Logger.getLogger(UFAMetadataDisplay.class);

	private static final String RETURN_TYPE_VOTABLE = "VOTABLE";
	private static final String RETURN_TYPE_JSON = "JSON";
	private static final String RETURN_TYPE_CSV = "CSV";

	private static final String CONTENT_TYPE_VOTABLE = "application/x-votable+xml";
	public static final String CONTENT_TYPE_JSON = "application/json";
	private static final String CONTENT_TYPE_CSV = "text/csv";
	
	// HTTP headers
	private static final String CONTENT_DISPOSITION_HEADER = "Content-disposition";
	/**
	 * With "attachment", browsers offer the result as a download named UFA-Results.csv rather than
	 * showing it inline.
	 */
	private static final String CONTENT_DISPOSITION_CSV = "attachment;filename=UFA-Results.csv";
	private static final String CONTENT_DISPOSITION_VOTABLE = "attachment;filename=UFA-Results.xml";

	
	public UFAMetadataDisplay(HttpServletRequest request,
			HttpServletResponse response, DataContainer dataContainerOutput) {

		super(request, response, dataContainerOutput);
		logger.info("Into UFAMetadataDisplay()");

	}

	@Override
	public void show() {
		logger.info("Into UFAMetadataDisplay.show()");

		// Any exception below, such as an unmapped resource class or an unknown return type, is
		// only logged, and show() returns normally without writing a view.
		try {
			
			// grab resource class name
			String resourceClass = this.dataContainerOutput.getResourceClass().toUpperCase();

			// grab resource class associated entity (used to retrieve UID keys)
			IEntity resourceClassEntity = UfaModel.getInstance().getEntity(
					resourceClass);
			// The lookup uses the upper-cased name, so "data_file" and "DATA_FILE" reach the same
			// entity; a failure here happens before any response header is set.
			if (resourceClassEntity == null) {
				throw new IllegalArgumentException(
						"ResourceClass ["
								+ resourceClass
								+ "] could not be mapped to an Entity in UFA model.");
			}

			// keys
			String oidKey = resourceClassEntity.getPrimaryAttribute().getCompleteName();
			// The order-by attribute gives the id key, and the primary attribute gives the oid
			// key.
			String idKey = resourceClassEntity.getOrderByAttribute().getCompleteName();

			// init metadata view
			MetadataView metadataView;

			// handle return type -- VOTable
			if (this.dataContainerOutput.getReturnType().equalsIgnoreCase(RETURN_TYPE_VOTABLE)) {
				// Headers are set before the view is built, so if the view constructor throws, the
				// content type and disposition stay on the response.
				this.response.setContentType(CONTENT_TYPE_VOTABLE);
				this.response.addHeader(CONTENT_DISPOSITION_HEADER, CONTENT_DISPOSITION_VOTABLE);
				metadataView = this.initVOTableView(oidKey, idKey);
			}
			
			// handle return type -- JSON
			else if (this.dataContainerOutput.getReturnType().equalsIgnoreCase(RETURN_TYPE_JSON)) {
				this.response.setContentType(CONTENT_TYPE_JSON);
				metadataView = this.initJsonView(oidKey, idKey, resourceClass);
			}
			
			// handle return type -- CSV
			else if (this.dataContainerOutput.getReturnType().equalsIgnoreCase(RETURN_TYPE_CSV)) {
				this.response.setContentType(CONTENT_TYPE_CSV);
				this.response.addHeader(CONTENT_DISPOSITION_HEADER, CONTENT_DISPOSITION_CSV);
				metadataView = this.initCsvView(oidKey, idKey);
			}
			
			// exception
			else {
				// A return type such as "XML" ends here; no content type has been set at this
				// point.
				throw new IllegalArgumentException("Return Type ["
						+ this.dataContainerOutput.getReturnType() + "] not implemented");
			}

			// retrieve URL
			if (resourceClass.equals("UFA_FILE")
					|| resourceClass.equals("PLOT_FILE")
					|| resourceClass.equals("DATA_FILE")
					|| resourceClass.equals("EXPANDED_DATA_FILE")) {
				
				// retrieve URL
				metadataView
						.setRetrieveURL("data-action?PROTOCOL=HTTP&PRODUCT_TYPE=ALL&FILE_NAME=@FILE_NAME@&FILE_PATH=@FILE_PATH@");
			}

			// write
			metadataView.write();

			// exception
		} catch (Exception e) {
			logger.error("Exception in UFAMetadataDisplay.show()", e);
		}

		logger.info("End of UFAMetadataDisplay.show()");

	}

	/**
	 * Creates the JSON view for the result bean.
	 */
	private MetadataView initJsonView(String oidKey, String idKey,
			String resourceClass) throws Exception {
		
		logger.info("Into UFAMetadataDisplay.initJsonView()");
		IResultBean resultBean = this.dataContainerOutput.getResultBean();

		// Only the JSON view receives the resource class, and it gets no streamed-format flag.
		JsonView jsonView = new JsonView(this.printWriter, resultBean,
				oidKey, idKey, resourceClass);

		logger.info("End of UFAMetadataDisplay.initJsonView()");
		return jsonView;

	}

	/**
	 * Creates the VOTable view for the result bean.
	 */
	private MetadataView initVOTableView(String oidKey, String idKey)
			throws Exception {

		logger.info("Into UFAMetadataDisplay.initVOTableView()");

		// The VOTable and CSV views both copy the container's streamed-format flag onto the view
		// before it is returned.
		IResultBean resultBean = this.dataContainerOutput.getResultBean();

		// create view
		VoTableView voTableView = new VoTableView(this.printWriter, resultBean, oidKey, idKey);

		// set if streamed format or not
		voTableView.setStreamedFormat(this.dataContainerOutput.isStreamedFormat());
		
		// return view
		logger.info("End of UFAMetadataDisplay.initVOTableView()");
		return voTableView;

	}

	/**
	 * Creates the CSV view for the result bean.
	 */
	private MetadataView initCsvView(String oidKey, String idKey)
			throws Exception {

		logger.info("Into UFAMetadataDisplay.initCsvView()");
		IResultBean resultBean = this.dataContainerOutput.getResultBean();

		// create view
		CsvView csvView = new CsvView(this.printWriter, resultBean, oidKey, idKey);

		// set if streamed format or not
		csvView.setStreamedFormat(this.dataContainerOutput.isStreamedFormat());
		
		// return view
		logger.info("End of UFAMetadataDisplay.initCsvView()");
		return csvView;

	}


}
