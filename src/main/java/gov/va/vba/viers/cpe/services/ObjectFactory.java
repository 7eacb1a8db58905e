package gov.va.vba.viers.cpe.services;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final String NAMESPACE = "http://services.cpe.viers.vba.va.gov/";
	private static final QName BENEFICIARY_RESPONSE_QNAME = new QName(NAMESPACE, "BeneficiaryResponse");
	private static final QName ELIGIBILITY_RESPONSE_QNAME = new QName(NAMESPACE, "EligibilityResponse");

	/**
	 * Wrap a beneficiary response in its root element.
	 *
	 * @param value the beneficiary response
	 * @return the BeneficiaryResponse element holding the value
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "BeneficiaryResponse")
	public JAXBElement<BeneficiaryResponse> createBeneficiaryResponse(BeneficiaryResponse value) {
		// The null scope declares a global root element, so a BeneficiaryResponse root in this
		// namespace unmarshals to this class.
		return new JAXBElement<BeneficiaryResponse>(BENEFICIARY_RESPONSE_QNAME, BeneficiaryResponse.class, null, value);
	}

	/**
	 * Wrap an eligibility response in its root element.
	 *
	 * @param value the eligibility response
	 * @return the EligibilityResponse element holding the value
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "EligibilityResponse")
	public JAXBElement<EligibilityResponse> createEligibilityResponse(EligibilityResponse value) {
		// Null scope makes EligibilityResponse a global root element, like the beneficiary one.
		return new JAXBElement<EligibilityResponse>(ELIGIBILITY_RESPONSE_QNAME, EligibilityResponse.class, null, value);
	}
}
