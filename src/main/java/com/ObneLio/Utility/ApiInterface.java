/*
 * Declares an empty interface that gives implementers no methods to provide.
 */
package com.ObneLio.Utility;

public interface ApiInterface {
}
