package gov.va.vba.viers.cpe.services.parsers;

import gov.va.vba.viers.cpe.services.BeneficiaryResponse;
import gov.va.vba.viers.cpe.services.ObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Converts BeneficiaryResponse objects to and from XML through the JAXB context built from
 * JAXB_CONTEXT_PACKAGE.
 */
public class BeneficiaryResponseParser extends CPEResponseParser {

	public BeneficiaryResponseParser() {
	}

	/**
	 * @see #parseBeneficiaryResponse(String)
	 */
	public BeneficiaryResponse parseBeneficiaryResponse(String[] responseXmlFragments)
		throws JAXBException {

		// A null or empty array becomes an empty string, which then fails to unmarshal.
		return parseBeneficiaryResponse(stringArrayToString(responseXmlFragments));
	}

	/**
	 * Unmarshal a beneficiary response from its XML form.
	 */
	public BeneficiaryResponse parseBeneficiaryResponse(String responseXml)
		throws JAXBException {

		// Open the XML as a stream.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(responseXml.getBytes());

		// Create the JAXBContext.  Used to create JAXB unmarshaller.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PACKAGE);

		// Create the unmarshaller
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		// Read the XML without DTDs or external entities.
		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// With DTDs and external entities off, a DOCTYPE in the response cannot load outside
		// resources or expand declared entities.
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader xmlStreamReader;
		try {
			xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
		} catch (XMLStreamException e) {
			// Wrapping keeps JAXBException the only checked exception callers must handle.
			throw new JAXBException(e);
		}

		// Unmarshall the XML stream and typecast the resultant document data object as a BeneficiaryResponse.
		JAXBElement jaxbElement = (JAXBElement) unmarshaller.unmarshal(xmlStreamReader);
		// The root element must map to BeneficiaryResponse; any other root fails here with
		// ClassCastException.
		return (BeneficiaryResponse) jaxbElement.getValue();
	}

	/**
	 * Marshal a beneficiary response into its XML form.
	 */
	public String marshallBeneficiaryResponse(BeneficiaryResponse response)
		throws JAXBException, UnsupportedEncodingException {
		String outputXml = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Create JAXBElement containing the BeneficiaryResponse
		ObjectFactory objectFactory = new ObjectFactory();
		// The marshaller needs this wrapper to know the root element name.
		JAXBElement<BeneficiaryResponse> jaxbElement = objectFactory.createBeneficiaryResponse(response);

		// Create the JAXBContext.  Used to create JAXB marshaller.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PACKAGE);

		// Create the marshaller
		Marshaller marshaller = jaxbContext.createMarshaller();

		// Marshal the JAXBElement  into the Output Stream
		marshaller.marshal(jaxbElement, baos);
		// The marshaller writes UTF-8 by default, so decoding with the same charset keeps
		// non-ASCII text intact.
		outputXml = new String(baos.toByteArray(), RESPONSE_XML_STRING_ENCODING);

		return outputXml;
	}
}
