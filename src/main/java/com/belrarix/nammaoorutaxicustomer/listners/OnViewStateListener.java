/*
 * Empty marker interface with no methods; implementing it adds no obligations.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface OnViewStateListener {
}
