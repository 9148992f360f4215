/*
 * Stand-in of EasyUpiPayment 3.0's model.TransactionDetails (that release, under this package, is not
 * served here): the type PaymentStatusListener (d.a_2) hands to onTransactionCompleted. No caller
 * reads a member of it.
 */
package com.shreyaspatil.easyupipayment.model;

public final class TransactionDetails {
}
