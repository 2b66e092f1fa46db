/*
 * Tests a Synapse class mediator. Each test puts Msisdn and Amount properties on a fresh message
 * context, runs the mediator, and checks the Validation and AountPaisa properties it leaves
 * behind, along with what its main method prints.
 */
package arcana;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.synapse.MessageContext;
import org.apache.synapse.config.SynapseConfiguration;
import org.apache.synapse.config.xml.ClassMediatorFactory;
import org.apache.synapse.core.axis2.Axis2MessageContext;
import org.junit.Test;

public class APCValidationTest {

    /**
     * Builds the mediator from a class element naming arcana.APCValidation, as Synapse
     * configuration would. Asserting that mediate returns true means rejected input must still let
     * the flow continue.
     */
    private MessageContext mediate(String msisdn, String amount) throws Exception {
        MessageContext context = new Axis2MessageContext(
                new org.apache.axis2.context.MessageContext(), new SynapseConfiguration(), null);
        context.setProperty("Msisdn", msisdn);
        context.setProperty("Amount", amount);
        assertTrue(new ClassMediatorFactory().createMediator(AXIOMUtil.stringToOM(
                "<class xmlns=\"http://ws.apache.org/ns/synapse\" name=\"arcana.APCValidation\"/>"), null)
                .mediate(context));
        return context;
    }

    @Test
    public void validAmountIsOkInPaisa() throws Exception {
        MessageContext context = mediate("03001234567", "15");
        assertEquals("OK", context.getProperty("Validation"));
        // "15" times 100 gives 1500, compared as an Integer.
        assertEquals(1500, context.getProperty("AountPaisa"));
    }

    @Test
    public void invalidInputIsNot() throws Exception {
        // Each pair must yield NOT. The ten-digit number is too short, and 21474837 times 100
        // exceeds Integer.MAX_VALUE, 2147483647.
        String[][] cases = {{null, "15"}, {"0300123456", "15"}, {"03001234567", ""},
                {"03001234567", "0"}, {"03001234567", "21474837"}, {"03001234567", "1.5"}};
        for (String[] c : cases) {
            assertEquals("NOT", mediate(c[0], c[1]).getProperty("Validation"));
        }
    }

    @Test
    public void mainPrintsValidation() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Captures main's output; the finally block restores System.out even if main throws.
        System.setOut(new PrintStream(bytes));
        try {
            APCValidation.main(null);
        } finally {
            System.setOut(out);
        }
        // Carriage returns are stripped, so Windows line endings still match.
        assertEquals("Amount in Paisa's 1500\nValidation OK\n", bytes.toString().replace("\r", ""));
    }
}
