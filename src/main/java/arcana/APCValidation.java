/*
 * Synapse mediator that checks the Msisdn and Amount message properties, sets Validation to OK or
 * NOT, and on success stores the amount times 100 under AountPaisa; main repeats the checks on
 * fixed values.
 */
package arcana;

import org.apache.synapse.MessageContext;
import org.apache.synapse.mediators.AbstractMediator;

public class APCValidation extends AbstractMediator {

    @Override
    public boolean mediate(MessageContext context) {
        String MSISDN = (String) context.getProperty("Msisdn");
        String Amount = (String) context.getProperty("Amount");
     
        if (MSISDN != null && Amount != null) {
        	// An empty or non-numeric Amount becomes 0 and so fails validation.
        	Integer amount;
        	try {
        		amount=Integer.parseInt(Amount);
        	} catch (NumberFormatException e) {
        		amount=0;
        	}
        	
            // The upper bound keeps amount*100 within int range: "15" passes and becomes 1500,
            // while 21474837 exceeds 21474836 and fails.
            if (MSISDN.length() == 11 && amount>0 && amount <= Integer.MAX_VALUE / 100) {
                context.setProperty("Validation", "OK");
                amount=amount*100;
                context.setProperty("AountPaisa",amount);
            } else {
                context.setProperty("Validation", "NOT");
            }
        } else {
            context.setProperty("Validation", "NOT");
        }
        // Returns true whatever the result, so mediation carries on.
        return true;
    }
    
    /**
     * With the 11-character number and "15", this prints 1500 and Validation OK.
     */
    public static void main(String args[]) {
    	 String MSISDN = "03001234567";
         String Amount = "15";
         
         if (MSISDN != null && Amount != null) {
         	Integer amount=Integer.parseInt(Amount);
         	
             if (MSISDN.length() == 11 && amount>0) {
                 amount=amount*100;
                 System.out.println("Amount in Paisa's "+amount);
                 System.out.println("Validation OK");
             } else {
                 System.out.println("Validation NOT");
             }
         } else {
             System.out.println("Validation NOT");
         }
    }
    
}
