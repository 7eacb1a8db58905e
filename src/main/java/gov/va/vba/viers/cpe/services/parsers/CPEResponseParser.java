package gov.va.vba.viers.cpe.services.parsers;

import org.apache.log4j.Logger;

public abstract class CPEResponseParser {

	/**
	 * Decodes marshalled bytes, so it must match the marshaller's output encoding.
	 */
	public static final String RESPONSE_XML_STRING_ENCODING = "UTF-8";
	public static final String JAXB_CONTEXT_PACKAGE = "gov.va.vba.viers.cpe.services";
	private static final Logger logger = Logger.getRootLogger();

	/**
	 * Create a string from a list of string fragments
	 *
	 * @param stringArray a list of string fragments
	 * @return the combined string
	 */
	protected String stringArrayToString(String[] stringArray) {
		// Fragments are joined in order with no separator; a null element appends "null".
		StringBuffer buffer = new StringBuffer();

		// Null and empty arrays both yield an empty string and are only logged.
		if (stringArray != null) {
			if (stringArray.length > 0) {
				for (int xmlFragmentCtr = 0; xmlFragmentCtr < stringArray.length;
					 xmlFragmentCtr++) {
					buffer.append(stringArray[xmlFragmentCtr]);
				}
			} else {
				logger.warn("String array is empty");
			}
		} else {
			logger.warn("String array is null");
		}

		return buffer.toString();
	}
}
