package com.shreyaspatil.easyupipayment.c;

import kotlin.text.StringsKt;

/**
 * An exception for no UPI app found to perform the transaction.
 **/
public final class a_2 extends Exception {
    public a_2(String appName) {
        super(buildMessage(appName));
    }

    /**
     * The package clause is omitted when appName is null, leaving a generic message.
     */
    private static String buildMessage(String appName) {
        return StringsKt.trimIndent("\n" +
                "    No UPI app" +
                (appName != null ? " with package name '" + appName + "'" : "") +
                " exists on this device to perform this transaction.\n");
    }
}
