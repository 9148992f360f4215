package com.shreyaspatil.easyupipayment.d;

import com.shreyaspatil.easyupipayment.model.TransactionDetails;

/**
 * Defines the transaction status listener for the response.
 **/
public interface a_2 {

    /**
     * Callback for completion of the transaction.
     *
     * @param transactionDetails containing details about completed transaction.
     */
    void onTransactionCompleted(TransactionDetails transactionDetails);

    /**
     * Callback when the payment is cancelled.
     */
    void onTransactionCancelled();

}
