package gov.va.vba.viers.cpe.services.parsers;

import gov.va.vba.viers.cpe.services.BeneficiaryResponse;
import gov.va.vba.viers.cpe.services.EligibilityResponse;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.bind.JAXBException;

import org.apache.log4j.BasicConfigurator;

/**
 * Parses a beneficiary or eligibility response from XML files, each one fragment of it,
 * and prints how many child elements it holds and the XML that it marshals back to.
 */
public class ParserExample {

	/**
	 * @param args {@code beneficiary} or {@code eligibility}, then the XML files
	 */
	public static void main(String[] args) throws Exception {
		// With no arguments the kind is empty, so the run ends at the usage message with status 2
		// before any file is read.
		String kind = args.length > 0 ? args[0] : "";
		if (!kind.equals("beneficiary") && !kind.equals("eligibility")) {
			System.err.println("usage: ParserExample beneficiary|eligibility FILE...");
			System.exit(2);
		}

		// Show the library's warnings on the console.
		BasicConfigurator.configure();

		// Read each file as one fragment of the response.
		String[] fragments = new String[args.length - 1];
		// Files start at index 1 because args[0] is the kind; given only a kind, the parser
		// receives an empty array.
		for (int i = 1; i < args.length; i++) {
			// Bytes are decoded as UTF-8, whatever the file's own XML declaration says.
			fragments[i - 1] = new String(Files.readAllBytes(Paths.get(args[i])), "UTF-8");
		}

		// Only JAXBException maps to exit status 1; a file that cannot be read has already thrown
		// out of main above.
		try {
			// Parse through the fragment form, then marshal the response back.
			if (kind.equals("beneficiary")) {
				BeneficiaryResponseParser parser = new BeneficiaryResponseParser();
				BeneficiaryResponse response = parser.parseBeneficiaryResponse(fragments);
				System.out.println(response.getAny().size() + " child elements");
				System.out.println(parser.marshallBeneficiaryResponse(response));
			} else {
				EligibilityResponseParser parser = new EligibilityResponseParser();
				EligibilityResponse response = parser.parseXml(fragments);
				System.out.println(response.getAny().size() + " child elements");
				System.out.println(parser.toXml(response));
			}
		} catch (JAXBException e) {
			System.err.println("error: " + e);
			System.exit(1);
		}
	}
}
