/*
 * Checks that the beneficiary and eligibility parsers each read a response split over XML
 * fragments, marshal it back with the service namespace as the root's default, and throw
 * JAXBException on null, empty, truncated or entity-bearing input. The fragments helper builds a
 * two-part document for a given root, and assertChildren checks its two children. assertRefused
 * runs both parsers on one input builder, so each refusal case covers both.
 */
package gov.va.vba.viers.cpe.services.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.xml.bind.JAXBException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class ResponseParsersTest {

	private static final String NAMESPACE = "http://services.cpe.viers.vba.va.gov/";

	/**
	 * Gives each test a fresh directory, removed after it, to hold the entity file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final BeneficiaryResponseParser beneficiaryParser = new BeneficiaryResponseParser();
	private final EligibilityResponseParser eligibilityParser = new EligibilityResponseParser();

	// A response of the given root element, split into two fragments.
	private static String[] fragments(String root) {
		// The split falls inside the root, so neither part is well-formed alone; only joined do
		// they give the root with its two children.
		return new String[] {
			"<r:" + root + " xmlns:r=\"" + NAMESPACE + "\"><fileNumber>123</fileNumber>",
			"<status code=\"A\">Active</status></r:" + root + ">" };
	}

	// The two child elements that fragments() writes.
	private static void assertChildren(List<Element> children) {
		assertEquals(2, children.size());
		assertEquals("fileNumber", children.get(0).getLocalName());
		assertEquals("123", children.get(0).getTextContent());
		assertEquals("A", children.get(1).getAttribute("code"));
		assertEquals("Active", children.get(1).getTextContent());
	}

	@Test
	public void parsesBeneficiaryResponseFromFragments() throws Exception {
		assertChildren(beneficiaryParser.parseBeneficiaryResponse(fragments("BeneficiaryResponse")).getAny());
	}

	@Test
	public void marshalsBeneficiaryResponse() throws Exception {
		String[] parts = fragments("BeneficiaryResponse");
		// Joining the parts first feeds the parser one whole document rather than two fragments.
		String xml = beneficiaryParser.marshallBeneficiaryResponse(
			beneficiaryParser.parseBeneficiaryResponse(parts[0] + parts[1]));

		assertTrue(xml, xml.contains("<BeneficiaryResponse xmlns=\"" + NAMESPACE + "\""));
		// Parsing the output again proves the round trip keeps both children and their content.
		assertChildren(beneficiaryParser.parseBeneficiaryResponse(xml).getAny());
	}

	@Test
	public void parsesEligibilityResponseFromFragments() throws Exception {
		assertChildren(eligibilityParser.parseXml(fragments("EligibilityResponse")).getAny());
	}

	@Test
	public void marshalsEligibilityResponse() throws Exception {
		String[] parts = fragments("EligibilityResponse");
		String xml = eligibilityParser.toXml(eligibilityParser.parseXml(parts[0] + parts[1]));

		assertTrue(xml, xml.contains("<EligibilityResponse xmlns=\"" + NAMESPACE + "\""));
		assertChildren(eligibilityParser.parseXml(xml).getAny());
	}

	@Test
	public void refusesMissingOrMalformedXml() throws Exception {
		assertRefused(root -> null);
		assertRefused(root -> new String[0]);
		// The first fragment alone leaves the root unclosed, so the document is malformed.
		assertRefused(root -> new String[] { fragments(root)[0] });
	}

	@Test
	public void refusesExternalEntities() throws Exception {
		// Were the entity read, the file would make the response parse.
		File secret = folder.newFile("secret.txt");
		Files.write(secret.toPath(), "123".getBytes("UTF-8"));
		// The entity's system identifier is the file's URI, so resolving it would mean reading a
		// local file.
		String doctype = "<!DOCTYPE r [<!ENTITY xxe SYSTEM \"" + secret.toURI() + "\">]>";

		assertRefused(root -> {
			String[] parts = fragments(root);
			// The entity reference takes the place of the file number, so fileNumber's text could
			// come only from the file.
			return new String[] { doctype + parts[0].replace("123", "&xxe;"), parts[1] };
		});
	}

	// Both parsers, each given the fragments for its own root element, end in a JAXBException.
	private void assertRefused(Function<String, String[]> xmlFragments) throws Exception {
		// A parser that accepts the input fails the test with "response parsed"; any exception
		// other than JAXBException propagates and errors the test.
		for (Callable<?> parse : new Callable<?>[] {
				() -> beneficiaryParser.parseBeneficiaryResponse(xmlFragments.apply("BeneficiaryResponse")),
				() -> eligibilityParser.parseXml(xmlFragments.apply("EligibilityResponse")) }) {
			try {
				parse.call();
				fail("response parsed");
			} catch (JAXBException expected) {
			}
		}
	}
}
