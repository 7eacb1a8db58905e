package gov.va.vba.viers.cpe.services;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * Children are not bound to typed fields; the whole response body stays as DOM elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EligibilityResponse")
public class EligibilityResponse {

	/**
	 * Every child element, whatever its name or namespace, is kept here as a DOM element.
	 */
	@XmlAnyElement
	protected List<Element> any = new ArrayList<Element>();

	/**
	 * The child elements that the eligibility response holds, in document order.
	 *
	 * @return the live list of child elements
	 */
	public List<Element> getAny() {
		return any;
	}
}
